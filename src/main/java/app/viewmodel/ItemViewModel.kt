package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import app.dispatch.ChannelOwner

class ItemViewModel(application: Application) : AndroidViewModel(application) {
    val repository = ChannelOwner(application)
    /**
     * items exposes ChannelOwner's liveData unchanged; each view model creates its own
     * ChannelOwner.
     */
    val items = repository.liveData

    /** The category list the checklist screen observes (same LiveData as items). */
    val categories get() = items
}
