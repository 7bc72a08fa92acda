/*
 * Fills the security question spinner of MainSecurityActivity with its securityQuestions through a
 * new StringListAdapter, which is also stored in the activity's layoutBinding field. A non-empty
 * hint disables and hides the spinner and shows the hint and a continue-without-recovery-email
 * action in its place.
 */
package app.listeners

import android.view.View
import app.notes.ui2.StringListAdapter
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity

fun setupSecurityQuestions(activity: MainSecurityActivity, hint: String?) {
    val adapter = StringListAdapter(activity)
    activity.layoutBinding = adapter

    val items = adapter.items
    val source = activity.securityQuestions
    // Items are copied only when the two lists differ by equals, which avoids a needless refresh.
    if (items != source) {
        items.clear()
        items.addAll(source)
        adapter.notifyDataSetChanged()
    }

    activity.binding.categorySpinner.adapter = adapter

    if (!hint.isNullOrEmpty()) {
        val binding = activity.binding
        binding.categorySpinner.isEnabled = false
        binding.labelView.text = hint
        binding.actionView.text = activity.getString(R.string.continue_without_recovery_email)
        binding.labelView.visibility = View.VISIBLE
        binding.categorySpinner.visibility = View.GONE
    }

    activity.binding.categorySpinner.onItemSelectedListener = SecuritySpinnerListener(activity, 0)
}
