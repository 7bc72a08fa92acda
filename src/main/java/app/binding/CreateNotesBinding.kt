/*
 * Holds the note editor's views, looked up once in inflate and passed in by position. The getters
 * under the constructor are extra names for the same views, and none of them looks anything up
 * again. Callers use inflate, then set root as the content view.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.lannetix.are.RichEditText
import com.lannetix.are.toolbar.DefaultToolbar
import notes.notepad.checklist.calendar.todolist.R

/**
 * Views of the note editor screen (layout activity_create_notes). The callers reach some views
 * under two names: editor = tvNotesView, titleEditor = tvTitleView = title,
 * tvCategoryName = txtCategory, root = rootView.
 */
class CreateNotesBinding(
    val root: RelativeLayout,
    val panelBottom: RelativeLayout,
    val toolbarLayout: RelativeLayout,
    val backButton: ImageView,
    val categoryLayout: LinearLayout,
    val tvCategoryName: TextView,
    val moreButton: ImageView,
    val saveButton: TextView,
    val dateText: TextView,
    val scrollContainer: NestedScrollView,
    val titleEditor: EditText,
    val editor: RichEditText,
    val recyclerBottom: RecyclerView,
    val recyclerTop: RecyclerView,
    val audioContainer: LinearLayout,
    val recyclerMain: RecyclerView,
    val linkRecycler: RecyclerView,
    val areToolbar: DefaultToolbar,
    val addButton: ImageView,
    val textButton: ImageView,
    val backgroundButton: ImageView,
    val micButton: ImageView,
    val drawButton: ImageView,
) {

    /**
     * Each getter returns the constructor value it names, so both names always reach one view; for
     * example, title and tvTitleView are titleEditor.
     */
    val rootView: RelativeLayout get() = root
    val tvNotesView: RichEditText get() = editor
    val tvTitleView: EditText get() = titleEditor
    val title: EditText get() = titleEditor
    val txtCategory: TextView get() = tvCategoryName


    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CreateNotesBinding {
            // The cast needs the layout's root to be a RelativeLayout; any other root throws
            // ClassCastException. With no parent, the root's layout params wait until it is
            // attached.
            val view = inflater.inflate(R.layout.activity_create_notes, null, false) as RelativeLayout
            // The arguments are positional and must follow the constructor order. Two ids of the
            // same view type swapped here would still compile and would bind the wrong views, so
            // new views need to go into both lists at the same place.
            return CreateNotesBinding(
                view,
                view.findViewById(R.id.panelBottom),
                view.findViewById(R.id.toolbarLayout),
                view.findViewById(R.id.backButton),
                view.findViewById(R.id.categoryLayout),
                view.findViewById(R.id.tvCategoryName),
                view.findViewById(R.id.moreButton),
                view.findViewById(R.id.saveButton),
                view.findViewById(R.id.dateText),
                view.findViewById(R.id.scrollContainer),
                view.findViewById(R.id.titleEditor),
                view.findViewById(R.id.editor),
                view.findViewById(R.id.recyclerBottom),
                view.findViewById(R.id.recyclerTop),
                view.findViewById(R.id.audioContainer),
                view.findViewById(R.id.recyclerMain),
                view.findViewById(R.id.linkRecycler),
                view.findViewById(R.id.areToolbar),
                view.findViewById(R.id.addButton),
                view.findViewById(R.id.textButton),
                view.findViewById(R.id.backgroundButton),
                view.findViewById(R.id.micButton),
                view.findViewById(R.id.drawButton),
            )
        }
    }
}
