/*
 * Runs one of several scroll or focus actions in the note editor, chosen by `action`. Actions 0
 * and 2 smooth-scroll recyclerBottom to the last index of imagePaths. Action 1 focuses the editor,
 * moves the caret to the end and registers a GlobalLayoutListener with code 3. Any other value
 * scrolls scrollContainer to the editor's bottom edge.
 */
package app.listeners

import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import observers.GlobalLayoutListener

class NoteScrollRunnable(
    private val activity: CreateNotesActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // The last index: with 4 paths the target is 3.
                val inlinePos = activity.imagePaths.size
                    .minus(1)

                activity.binding.recyclerBottom.smoothScrollToPosition(inlinePos)
            }

            1 -> {
                activity.binding.editor.requestFocus()

                // A null text counts as length 0, so the caret goes to the start.
                val length = activity.binding.editor.text?.length ?: 0
                activity.binding.editor.setSelection(length)

                // The layout listener is registered after the focus and caret changes.
                activity.binding.rootView.viewTreeObserver
                    .addOnGlobalLayoutListener(GlobalLayoutListener(activity, 3))
            }

            2 -> {
                val inlinePos = activity.imagePaths.size
                    .minus(1)

                activity.binding.recyclerBottom.smoothScrollToPosition(inlinePos)
            }

            else -> {
                val bottom = activity.binding.editor.bottom
                val scrollView = activity.binding.scrollContainer
                // smoothScrollBy takes deltas, so the current offsets are subtracted. With scrollY
                // 200 and bottom 900, it scrolls by 700 and ends at y 900, x 0.
                scrollView.smoothScrollBy(
                    0 - scrollView.scrollX,
                    bottom - scrollView.scrollY
                )
            }
        }
    }
}
