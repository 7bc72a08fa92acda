/*
 * Holds the checklist screen's views, which the caller passes in. It finds one more view by id
 * under the root itself, and its getters give other names to views it already holds.
 */
package bindings

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The checklist screen (layout 2131558434). The more-options icon (2131362288) is not passed to the
 * constructor; it is found in the root.
 */
class CheckListBinding(
    private val rootView: RelativeLayout,
    val dateText: TextView,
    val adFrame: FrameLayout,
    val menuButton: AppCompatImageView,
    val fabButton: RelativeLayout,
    val actionText: RelativeLayout,
    val toolbarLayout: RelativeLayout,
    val mainLayout: RelativeLayout,
    val checkListRecycler: RecyclerView,
    val saveButton: AppCompatTextView,
    val titleView: TextView,
    val titleEdit: EditText,
) {
    /**
     * iconView is the title EditText under another name, not a separate view.
     */
    val iconView: View get() = titleEdit
    /**
     * Found once at construction by id under rootView, unlike the other views, which the
     * constructor receives.
     */
    val backButton: ImageView = rootView.findViewById(2131362288)

    /**
     * Exposes the private rootView as a read-only View.
     */
    val root: View get() = rootView
}
