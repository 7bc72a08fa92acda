// Stand-in for a library internal that SharedHelper.kt's leftover encode (look-ahead test) and ActionDispatcher.kt's leftover onComplete reference; nothing in the app reaches it.
package com.bumptech.glide

object d_2 {
    @JvmStatic
    fun j(exception: Throwable): Any = throw UnsupportedOperationException()

    @JvmStatic
    fun u(message: CharSequence?, startPosition: Int, currentMode: Int): Int = currentMode
}
