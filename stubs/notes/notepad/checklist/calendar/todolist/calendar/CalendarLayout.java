// Small working replacement for the month calendar view library's outer layout, used by
// CalendarActivity (looked up by id around the CalendarView): a vertical LinearLayout.
package notes.notepad.checklist.calendar.todolist.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
