package app.viewmodel

import android.app.Application

import androidx.lifecycle.a_2

import t7.NoteQueryHolder

class TagViewModel(application: Application) : a_2() {
    /**
     * Argument 4 is the only difference from the other NoteQueryHolder view models.
     */
    private val repository = NoteQueryHolder(application, 4)
    val items = repository.liveData
}
