/*
 * Shows the alignment popup for a list position, anchored to a view, either at once or after
 * reposting itself to the view's message queue. The three-argument constructor fixes mode 1, which
 * defers the popup by one queue pass, while every other mode shows it immediately.
 */
package app.listeners

import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

class PopupAnchorRunnable private constructor(private val mode: Int, private val anchorView: View, private val activity: CreateNotesActivity, private val position: Int) : Runnable {

    /**
     * This public constructor takes mode last, an argument order that differs from the private
     * primary constructor.
     */
    constructor(activity: CreateNotesActivity, position: Int, anchorView: View, mode: Int) :
            this(mode, anchorView, activity, position)

    constructor(position: Int, anchorView: View, activity: CreateNotesActivity) :
            this(1, anchorView, activity, position)

    override fun run() {
        when (mode) {
            2 -> CreateNotesActivity.showAlignmentPopup(position, anchorView, activity)
            // Posts once more so the popup is shown on a later pass of the anchor's queue
            1 -> anchorView.post(PopupAnchorRunnable(activity, position, anchorView,2))
            0 -> CreateNotesActivity.showAlignmentPopup(position, anchorView, activity)
            else -> CreateNotesActivity.showAlignmentPopup(position, anchorView, activity)
        }
    }
}
