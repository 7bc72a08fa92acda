/*
 * Builds a fresh question adapter, copies the activity's questions into it and attaches it to the
 * category spinner with a selection listener. A non-empty label locks the choice: the spinner is
 * disabled and hidden, the label shows the text, and the action view reads the edit string.
 */
package app.listeners

import android.view.View
import app.notes.ui2.StringListAdapter
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity

fun SecurityQuestionLoadTask(activity: SecurityQuestionActivity, labelText: String?) {
    // Create the adapter and fill it with the questions if they differ
    val newAdapter = StringListAdapter(activity)
    // Assigned to the activity first, because the spinner below takes its adapter from
    // activity.questionAdapter.
    activity.questionAdapter = newAdapter

    val oldItems = newAdapter.items
    val newItems = activity.questions

    if (oldItems != newItems) {
        oldItems.clear()
        oldItems.addAll(newItems)
        newAdapter.notifyDataSetChanged()
    }

    // Assign adapter to spinner
    activity.binding.categorySpinner.adapter = activity.questionAdapter

    if (!labelText.isNullOrEmpty()) {
        activity.binding.categorySpinner.isEnabled = false
        activity.binding.labelView.text = labelText
        activity.binding.actionView.text = activity.getString(R.string.edit)
        activity.binding.labelView.visibility = View.VISIBLE
        activity.binding.categorySpinner.visibility = View.GONE
    }
    // The listener is attached on every call, including the locked case where the spinner is
    // hidden and disabled.
    activity.binding.categorySpinner.onItemSelectedListener = SecuritySpinnerListener(activity,1)
}
