// Stand-in for a library internal that DispatchCallback.kt's leftover kind 2 (login activity result) references; nothing in the app reaches it.
package com.facebook.internal

object g_2 {
    @JvmStatic
    fun j(): Unit = throw UnsupportedOperationException()
}
