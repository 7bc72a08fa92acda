// Stand-in for a library internal that ActionDispatcher.kt's leftover onComplete references; nothing in the app reaches it.
package com.bumptech.glide

object d_2 {
    @JvmStatic
    fun j(exception: Throwable): Any = throw UnsupportedOperationException()
}
