// Stand-in for a library internal that ActionDispatcher.kt's leftover applyInsets references; nothing in the app reaches it.
package sheet

import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class SheetDialog(@JvmField val behavior: BottomSheetBehavior<*>) {
    @JvmField
    var insetsCallback: InsetsCallback? = null

    @JvmField
    var container: View? = null

    @JvmField
    var window: Window? = null
}
