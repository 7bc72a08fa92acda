package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import t7.NoteQueryHolder

class TagViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Argument 4 is the only difference from the other NoteQueryHolder view models.
     */
    val repository = NoteQueryHolder(application, 4)
    val items = repository.liveData

    /** The notes with a reminder; the same LiveData as items. */
    @Suppress("UNCHECKED_CAST")
    val notes get() = items as LiveData<List<MyNotes>>
}
