/*
 * Closes the reminder repeat dialog and turns the choice shown in repeatText into the fixed token
 * stored in activity.repeatValue. caseIndex 0 keeps whatever repeatText already shows and ignores
 * activity.selectedRepeatText. Any other value first copies selectedRepeatText, which
 * RepeatOptionClickListener sets, into repeatText and then maps it. Both paths match the text
 * against the same five string resources, and both dismiss alertDialog.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.app.AlertDialog as i_2
import androidx.appcompat.app.AlertDialog
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * caseIndex picks the behavior: 0 keeps the shown text, and anything else applies the pending
 * selection first.
 */
class ReminderClickListener(
    private val activity: CreateNotesActivity,
    private val alertDialog: AlertDialog,
    private val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (caseIndex) {
            0 -> {
                // Displayed text is compared with localized resources, but the stored tokens are
                // fixed English, so repeatValue is the same whatever the device language; if no
                // resource matches, repeatValue keeps its previous value.
                if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(R.string.none)) {
                    activity.repeatValue = "None"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.min30
                    )
                ) {
                    activity.repeatValue = "30 min"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.min60
                    )
                ) {
                    activity.repeatValue = "60 min"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.repeat_every_day
                    )
                ) {
                    activity.repeatValue = "Every day"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.repeat_every_year
                    )
                ) {
                    activity.repeatValue = "Every year"
                }
                // Dismissal happens even when nothing matched, so the dialog always closes on this
                // path.
                alertDialog.dismiss()
            }

            else -> {
                // Only the five known strings are copied; any other selectedRepeatText leaves
                // repeatText unchanged, and the mapping below then works on the old text.
                if (activity.selectedRepeatText == activity.resources.getString(R.string.none)) {
                    (activity.addReminderBinding.repeatText as AppCompatTextView).text = activity.resources.getString(R.string.none)
                } else if (activity.selectedRepeatText == activity.resources.getString(R.string.min30)) {
                    (activity.addReminderBinding.repeatText as AppCompatTextView).text = activity.resources.getString(R.string.min30)
                } else if (activity.selectedRepeatText == activity.resources.getString(R.string.min60)) {
                    (activity.addReminderBinding.repeatText as AppCompatTextView).text = activity.resources.getString(R.string.min60)
                } else if (activity.selectedRepeatText == activity.resources.getString(R.string.repeat_every_day)) {
                    (activity.addReminderBinding.repeatText as AppCompatTextView).text = activity.resources.getString(R.string.repeat_every_day)
                } else if (activity.selectedRepeatText == activity.resources.getString(R.string.repeat_every_year)) {
                    (activity.addReminderBinding.repeatText as AppCompatTextView).text = activity.resources.getString(R.string.repeat_every_year)
                }
                // Same mapping as the first branch, now on the updated text: with
                // selectedRepeatText equal to getString(R.string.min60), repeatText shows that
                // string and repeatValue becomes "60 min".
                if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(R.string.none)) {
                    activity.repeatValue = "None"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.min30
                    )
                ) {
                    activity.repeatValue = "30 min"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.min60
                    )
                ) {
                    activity.repeatValue = "60 min"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.repeat_every_day
                    )
                ) {
                    activity.repeatValue = "Every day"
                } else if ((activity.addReminderBinding.repeatText as AppCompatTextView).text == activity.resources.getString(
                        R.string.repeat_every_year
                    )
                ) {
                    activity.repeatValue = "Every year"
                }
                // repeatText and repeatValue are both updated before dismissal, so anything
                // reading them after the dialog closes sees the new choice.
                alertDialog.dismiss()
            }
        }
    }
}
