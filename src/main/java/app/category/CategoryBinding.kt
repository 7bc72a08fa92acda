package app.category

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView

/**
 * Row bindings of several lists with the same shape (root + four views), told apart by variant:
 * 5 template card (title, card, subtitle, date), 11 audio clip row (duration, play, more, wave),
 * 13 attachment row (image, delete, name, size), 17 theme colour row (check, preview, swatch, name). Each name reads the view at its place.
 */
class CategoryBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val variant: Int,
) {
    constructor(root: View, title: View, card: View, subtitle: View, date: View) : this(root, title, card, subtitle, date, 5)

    // variant 5: template card
    val title: TextView get() = first as TextView
    val card: CardView get() = second as CardView
    val subtitle: TextView get() = third as TextView
    val date: TextView get() = fourth as TextView

    // variant 11: audio clip row
    val duration: TextView get() = first as TextView
    val playButton: ImageView get() = second as ImageView
    val playIcon: ImageView get() = playButton
    val moreButton: ImageView get() = third as ImageView
    val waveAnimation: LottieAnimationView get() = fourth as LottieAnimationView

    // variant 13: attachment row
    val imageMain: ImageView get() = first as ImageView
    val imageDelete: ImageView get() = second as ImageView
    val textName: TextView get() = third as TextView
    val tvSize: TextView get() = fourth as TextView

    // variant 17: theme colour row
    val checkIcon: ImageView get() = first as ImageView
    val colorPreview: ImageView get() = second as ImageView
    val swatch: RelativeLayout get() = third as RelativeLayout
    val themeName: TextView get() = fourth as TextView
}
