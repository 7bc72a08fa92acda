// Small working replacement for the month calendar view library's grid cell used by
// ...todolist.calendar.CustomMonthView (k7.d_2): a day plus the names that view reads
// (m = day of month, n = in the shown month, o = today).
package k7;

import calendarview.CalendarDay;

public class d_2 extends CalendarDay {
    /** True when the day belongs to the month on show. */
    public boolean n;
    /** True when the day is today. */
    public boolean o;

    public d_2(int year, int month, int day) {
        super(year, month, day);
    }

    public int getM() {
        return day;
    }
}
