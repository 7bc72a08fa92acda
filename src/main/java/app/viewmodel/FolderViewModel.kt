/*
 * Exposes the LiveData of a NoteQueryHolder built with argument 3 and offers no write methods.
 */
package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import t7.NoteQueryHolder

class FolderViewModel(application: Application) : AndroidViewModel(application) {
    val repository= NoteQueryHolder(application, 3)
    val items = repository.liveData
}
