/*
 * Handles taps on the five rows of the reminder repeat dialog, with one listener per row chosen by
 * caseIndex. Each tap records the matching string resource in activity.selectedRepeatText. It then
 * redraws the five check images so only the tapped row shows R.drawable.setting and the rest show
 * R.drawable.circle_white. Nothing is committed here: ReminderClickListener later copies
 * selectedRepeatText into repeatText and repeatValue, or ignores it when its caseIndex is 0.
 */
package app.listeners

import android.view.View
import android.widget.ImageView
import app.binding.AddReminderBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * caseIndex maps to rows as 0 none, 1 thirty minutes, 2 sixty minutes and 3 every day; any other
 * value, negative ones included, means every year.
 */
class RepeatOptionClickListener(
    private val activity: CreateNotesActivity,
    private val customLayoutBinding: AddReminderBinding,
    private val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (caseIndex) {
            // Every branch sets all five images, not just the new one, so the previous selection
            // is cleared without tracking which row was chosen before.
            0 -> {
                // Storing the resource string rather than an index lets ReminderClickListener
                // compare it directly with the same resources.
                activity.selectedRepeatText = activity.resources.getString(R.string.none)
                (customLayoutBinding.noneCheck as ImageView).setImageResource(R.drawable.setting)
                (customLayoutBinding.min30Check as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min60Check as ImageView).setImageResource(R.drawable.circle_white)
                // everyDayCheck is used without the ImageView cast the other four need, so its
                // binding type already allows setImageResource.
                customLayoutBinding.everyDayCheck.setImageResource(R.drawable.circle_white)
                (customLayoutBinding.everyYearCheck as ImageView).setImageResource(R.drawable.circle_white)
            }

            1 -> {
                activity.selectedRepeatText = activity.resources.getString(R.string.min30)
                (customLayoutBinding.noneCheck as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min30Check as ImageView).setImageResource(R.drawable.setting)
                (customLayoutBinding.min60Check as ImageView).setImageResource(R.drawable.circle_white)
                customLayoutBinding.everyDayCheck.setImageResource(R.drawable.circle_white)
                (customLayoutBinding.everyYearCheck as ImageView).setImageResource(R.drawable.circle_white)
            }

            2 -> {
                activity.selectedRepeatText = activity.resources.getString(R.string.min60)
                (customLayoutBinding.noneCheck as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min30Check as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min60Check as ImageView).setImageResource(R.drawable.setting)
                customLayoutBinding.everyDayCheck.setImageResource(R.drawable.circle_white)
                (customLayoutBinding.everyYearCheck as ImageView).setImageResource(R.drawable.circle_white)
            }

            3 -> {
                activity.selectedRepeatText = activity.resources.getString(R.string.repeat_every_day)
                (customLayoutBinding.noneCheck as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min30Check as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min60Check as ImageView).setImageResource(R.drawable.circle_white)
                customLayoutBinding.everyDayCheck.setImageResource(R.drawable.setting)
                (customLayoutBinding.everyYearCheck as ImageView).setImageResource(R.drawable.circle_white)
            }

            else -> {
                // Reached for caseIndex 4 and for any other value outside 0 to 3, so both 7 and -1
                // select every year.
                activity.selectedRepeatText = activity.resources.getString(R.string.repeat_every_year)
                (customLayoutBinding.noneCheck as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min30Check as ImageView).setImageResource(R.drawable.circle_white)
                (customLayoutBinding.min60Check as ImageView).setImageResource(R.drawable.circle_white)
                customLayoutBinding.everyDayCheck.setImageResource(R.drawable.circle_white)
                (customLayoutBinding.everyYearCheck as ImageView).setImageResource(R.drawable.setting)
            }
        }
    }
}
