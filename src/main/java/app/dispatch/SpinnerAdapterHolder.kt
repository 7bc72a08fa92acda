package app.dispatch

import android.view.View
import app.support.ConcurrencyUtils
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.FontStyle

/**
 * A small view binding shared by several layouts; kind says which one it holds.
 * Kind 25: the splash screen (root layout, progress bar).
 * Kind 0: the toolbar include (root ConstraintLayout; its second view is the back button).
 * Kind 26: the note editor's font list (target = CreateNotesActivity, fonts = the rows).
 */
class SpinnerAdapterHolder private constructor(
    val kind: Int,
    private val rootView: View?,
    private val progressView: View?,
    val target: Any?,
    val fonts: List<FontStyle>,
) {
    constructor(kind: Int, root: View, progressBar: View) : this(kind, root, progressBar, null, emptyList())
    constructor(target: Any, fonts: List<FontStyle>) : this(26, null, null, target, fonts)

    val root: View get() = rootView!!
    val progressBar: View get() = progressView!!

    // kind 0
    val relativeLayout: View get() = progressBar
    val actionLayout: View get() = progressBar

    companion object {
        /** Binds the toolbar include; its back button is a required view. */
        @JvmStatic
        fun bind(view: View): SpinnerAdapterHolder {
            val back = ConcurrencyUtils.findChildViewById(view, R.id.backLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.backLayout)
                )
            return SpinnerAdapterHolder(0, view, back)
        }
    }
}
