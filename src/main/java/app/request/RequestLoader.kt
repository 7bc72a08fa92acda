/*
 * Starts the fetch in a coroutine on the main dispatcher, creating a new scope on each call, and
 * returns the resulting Deferred wrapped as a ListenableFuture by FutureAdapter.
 */
package app.request

import api.Request
import api.RequestFetcher
import concurrent.ListenableFuture
import futures.FutureAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RequestLoader(val fetcher: RequestFetcher) {
    fun load(request: Request): ListenableFuture<*> {
        val scope = CoroutineScope(Dispatchers.Main)
        return FutureAdapter.toListenableFuture(
            scope.async {
                fetcher.fetch(request)
            }
        )
    }
}
