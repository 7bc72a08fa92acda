// Small working replacement for the month calendar view library used by CalendarActivity,
// CalendarClickListener, CalendarSchemeLoader, CheckListActivity, CheckListClickListener,
// MainActivity and MainActivityClickListener: a weekday header and one month grid (k7.B_2, or the
// class named by the layout attribute app:month_view, by default CustomMonthView) with a selected
// day, marked days, paging by buttons or swipe, and select / year listeners.
package notes.notepad.checklist.calendar.todolist.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import calendarview.CalendarDay;
import calendarview.DatePickedListener;
import calendarview.YearChangeListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import k7.B_2;
import k7.d_2;

public class CalendarView extends LinearLayout implements B_2.Host {
    /** Month page used when the layout names none. */
    public static final String DEFAULT_MONTH_VIEW =
        "notes.notepad.checklist.calendar.todolist.calendar.CustomMonthView";
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final B_2 monthView;
    private int shownYear;
    private int shownMonth;
    private CalendarDay selected;
    private Map<String, ? extends CalendarDay> schemes = new HashMap<>();
    private DatePickedListener selectListener;
    private YearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String name = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "month_view");
        monthView = createMonthView(context, name != null ? name : DEFAULT_MONTH_VIEW);
        monthView.setHost(this);
        addView(new WeekHeader(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        selected = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        show(selected.year, selected.month);
    }

    private static B_2 createMonthView(Context context, String className) {
        try {
            Class<?> c = Class.forName(className);
            if (B_2.class.isAssignableFrom(c)) {
                return (B_2) c.getConstructor(Context.class).newInstance(context);
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // the plain page below
        }
        return new B_2(context);
    }

    private void show(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthView.setup(year, month, selected, schemes);
    }

    /** Today's year. */
    public int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** Today's day of month. */
    public int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public void setOnCalendarSelectListener(DatePickedListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(YearChangeListener listener) {
        yearListener = listener;
    }

    /** Marks the days whose keys (CalendarDay.toString) are in the map. */
    public void setSchemeDate(Map<String, ? extends CalendarDay> marks) {
        schemes = marks == null ? new HashMap<String, CalendarDay>() : marks;
        show(shownYear, shownMonth);
    }

    /** Shows the month of the day (month 1-12) and selects it, without telling the listener. */
    public void scrollToDate(int year, int month, int day) {
        selected = new CalendarDay(year, month, day);
        show(year, month);
    }

    public void setSelectedDate(int year, int month, int day) {
        scrollToDate(year, month, day);
    }

    /** Selection fill and mark colours. */
    public void setThemeColors(int selectedColor, int schemeColor) {
        monthView.setColors(selectedColor, schemeColor);
    }

    public void setSelectColors(int selectedColor, int schemeColor) {
        setThemeColors(selectedColor, schemeColor);
    }

    public void setColors(int selectedColor, int schemeColor) {
        setThemeColors(selectedColor, schemeColor);
    }

    public void scrollToPrevious() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    public void showPreviousMonth() {
        moveMonth(-1);
    }

    public void showNextMonth() {
        moveMonth(1);
    }

    /** Shows this month and selects today, telling the listener. */
    public void scrollToCurrent() {
        pick(new CalendarDay(getCurYear(), getCurMonth(), getCurDay()));
    }

    /** Pages by months; the new month's day 1 (or today) becomes selected and is reported. */
    private void moveMonth(int by) {
        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH) + 1;
        int todayDay = c.get(Calendar.DAY_OF_MONTH);
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(Calendar.MONTH, by);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        pick(new CalendarDay(year, month, year == todayYear && month == todayMonth ? todayDay : 1));
    }

    private void pick(CalendarDay day) {
        int oldYear = shownYear;
        selected = new CalendarDay(day.year, day.month, day.day);
        show(day.year, day.month);
        if (yearListener != null && oldYear != day.year) yearListener.onYearChange(day.year);
        if (selectListener != null) {
            CalendarDay mark = schemes.get(selected.toString());
            CalendarDay reported = new CalendarDay(selected.year, selected.month, selected.day);
            if (mark != null) reported.dayOfWeek = mark.dayOfWeek;
            selectListener.onDatePicked(reported);
        }
    }

    @Override
    public void onDayTapped(d_2 day) {
        pick(day);
    }

    @Override
    public void onSwipe(int direction) {
        moveMonth(direction);
    }

    /** Row of short weekday names, Sunday first. */
    private static final class WeekHeader extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String[] names = new DateFormatSymbols().getShortWeekdays();

        WeekHeader(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(0xFF777777);
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (paint.getTextSize() * 2.4f));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / 7f;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float base = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            for (int k = 0; k < 7; k++) {
                canvas.drawText(names[Calendar.SUNDAY + k], w * k + w / 2f, base, paint);
            }
        }
    }
}
