package helpers

import android.view.View
import android.widget.RelativeLayout
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes

/** List observers of the list screens, one case per screen. */
class ErrorHandler(val target: Any, val case: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (case) {
            // Reminder list: the notes are shown, and the empty-state header only when there are none.
            9 -> {
                val activity = target as ReminderDataActivity
                val list = (value as List<MyNotes>?) ?: emptyList()
                activity.adapter.differ.submitList(list)
                (activity.includeBinding.root as RelativeLayout).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
