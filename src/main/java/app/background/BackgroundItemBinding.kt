package app.background

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

/** One row of the editor's background sheet (layout background_item). */
class BackgroundItemBinding(
    @JvmField val root: RelativeLayout,
    val downloadIcon: ImageView,
    val thumbnail: ImageView,
    val container: FrameLayout,
    val progressBar: ProgressBar,
    val selectedIcon: ImageView,
) {
    /** The download job and the tap listener reach the download badge under these names. */
    val imageView: ImageView get() = downloadIcon
    val placeholderImage: ImageView get() = downloadIcon
}
