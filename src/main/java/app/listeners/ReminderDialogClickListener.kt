/*
 * Handles the two buttons of a reminder-repeat dialog on the checklist screen. Type 0 maps the
 * label shown in reminderValue to a fixed repeatType key and closes the dialog. Any other type
 * first restores the label from the activity's reminderRepeat, then maps it the same way and
 * closes. Both paths compare against resource strings but store plain fixed keys in repeatType.
 */
package app.listeners

import android.view.View
import androidx.appcompat.app.AlertDialog
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity

class ReminderDialogClickListener(
    private val checklistActivity: CheckListActivity,
    private val dialog: AlertDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val reminderValue = checklistActivity.addReminderBinding.reminderValue
                // Matching uses exact text equality in this order; a label that matches none of
                // the five strings leaves repeatType unchanged.
                if (reminderValue.text == checklistActivity.resources.getString(2131952090)) {
                    checklistActivity.repeatType = "None"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951669)) {
                    checklistActivity.repeatType = "30 min"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951670)) {
                    checklistActivity.repeatType = "60 min"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951858)) {
                    checklistActivity.repeatType = "Every day"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951859)) {
                    checklistActivity.repeatType = "Every year"
                }
                // The dialog is dismissed whether or not any label matched.
                dialog.dismiss()
            }
            else -> {
                // This path takes the label from reminderRepeat rather than from what the dialog
                // currently shows.
                val reminderValue = checklistActivity.addReminderBinding.reminderValue
                // reminderRepeat is copied into the label only when it equals one of the five
                // strings; otherwise the label keeps its current text.
                if (checklistActivity.reminderRepeat == checklistActivity.resources.getString(2131952090)) {
                    reminderValue.text = checklistActivity.resources.getString(2131952090)
                } else if (checklistActivity.reminderRepeat == checklistActivity.resources.getString(2131951669)) {
                    reminderValue.text = checklistActivity.resources.getString(2131951669)
                } else if (checklistActivity.reminderRepeat == checklistActivity.resources.getString(2131951670)) {
                    reminderValue.text = checklistActivity.resources.getString(2131951670)
                } else if (checklistActivity.reminderRepeat == checklistActivity.resources.getString(2131951858)) {
                    reminderValue.text = checklistActivity.resources.getString(2131951858)
                } else if (checklistActivity.reminderRepeat == checklistActivity.resources.getString(2131951859)) {
                    reminderValue.text = checklistActivity.resources.getString(2131951859)
                }

                // The same mapping as type 0 runs on the restored label: if reminderRepeat equals
                // the first string checked, the label gets that string and repeatType becomes
                // "None".
                if (reminderValue.text == checklistActivity.resources.getString(2131952090)) {
                    checklistActivity.repeatType = "None"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951669)) {
                    checklistActivity.repeatType = "30 min"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951670)) {
                    checklistActivity.repeatType = "60 min"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951858)) {
                    checklistActivity.repeatType = "Every day"
                } else if (reminderValue.text == checklistActivity.resources.getString(2131951859)) {
                    checklistActivity.repeatType = "Every year"
                }
                dialog.dismiss()
            }
        }
    }
}
