/*
 * Zero-argument function object that, on each call, gets the NotesDatabase for the given
 * Application and returns its deletedNotesDao() result, unchanged.
 */
package t7

import android.app.Application

import kotlin.jvm.internal.Lambda

import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase

class DeletedNotesDaoSupplier(val application: Application) : Lambda<DeletedNotesDao>(0), () -> DeletedNotesDao {
    override fun invoke(): DeletedNotesDao = NotesDatabase.getInstance(application).deletedNotesDao()
}
