/*
 * Handles a click on one of the repeat choices in the AddReminderBinding layout for the checklist
 * screen. The option fixed at construction decides which text is stored in
 * activity.reminderRepeat. It also decides which one of five check-box images shows as active,
 * while the other four are set inactive. Because reminderRepeat holds a localized resource string,
 * its stored value depends on the device language.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import app.binding.AddReminderBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity

class ThemeOptionClickListener(
    private val activity: CheckListActivity,
    private val customLayoutBinding: AddReminderBinding,
    private val option: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored. The same listener gives the same result whichever view triggers
     * it.
     */
    override fun onClick(view: View?) {
        val customLayoutBinding = this.customLayoutBinding
        val activity = this.activity

        // Each branch sets all five images, so exactly one check box is active after any click.
        // Earlier selections need no clearing.
        when (this.option) {
            0 -> {
                // Option 0 stores the no_repeat text and marks ivNoRepeat active.
                activity.reminderRepeat = activity.resources.getString(R.string.no_repeat)
                (customLayoutBinding.ivNoRepeat as ImageView).setImageResource(R.drawable.ic_checkbox_active)
                (customLayoutBinding.ivDaily as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivWeekly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                customLayoutBinding.ivMonthly.setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivYearly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                return
            }
            1 -> {
                // Option 1 stores the text of R.string.about and marks ivDaily active.
                activity.reminderRepeat = activity.resources.getString(R.string.about)
                (customLayoutBinding.ivNoRepeat as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivDaily as ImageView).setImageResource(R.drawable.ic_checkbox_active)
                (customLayoutBinding.ivWeekly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                customLayoutBinding.ivMonthly.setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivYearly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                return
            }
            2 -> {
                // Option 2 stores the aws_month text while marking ivWeekly active.
                activity.reminderRepeat = activity.resources.getString(R.string.aws_month)
                (customLayoutBinding.ivNoRepeat as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivDaily as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivWeekly as ImageView).setImageResource(R.drawable.ic_checkbox_active)
                customLayoutBinding.ivMonthly.setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivYearly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                return
            }
            3 -> {
                // Option 3 stores the aws_year text while marking ivMonthly active.
                activity.reminderRepeat = activity.resources.getString(R.string.aws_year)
                (customLayoutBinding.ivNoRepeat as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivDaily as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivWeekly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                customLayoutBinding.ivMonthly.setImageResource(R.drawable.ic_checkbox_active)
                (customLayoutBinding.ivYearly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                return
            }
            else -> {
                // Any other option value, including negatives, stores the aws_custom text and
                // marks ivYearly active.
                activity.reminderRepeat = activity.resources.getString(R.string.aws_custom)
                (customLayoutBinding.ivNoRepeat as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivDaily as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivWeekly as ImageView).setImageResource(R.drawable.ic_checkbox_inactive)
                customLayoutBinding.ivMonthly.setImageResource(R.drawable.ic_checkbox_inactive)
                (customLayoutBinding.ivYearly as ImageView).setImageResource(R.drawable.ic_checkbox_active)
                return
            }
        }
    }
}
