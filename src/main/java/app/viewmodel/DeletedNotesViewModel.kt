package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import binding.CategoryBinding

import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao

class DeletedNotesViewModel(application: Application) : AndroidViewModel(application) {
    val repository= CategoryBinding(application)
    val items = repository.items
    val deletedItems = repository.deletedItems
    /** Every note, for the widget note picker. */
    val allNotes = repository.notesDao.getAllNotes()
    /**
     * Inserts go through the deletedNotesDao property with a cast, while updates below call
     * notesDao(); the cast throws if the type differs.
     */
    fun insertDeletedNote(notes: DeletedNotes) {
        (repository.deletedNotesDao.value as DeletedNotesDao).insertDeletedNotes(notes)
    }

    fun updateNote(notes: MyNotes) {
        repository.notesDao().update(notes)
    }
}
