/*
 * Exposes the LiveData of a NoteQueryHolder built with argument 0 and offers no writes.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import t7.NoteQueryHolder

class ConfigViewModel(application: Application) : AndroidViewModel(application) {
    val repository = NoteQueryHolder(application, 0)
    val items = repository.liveData
}
