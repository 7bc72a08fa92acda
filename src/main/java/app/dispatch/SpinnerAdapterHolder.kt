package app.dispatch

import android.view.View
import app.support.ConcurrencyUtils
import notes.notepad.checklist.calendar.todolist.R

/**
 * A small view binding shared by several layouts; kind says which one it holds.
 * Kind 25: the splash screen (root layout, progress bar).
 * Kind 0: the toolbar include (root ConstraintLayout; its second view is the back button).
 */
class SpinnerAdapterHolder(val kind: Int, val root: View, val progressBar: View) {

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
