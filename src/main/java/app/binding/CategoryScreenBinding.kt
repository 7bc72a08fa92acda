/*
 * Inflates the category screen without a parent and looks up its views once, in the field
 * initializers, so every field is ready as soon as inflate returns. If a lookup finds nothing, the
 * null is assigned to a non-null property and construction fails. getRoot hands the inflated view
 * to the screen for setContentView.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import notes.notepad.checklist.calendar.todolist.R

/** Views of the category screen (layout activity_category). */
class CategoryScreenBinding private constructor(private val rootView: View) : ViewBinding {
    val adContainer: FrameLayout = rootView.findViewById(R.id.category_ad_container)
    /** The back arrow (ViewClickHandler 7). */
    val addButton: View = rootView.findViewById(R.id.category_back)
    /**
     * The list that the category adapter (kind 1) is attached to.
     */
    val recyclerView: RecyclerView = rootView.findViewById(R.id.category_recycler)
    val listContainer: View = rootView.findViewById(R.id.category_list_container)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CategoryScreenBinding =
            CategoryScreenBinding(inflater.inflate(R.layout.activity_category, null, false))
    }
}
