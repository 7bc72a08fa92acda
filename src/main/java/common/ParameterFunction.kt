package common

import app.checklist.html.ApiServiceProvider

/** The Retrofit service for templates and backgrounds, built on first use. */
object ParameterFunction {
    @JvmStatic
    val lazyApiService: Lazy<Any> = lazy { ApiServiceProvider.instance }
}
