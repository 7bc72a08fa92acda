/*
 * Reads notes through a NoteQueryHolder built with argument 1 and writes through its two lazy
 * DAOs: the secondary one for trash rows and the primary one for note updates.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDao

import t7.NoteQueryHolder

class NotesViewModel(application: Application) : AndroidViewModel(application) {
    val repository = NoteQueryHolder(application, 1)

    /**
     * allNotes below reuses this object. Its cast checks only the LiveData type, since element
     * types are erased.
     */
    val items = repository.liveData

    /** Every note (the calendar's day marks); the same LiveData as items. */
    @Suppress("UNCHECKED_CAST")
    val allNotes get() = items as LiveData<List<MyNotes>>
    fun insertDeletedNote(deletedNotes: DeletedNotes) {
        (repository.secondaryLazy.value as DeletedNotesDao).insertDeletedNotes(deletedNotes)
    }
    fun updateNote(notes: MyNotes){
        (repository.primaryLazy.value as NotesDao).update(notes)
    }
}
