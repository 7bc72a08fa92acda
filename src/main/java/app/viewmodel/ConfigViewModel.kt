package app.viewmodel

import android.app.Application

import androidx.lifecycle.a_2

import t7.NoteQueryHolder

class ConfigViewModel(application: Application) : a_2() {
    /**
     * Other NoteQueryHolder view models differ only by passing 1 to 4 here.
     */
    private val repository = NoteQueryHolder(application, 0)
    val items = repository.liveData
}
