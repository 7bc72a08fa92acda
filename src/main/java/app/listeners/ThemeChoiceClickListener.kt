/*
 * Handles taps on the five repeat choices of the add-reminder dialog on MainActivity. Each option
 * writes the matching localized repeat label into activity.lastRepeatType. It then redraws the
 * five radio images in binding so that only the tapped one shows the selected drawable. One
 * listener instance is bound per choice, and its option value is fixed at construction.
 */
package app.listeners

import android.view.View
import app.binding.AddReminderBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

class ThemeChoiceClickListener(
    val activity: MainActivity,
    val binding: AddReminderBinding,
    val option: Int
) : View.OnClickListener {

    /**
     * The view argument is ignored, because the choice comes only from option.
     */
    override fun onClick(view: View?) {
        when (option) {
            // Option 0 stores the "none" label and marks check1.
            0 -> {
                activity.lastRepeatType = activity.resources.getString(R.string.repeat_none)
                binding.check1.setImageResource(R.drawable.slt_radio)
                binding.check2.setImageResource(R.drawable.ic_radio_unselected)
                binding.check3.setImageResource(R.drawable.ic_radio_unselected)
                binding.check4.setImageResource(R.drawable.ic_radio_unselected)
                binding.check5.setImageResource(R.drawable.ic_radio_unselected)
            }

            // Option 1 stores the "daily" label and marks check2.
            1 -> {
                activity.lastRepeatType = activity.resources.getString(R.string.repeat_daily)
                binding.check1.setImageResource(R.drawable.ic_radio_unselected)
                binding.check2.setImageResource(R.drawable.slt_radio)
                binding.check3.setImageResource(R.drawable.ic_radio_unselected)
                binding.check4.setImageResource(R.drawable.ic_radio_unselected)
                binding.check5.setImageResource(R.drawable.ic_radio_unselected)
            }

            // Option 2 stores the "weekly" label and marks check3.
            2 -> {
                activity.lastRepeatType = activity.resources.getString(R.string.repeat_weekly)
                binding.check1.setImageResource(R.drawable.ic_radio_unselected)
                binding.check2.setImageResource(R.drawable.ic_radio_unselected)
                binding.check3.setImageResource(R.drawable.slt_radio)
                binding.check4.setImageResource(R.drawable.ic_radio_unselected)
                binding.check5.setImageResource(R.drawable.ic_radio_unselected)
            }

            // Option 3 stores the "monthly" label and marks check4.
            3 -> {
                activity.lastRepeatType = activity.resources.getString(R.string.repeat_monthly)
                binding.check1.setImageResource(R.drawable.ic_radio_unselected)
                binding.check2.setImageResource(R.drawable.ic_radio_unselected)
                binding.check3.setImageResource(R.drawable.ic_radio_unselected)
                binding.check4.setImageResource(R.drawable.slt_radio)
                binding.check5.setImageResource(R.drawable.ic_radio_unselected)
            }

            else -> {
                // Option 4 and any other value store the "yearly" label and mark check5. An
                // unexpected option therefore selects yearly rather than nothing.
                activity.lastRepeatType = activity.resources.getString(R.string.repeat_yearly)
                binding.check1.setImageResource(R.drawable.ic_radio_unselected)
                binding.check2.setImageResource(R.drawable.ic_radio_unselected)
                binding.check3.setImageResource(R.drawable.ic_radio_unselected)
                binding.check4.setImageResource(R.drawable.ic_radio_unselected)
                binding.check5.setImageResource(R.drawable.slt_radio)
            }
        }
    }
}
