// Stand-in for a library internal that ViewRunnable.kt's leftover kind 5 calls on the real SideSheetBehavior (obfuscated members s, r, w; s.g()), which it lacks; nothing in the app reaches it.
package app.notes.ui2

import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior

val SideSheetBehavior<*>.s: ViewDragHelper? get() = throw UnsupportedOperationException()

val SideSheetBehavior<*>.r: Int get() = throw UnsupportedOperationException()

fun SideSheetBehavior<*>.w(state: Int): Unit = throw UnsupportedOperationException()

fun ViewDragHelper.g(): Boolean = throw UnsupportedOperationException()
