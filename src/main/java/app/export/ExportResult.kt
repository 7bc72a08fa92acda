package app.export

import android.view.View
import android.widget.TextView

/**
 * Row bindings with the same shape (root + two views), told apart by variant: 9 a link row of the
 * note editor (firstView = the link text, secondView = its menu icon), 11 a font row of the text
 * sheet (container, label).
 */
class ExportResult(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val variant: Int,
) {
    // variant 9
    val firstView: View get() = first
    val secondView: View get() = second

    // variant 11
    val container: View get() = first
    val label: TextView get() = second as TextView
}
