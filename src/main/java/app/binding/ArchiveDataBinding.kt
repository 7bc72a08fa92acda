package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import category.CategoryBinding

/**
 * The note-list screens with a back row, a header include and a list: variant 0 the archive
 * (layout archive_data), 1 the trash (layout 2131558446).
 */
class ArchiveDataBinding(
    val rootLayout: ConstraintLayout,
    val backLayout: RelativeLayout,
    val headerInclude: CategoryBinding,
    val headerSpace: View,
    val frameContainer: FrameLayout,
    val recyclerView: RecyclerView,
    val variant: Int
) : ViewBinding {
    /** The archive's name for [headerInclude]. */
    val toolbar: CategoryBinding get() = headerInclude

    override fun getRoot(): View = rootLayout
}
