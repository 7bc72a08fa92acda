package app.dispatch

import android.view.View
import app.support.ConcurrencyUtils
import notes.notepad.checklist.calendar.todolist.R

/**
 * A small view binding shared by several layouts; kind says which one it holds.
 * Kind 0: the toolbar include (root ConstraintLayout, back button RelativeLayout).
 * Kind 25: the splash screen (root, progress bar).
 */
class SpinnerAdapterHolder(val kind: Int, val root: View, private val view1: View?) {

    // kind 0
    val relativeLayout: View get() = view1!!
    val actionLayout: View get() = view1!!

    // kind 25
    val progressBar: View? get() = view1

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
