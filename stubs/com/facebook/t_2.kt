// Stand-in for a library internal that SharedHelper.kt's leftover getInstance2 (application context); nothing in the app reaches it.
package com.facebook

import android.content.Context

object t_2 {
    @JvmStatic
    fun a(): Context = throw UnsupportedOperationException()
}
