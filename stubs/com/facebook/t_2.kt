// Stand-in for a library internal that SharedHelper.kt's leftover getInstance2 (application context) and DispatchCallback.kt's leftover kind 2 (login request code) reference; nothing in the app reaches it.
package com.facebook

import android.content.Context

object t_2 {
    @JvmStatic
    fun a(): Context = throw UnsupportedOperationException()

    @JvmField
    var i: Int = 0
}
