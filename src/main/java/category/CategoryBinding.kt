package category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/**
 * The empty-state include (2131362387 in the main, trash and other list screens): icon, title and
 * subtitle shown when a list has nothing to show.
 */
class CategoryBinding private constructor(val rootLayout: View) {
    val icon: ImageView = rootLayout.findViewById(R.id.empty_icon)
    val titleText: TextView = rootLayout.findViewById(R.id.empty_title)
    val subtitleText: TextView = rootLayout.findViewById(R.id.empty_subtitle)
    val emptyView: View get() = rootLayout
    val root: View get() = rootLayout
    val iconView: ImageView get() = icon
    // The search screen's names.
    val headerLayout: View get() = rootLayout
    val rlEmpty: View get() = rootLayout
    val emptyLayout: View get() = rootLayout
    val title: TextView get() = titleText
    val subtitle: TextView get() = subtitleText
    val headerIcon: ImageView get() = icon
    val headerTitle: TextView get() = titleText
    val headerSubtitle: TextView get() = subtitleText

    companion object {
        @JvmStatic
        fun bind(root: View): CategoryBinding = CategoryBinding(root)
    }
}
