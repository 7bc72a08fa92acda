package app.viewmodel

import android.app.Application

import androidx.lifecycle.a_2

import t7.CategoryKeyFetcher

class ListViewModel(application: Application) : a_2() {
    private val repository = CategoryKeyFetcher(application)
    /**
     * items exposes the fetcher's repositry property as is, with no transformation.
     */
    val items = repository.repositry


}
