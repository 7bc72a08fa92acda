package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import t7.NoteQueryHolder

class TagViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Argument 4 is the only difference from the other NoteQueryHolder view models.
     */
    private val repository = NoteQueryHolder(application, 4)
    val items = repository.liveData
}
