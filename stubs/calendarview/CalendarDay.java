// Small working replacement for the day value of the month calendar view library used by
// ...todolist.calendar.CalendarView, CalendarActivity and the reminder sheets: one date
// (month 1-based), with dayOfWeek carrying the mark colour as CalendarActivity sets it.
package calendarview;

import java.util.Locale;

public class CalendarDay {
    public int year;
    /** 1 to 12. */
    public int month;
    public int day;
    /** Colour of the mark for a marked day (CalendarActivity.createDateInfo stores it here). */
    public int dayOfWeek;

    public CalendarDay() {
    }

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The key of the day in a scheme map: yyyyMMdd. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay d = (CalendarDay) o;
        return d.year == year && d.month == month && d.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
