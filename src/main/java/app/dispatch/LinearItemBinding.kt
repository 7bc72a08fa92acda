package app.dispatch

import android.view.View

/**
 * Row binding with a LinearLayout root and three views; kind 8 is the local backup file row
 * (file name, date, more button).
 */
class LinearItemBinding(
    @JvmField val root: View,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val thirdView: View,
    @JvmField val kind: Int
) {
    val moreButton: View get() = thirdView
}
