// Stand-in for a library internal that SharedHelper.kt's leftover encode (look-ahead test); nothing in the app reaches it.
package com.bumptech.glide

object d_2 {
    @JvmStatic
    fun u(message: CharSequence?, startPosition: Int, currentMode: Int): Int = currentMode
}
