/*
 * Exposes a NoteQueryHolder's LiveData and inserts categories through its secondary DAO.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.database.CategoryDao

import t7.NoteQueryHolder

class CategoryViewModel(application: Application) : AndroidViewModel(application) {
    val repository = NoteQueryHolder(application, 2)
    val items = repository.liveData
    /**
     * The lazy secondary value must be a CategoryDao, or the cast throws ClassCastException.
     */
    fun insertCategory(categoryName: CategoryName) {
        (repository.secondaryLazy.value as CategoryDao).insert(categoryName)
    }
}
