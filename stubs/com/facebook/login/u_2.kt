// Stand-in for a library internal that DispatchCallback.kt's leftover kind 2 (login activity result) references; nothing in the app reaches it.
package com.facebook.login

import android.content.Intent

class u_2 {
    fun f(): u_2 = throw UnsupportedOperationException()
    fun i(requestCode: Int, resultCode: Int, data: Intent?): Boolean = throw UnsupportedOperationException()
}
