/*
 * Handles the two buttons of the calendar reminder-repeat dialog and closes the dialog after
 * either one. Action 0 reads the label the activity's reminder text now shows and stores a fixed
 * repeat key in the activity's repeatType. Any other action first sets that text back to the label
 * that matches the activity's reminderRepeat, then derives the key from the text in the same way.
 * The state shared with the activity is its addReminderBinding, reminderRepeat and repeatType.
 */
package app.listeners

import android.view.View
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity

class CalendarReminderClickListener(
    private val activity: CalendarActivity,
    private val alertDialog: androidx.appcompat.app.AlertDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // An action of 0 keeps the choice now on screen; any other value, such as 1, puts back the
        // earlier choice before dismissing.
        when (action) {
            0 -> {
                val binding = activity.addReminderBinding
                // Maps the localized label to a key that does not depend on the language: a shown
                // label equal to R.string.min_30 gives "30 min". If no label matches, repeatType
                // keeps whatever value it had before.
                if (binding.reminderText.text == activity.resources.getString(R.string.none)) {
                    activity.repeatType = "None"
                } else if (binding.reminderText.text == activity.resources.getString(R.string.min_30))
                    activity.repeatType = "30 min"
                else if (binding.reminderText.text == activity.resources.getString(R.string.min_60))
                    activity.repeatType = "60 min"
                else if (binding.reminderText.text == activity.resources.getString(R.string.every_day))
                    activity.repeatType = "Every day"
                else if (binding.reminderText.text == activity.resources.getString(R.string.every_year))
                    activity.repeatType = "Every year"
                // Dismisses only after repeatType is set, so the activity reads the updated key
                // once the dialog is gone.
                alertDialog.dismiss()
            }

            else -> {
                val binding = activity.addReminderBinding
                // Restore the label of the previously chosen repeat option
                if (activity.reminderRepeat == activity.resources.getString(R.string.none))
                    binding.reminderText.text = activity.resources.getString(R.string.none)
                else if (activity.reminderRepeat == activity.resources.getString(R.string.min_30))
                    binding.reminderText.text = activity.resources.getString(R.string.min_30)
                else if (activity.reminderRepeat == activity.resources.getString(R.string.min_60))
                    binding.reminderText.text = activity.resources.getString(R.string.min_60)
                else if (activity.reminderRepeat == activity.resources.getString(R.string.every_day))
                    binding.reminderText.text = activity.resources.getString(R.string.every_day)
                else if (activity.reminderRepeat == activity.resources.getString(R.string.every_year))
                    binding.reminderText.text = activity.resources.getString(R.string.every_year)
                // Reads back the text just restored, so repeatType agrees with reminderRepeat. If
                // reminderRepeat matches none of the labels, the text is left unchanged and the
                // key comes from whatever label is still shown.
                if (binding.reminderText.text == activity.resources.getString(R.string.none))
                    activity.repeatType = "None"
                else if (binding.reminderText.text == activity.resources.getString(R.string.min_30))
                    activity.repeatType = "30 min"
                else if (binding.reminderText.text == activity.resources.getString(R.string.min_60))
                    activity.repeatType = "60 min"
                else if (binding.reminderText.text == activity.resources.getString(R.string.every_day))
                    activity.repeatType = "Every day"
                else if (binding.reminderText.text == activity.resources.getString(R.string.every_year))
                    activity.repeatType = "Every year"
                // Every branch ends by dismissing, so cancelling also closes the dialog.
                alertDialog.dismiss()
            }
        }
    }

}
