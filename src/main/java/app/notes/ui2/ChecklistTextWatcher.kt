/*
 * Copies a checklist row's edited text, trimmed, into the activity's checklist entry at the row's
 * adapter position. When the edit leaves text and the list has no blank row, it appends one. It
 * then updates the row's clear button and checkbox. The list is reached through the adapter's
 * extra handler, whose activity must be a CheckListActivity. The row is found by adapterPosition
 * at the moment of each edit.
 */
package app.notes.ui2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import dispatch.ItemClickHandler
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem

class ChecklistTextWatcher(
    private val itemHolder: NoteEditViewHolder,
    private val adapter: NoteListAdapter
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val listener = adapter.extra as ItemClickHandler
        val pos = itemHolder.adapterPosition
        // requireNotNull throws IllegalArgumentException on a null Editable. The stored title is
        // trimmed, so "  milk " is saved as "milk".
        val text = requireNotNull(s).toString().trim()

        if (pos >= 0) {
            val activity = listener.activity as CheckListActivity
            if (pos < activity.checklist.size) {
                activity.checklist[pos].title = text

                if (text.isNotEmpty()) {
                    // Keep exactly one empty row at the end for new input
                    val alreadyExists = activity.checklist.any { it.title.isEmpty() }
                    if (!alreadyExists) {
                        val item = CheckItem("", false)
                        activity.checklist.add(item)
                        // Posted: binding a saved row sets its text too, and the list may not
                        // change while it is laid out.
                        activity.binding.checkListRecycler.post { activity.checkListAdapter.addItem(item) }
                    } else {
                        println("Empty item already exists in checklistItems")
                    }
                }
            } else {
                println("Cannot modify item: position is out of bounds or list is empty")
            }
        } else {
            println("Cannot modify item: position is out of bounds or list is empty")
        }

        val bind = itemHolder.binding
        // This tests the untrimmed text, so typing only spaces stores an empty title yet keeps the
        // clear button visible and the checkbox enabled. Emptying the row unchecks the checkbox
        // and disables it.
        if (s.isNotEmpty()) {
            bind.clearButton.visibility = View.VISIBLE
            bind.checkBox.isEnabled = true
        } else {
            bind.clearButton.visibility = View.GONE
            bind.checkBox.isChecked = false
            bind.checkBox.isEnabled = false
        }
    }
}
