/*
 * Builds a three-wheel date and time chooser with a day wheel starting today, an hour wheel from
 * 00 to 23 and a minute wheel in five-minute steps. initialize inflates the layout, wires the
 * wheels and fills their data, and setDaysForward reruns it. getDate and setDate convert between
 * wheel positions and epoch milliseconds, relying on hour position equal to the hour, minute
 * position times five equal to the minute, and day position counting days from today.
 */
package com.prisazo.aftercall.others;

import binding.CheckListBinding;

import dateutil.DateFormatUtil;

import app.dispatch.CallbackBridge;

import picker.DateChangeListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisazo.aftercall.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.action.TaggedHolder;

import app.notes.handlers.MultiCallbackHandler;

public class DateTimePicker extends FrameLayout {
    /**
     * Sets the day wheel's length: initialize adds daysForward - 2 labels, so the default 30 gives
     * 28 days.
     */
    public int daysForward = 30;
    public int hourBaseA = -86;
    public int minuteBaseA = -86;
    public int dayBaseA = -86;
    public final int hourBaseB = 86;
    public final int minuteBaseB = 86;
    public final int dayBaseB = 86;
    public int hourBaseC = 86;
    public int minuteBaseC = 86;
    public int dayBaseC = 86;
    public final Context context;
    public ConstraintLayout rootLayout;
    public WheelPicker dayPicker;
    public WheelPicker hourPicker;
    public WheelPicker minutePicker;
    public long selectedDate = 0;
    public DateChangeListener dateChangeListener;
    public ArrayList dateItems;
    public List hourItems;
    public ArrayList minuteItems;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public final void initialize() {
        // Width matches the parent (-1) and height wraps its content (-2).
        setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        rootLayout = (ConstraintLayout) View.inflate(getContext(), 2131558565, null);

        this.dayPicker = (WheelPicker) rootLayout.findViewById(2131362038);
        this.hourPicker = (WheelPicker) rootLayout.findViewById(2131362191);
        this.minutePicker = (WheelPicker) rootLayout.findViewById(2131362586);
        this.dayPicker.setOnWheelChangeListener(new TaggedHolder(this, 15));
        this.hourPicker.setOnWheelChangeListener(new MultiCallbackHandler(this, 14));
        this.minutePicker.setOnWheelChangeListener(new CallbackBridge(this, 13));
        ArrayList arrayList = new ArrayList();

        Calendar calendar = Calendar.getInstance();
        // Each pass labels the calendar's current day and then moves it one day of the year ahead,
        // so position 0 is today and position 1 tomorrow.
        for (int i = 0; i < daysForward - 2; i++) {
            long timeInMillis = calendar.getTimeInMillis();

            arrayList.add(DateFormatUtil.formatDate(context, timeInMillis));
            calendar.add(6, 1);
        }
        this.dateItems = arrayList;

        this.hourItems = Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23");
        this.minuteItems = new ArrayList();
        // minutes are offered in steps of five
        for (int i2 = 0; i2 < 60; i2 += 5) {
            this.minuteItems.add(String.format("%02d", Integer.valueOf(i2)));
        }
        this.dayPicker.setData(this.dateItems);
        this.hourPicker.setData(this.hourItems);
        this.minutePicker.setData(this.minuteItems);
        addView(rootLayout, new FrameLayout.LayoutParams(-1, -2));
        getViewTreeObserver().addOnGlobalLayoutListener(new CheckListBinding(this, 2));
    }

    public long getDate() {
        Calendar calendar = Calendar.getInstance();
        // Fields 11, 12, 13 and 6 are HOUR_OF_DAY, MINUTE, SECOND and DAY_OF_YEAR. For example,
        // day 2, hour 14 and minute 3 give 14:15:00 two days after today, with milliseconds
        // carried over from the current time.
        calendar.set(11, this.hourPicker.getCurrentItemPosition());
        calendar.set(12, this.minutePicker.getCurrentItemPosition() * 5);
        calendar.add(6, this.dayPicker.getCurrentItemPosition());
        calendar.set(13, 0);
        return calendar.getTimeInMillis();
    }

    public void setDate(long j) {
        this.selectedDate = j;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(j);
        Calendar calendar2 = Calendar.getInstance();
        int i = calendar.get(11);
        int i2 = calendar.get(12);
        // The day index is 0 when the day of the year equals today's and 1 when it is one more.
        // Otherwise it is the position of the date's formatted label in the day wheel's data,
        // which is -1 when no label matches.
        int i3 = calendar.get(6) == calendar2.get(6) ? 0 : calendar.get(6) - 1 == calendar2.get(6) ? 1 : this.dayPicker.getData().indexOf(DateFormatUtil.formatDate(context, calendar.getTimeInMillis()));
        this.hourPicker.setSelectedItemPosition(i);
        // Minutes round down to a five-minute slot, so 47 gives position 9, shown as 45.
        this.minutePicker.setSelectedItemPosition(i2 / 5);
        this.dayPicker.setSelectedItemPosition(i3);
    }

    public void setDaysForward(int i) {
        this.daysForward = i;
        // The old layout is removed before initialize inflates and adds a new one, so layouts
        // don't pile up, and the wheels, listeners and lists are all recreated.
        removeView(rootLayout);
        initialize();
    }

    public void setOnDateChangeListener(DateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }
}
