package common

import app.checklist.html.ApiServiceProvider

/** The Retrofit service for templates and backgrounds (for the base URL set at the time of the call). */
object ParameterFunction {
    @JvmStatic
    val lazyApiService: Lazy<Any>
        get() = lazyOf(ApiServiceProvider.instance)
}
