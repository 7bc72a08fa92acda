// Stand-in for a library internal that SharedHelper.kt's leftover supertype member d (profile manager); nothing in the app reaches it.
package com.facebook

class J_2 {
    fun y(): J_2 = this

    fun a(profile: I_2?, writeToCache: Boolean) {
        throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val d: J_2 = J_2()
    }
}
