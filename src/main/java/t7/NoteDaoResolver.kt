/*
 * Zero-argument function object that, on each call, gets the NotesDatabase for the given
 * Application and returns its noteDao().
 */
package t7

import android.app.Application

import kotlin.jvm.internal.Lambda

import notes.notepad.checklist.calendar.todolist.database.NotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase

class NoteDaoResolver(val application: Application) : Lambda<NotesDao>(0), () -> NotesDao {
    override fun invoke(): NotesDao = NotesDatabase.getInstance(application).noteDao()
}
