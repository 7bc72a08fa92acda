package app.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import t7.CategoryKeyFetcher

class ListViewModel(application: Application) : AndroidViewModel(application) {
    val repository = CategoryKeyFetcher(application)
    /**
     * items exposes the fetcher's categories property as is, with no transformation.
     */
    val items = repository.categories


}
