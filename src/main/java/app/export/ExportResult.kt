package app.export

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import android.widget.TextView

/**
 * Row bindings with the same shape (root + two views), told apart by variant: 9 a link row of the
 * note editor (firstView = the link text, secondView = its menu icon), 11 a font row of the text
 * sheet (container, label), 0 a widget background item (card, image, frame).
 */
class ExportResult(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val variant: Int,
) {
    constructor(card: CardView, image: ImageView, frame: FrameLayout) : this(card, image, frame, 0)

    // variant 0
    val card: CardView get() = root as CardView
    val image: ImageView get() = first as ImageView
    val frame: FrameLayout get() = second as FrameLayout

    // variant 9
    val firstView: View get() = first
    val secondView: View get() = second

    // variant 11
    val container: View get() = first
    val label: TextView get() = second as TextView
}
