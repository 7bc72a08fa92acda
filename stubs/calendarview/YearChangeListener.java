// Small working replacement for the year listener of the month calendar view library used by
// ...todolist.calendar.CalendarView (CalendarActivity implements it without overriding).
package calendarview;

public interface YearChangeListener {
    /** Called when the shown month moves into another year. */
    default void onYearChange(int year) {
    }
}
