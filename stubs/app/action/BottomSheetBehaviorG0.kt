// Stand-in for a library internal that ActionDispatcher.kt's leftover applyInsets (BottomSheetBehavior.g0, its callback list) references; nothing in the app reaches it.
package app.action

import com.google.android.material.bottomsheet.BottomSheetBehavior

val BottomSheetBehavior<*>.g0: ArrayList<Any?>
    get() = ArrayList()
