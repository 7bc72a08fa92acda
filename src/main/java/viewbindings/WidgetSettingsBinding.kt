package viewbindings

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/** Views of the widget settings screen (layout 0x7f0d0039); kind 2. */
class WidgetSettingsBinding(
    val root: RelativeLayout,
    val adContainer: FrameLayout,
    val backgroundRecycler: RecyclerView,
    val dateView: TextView,
    val backButton: AppCompatImageView,
    val divider: View,
    val contentView: TextView,
    val titleView: TextView,
    val applyButton: AppCompatTextView,
    val backgroundView: ImageView,
    val kind: Int
)
