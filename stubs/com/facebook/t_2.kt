// Stand-in for a library internal that DispatchCallback.kt's leftover kind 2 (login request code) references; nothing in the app reaches it.
package com.facebook

object t_2 {
    @JvmField
    var i: Int = 0
}
