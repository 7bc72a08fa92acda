// Stand-in for a library internal that ActionDispatcher.kt's leftover onConfigurationChanged references; nothing in the app reaches it.
package com.facebook.ads.internal.api

import android.content.res.Configuration

interface AdViewParentApi {
    fun onConfigurationChanged(configuration: Configuration?)
}
