/*
 * Copies a date chosen in the calendar picker into the reminder state of one of four screens,
 * picked by the integer type. Types 0, 1 and 2 mean CalendarActivity, CheckListActivity and
 * CreateNotesActivity, and any other value means MainActivity. Each branch shows "month name +
 * year" in that screen's addReminderBinding.dateText. It sets year, month and day on the screen's
 * reminderCalendar and stores a "day-month-year" string in that screen's date field.
 */
package app.listeners

import androidx.appcompat.app.AppCompatActivity
import calendarview.CalendarDay
import calendarview.DatePickedListener
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

class ReminderDateListener(val target: AppCompatActivity, val type: Int) : DatePickedListener {
    override fun onDatePicked(
        calendarDay: CalendarDay?
    ) {
        // type must match the real class of target. Otherwise the cast in the branch throws
        // ClassCastException.
        when(type){
            0 -> {
                // A null pick changes nothing, in this branch and in the three below.
                if (calendarDay != null) {
                    val binding = (target as CalendarActivity).addReminderBinding
                    val s =
                        CalendarActivity.getMonthString(calendarDay.month) + " " + calendarDay.year
                    // In java.util.Calendar numbering, fields 1, 2 and 5 are YEAR, MONTH and
                    // DAY_OF_MONTH. MONTH there is zero-based, so calendarDay.month is lowered by
                    // one.
                    binding.dateText.text = s
                    (target as CalendarActivity).reminderCalendar!!.set(1, calendarDay.year)
                    (target as CalendarActivity).reminderCalendar!!.set(2, calendarDay.month - 1)
                    (target as CalendarActivity).reminderCalendar!!.set(5, calendarDay.day)
                    (target as CalendarActivity).reminderCalendar!!.time
                    (target as CalendarActivity).selectedDate =
                        calendarDay.day
                            .toString() + "-" + calendarDay.month + "-" + calendarDay.year
                }
            }
            // Same steps for the checklist screen, which stores the string in reminderDate.
            1 -> {
                if (calendarDay != null) {
                    val binding = (target as CheckListActivity).addReminderBinding
                    val s =
                        CheckListActivity.monthName(calendarDay.month) + " " + calendarDay.year
                    binding.dateText.text = s
                    (target as CheckListActivity).reminderCalendar!!.set(1, calendarDay.year)
                    (target as CheckListActivity).reminderCalendar!!.set(2, calendarDay.month - 1)
                    (target as CheckListActivity).reminderCalendar!!.set(5, calendarDay.day)
                    (target as CheckListActivity).reminderCalendar!!.time
                    (target as CheckListActivity).reminderDate =
                        calendarDay.day
                            .toString() + "-" + calendarDay.month + "-" + calendarDay.year
                }
            }
            // Same steps for the note editor, using its getMonthName for the label.
            2 -> {
                if (calendarDay != null) {
                    val binding = (target as CreateNotesActivity).addReminderBinding
                    val s =
                        CreateNotesActivity.getMonthName(calendarDay.month) + " " + calendarDay.year
                    binding.dateText.text = s
                    (target as CreateNotesActivity).reminderCalendar!!.set(1, calendarDay.year)
                    (target as CreateNotesActivity).reminderCalendar!!.set(2, calendarDay.month - 1)
                    (target as CreateNotesActivity).reminderCalendar!!.set(5, calendarDay.day)
                    (target as CreateNotesActivity).reminderCalendar!!.time
                    (target as CreateNotesActivity).reminderDate =
                        calendarDay.day
                            .toString() + "-" + calendarDay.month + "-" + calendarDay.year
                }
            }
            else -> {
                // Same steps for the main screen. reminderCalendar must be non-null there, or !!
                // throws.
                if (calendarDay != null) {
                    val binding = (target as MainActivity).addReminderBinding
                    val s =
                        MainActivity.getMonthName(calendarDay.month) + " " + calendarDay.year
                    binding.dateText.text = s
                    (target as MainActivity).reminderCalendar!!.set(1, calendarDay.year)
                    (target as MainActivity).reminderCalendar!!.set(2, calendarDay.month - 1)
                    (target as MainActivity).reminderCalendar!!.set(5, calendarDay.day)
                    (target as MainActivity).reminderCalendar!!.time
                    (target as MainActivity).reminderDate =
                        calendarDay.day
                            .toString() + "-" + calendarDay.month + "-" + calendarDay.year
                }
            }
        }
    }
}
