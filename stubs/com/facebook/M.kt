// Stand-in for a library internal that CrashShield.kt's leftover shield() references; nothing in the app reaches it.
package com.facebook

object M {
    /** Whether the SDK may write crash reports: never here. */
    fun b(): Boolean = false
}
