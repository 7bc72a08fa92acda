package app.dispatch

import android.view.View

/** Views of a backup-file row (layout 0x7f0d0112): name, date, more button; kind 8. */
class LinearItemBinding(
    @JvmField val root: View,
    @JvmField val firstView: Any?,
    @JvmField val secondView: Any?,
    @JvmField val thirdView: Any?,
    @JvmField val kind: Int
) {
    val moreButton: Any? get() = thirdView
}
