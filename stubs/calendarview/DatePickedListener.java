// Small working replacement for the select listener of the month calendar view library used by
// ...todolist.calendar.CalendarView (CalendarActivity, ReminderDateListener): told the picked day.
package calendarview;

public interface DatePickedListener {
    /** Called when the user picks a day or a page change selects one. */
    void onDatePicked(CalendarDay day);
}
