/*
 * Handles taps on the five reminder-repeat options of the add-reminder view. caseId picks the
 * option: 0 is no repeat, 1 every day, 2 weekly, 3 monthly and any other value yearly. Each branch
 * stores the matching string in the activity's reminderRepeat. It also sets icon1 to icon5 so that
 * only the chosen option's icon shows the v13 drawable while the other four show v12.
 */
package app.listeners

import android.view.View
import app.binding.AddReminderBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity

class ViewOptionClickListener(
    private val activity: CalendarActivity,
    private val binding: AddReminderBinding,
    private val caseId: Int
) : View.OnClickListener {

    /**
     * caseId N marks icon N+1. For example, caseId 2 stores the weekly string and gives icon3 the
     * v13 drawable.
     */
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                val a = activity
                val b = binding
                // reminderRepeat holds display text read from resources, so its value depends on
                // the current app language rather than being a fixed key.
                a.resources.getString(R.string.no_repeat).also { a.reminderRepeat = it }
                b.icon1.setImageResource(R.drawable.v13)
                b.icon2.setImageResource(R.drawable.v12)
                b.icon3.setImageResource(R.drawable.v12)
                b.icon4.setImageResource(R.drawable.v12)
                b.icon5.setImageResource(R.drawable.v12)
            }
            1 -> {
                val a = activity
                val b = binding
                a.resources.getString(R.string.everyday).also { a.reminderRepeat = it }
                b.icon1.setImageResource(R.drawable.v12)
                b.icon2.setImageResource(R.drawable.v13)
                b.icon3.setImageResource(R.drawable.v12)
                b.icon4.setImageResource(R.drawable.v12)
                b.icon5.setImageResource(R.drawable.v12)
            }
            2 -> {
                val a = activity
                val b = binding
                a.resources.getString(R.string.weekly).also { a.reminderRepeat = it }
                b.icon1.setImageResource(R.drawable.v12)
                b.icon2.setImageResource(R.drawable.v12)
                b.icon3.setImageResource(R.drawable.v13)
                b.icon4.setImageResource(R.drawable.v12)
                b.icon5.setImageResource(R.drawable.v12)
            }
            3 -> {
                val a = activity
                val b = binding
                a.resources.getString(R.string.monthly).also { a.reminderRepeat = it }
                b.icon1.setImageResource(R.drawable.v12)
                b.icon2.setImageResource(R.drawable.v12)
                b.icon3.setImageResource(R.drawable.v12)
                b.icon4.setImageResource(R.drawable.v13)
                b.icon5.setImageResource(R.drawable.v12)
            }
            else -> {
                // Any caseId outside 0..3 falls here, so an unexpected value selects yearly
                // instead of failing.
                val a = activity
                val b = binding
                a.resources.getString(R.string.yearly).also { a.reminderRepeat = it }
                b.icon1.setImageResource(R.drawable.v12)
                b.icon2.setImageResource(R.drawable.v12)
                b.icon3.setImageResource(R.drawable.v12)
                b.icon4.setImageResource(R.drawable.v12)
                b.icon5.setImageResource(R.drawable.v13)
            }
        }
    }
}
