/*
 * Wraps one inflated layout per instance, and each factory assigns the lateinit names that its
 * layout uses. Many names are set to the same view, so that callers written for the calendar
 * screen, the reminder sheet or the repeat dialog can each keep their own names. Reading a name
 * that the chosen layout did not assign throws UninitializedPropertyAccessException. The getters
 * further down add more aliases on top of the repeat dialog's five icons and five rows.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView

/**
 * One binding for three layouts; each view is reached under every name its callers use.
 * - the calendar screen (13-argument constructor, CalendarActivity),
 * - the reminder sheet ([inflate]: CheckList, Calendar and Main screens),
 * - the repeat dialog ([inflateRepeat]).
 * A name a layout does not have is left unset.
 */
class AddReminderBinding private constructor(private val rootView: View) {
    /**
     * The view passed to the private constructor: the inflated root for the two factories, and the
     * RelativeLayout argument for the calendar screen.
     */
    val root: View get() = rootView

    /**
     * Every lateinit below is optional per layout; for example, timeText exists only on a sheet
     * binding, and icon1 only on a repeat-dialog binding.
     */
    lateinit var rootLayout: View
    lateinit var calendarView: CalendarView
    lateinit var mainView: View
    lateinit var option3: View
    lateinit var headerText: TextView
    lateinit var reminderTitle: View
    lateinit var titleText: TextView
    lateinit var removeButton: View
    lateinit var actionView: View
    lateinit var deleteButton: View
    lateinit var prevButton: View
    lateinit var iconLeft: View
    lateinit var previousMonthButton: View
    lateinit var nextButton: View
    lateinit var iconRight: View
    lateinit var nextMonthButton: View
    lateinit var monthYearText: TextView
    lateinit var dateText: TextView
    lateinit var timeText: TextView
    lateinit var contentView: View
    lateinit var timeLayout: View
    lateinit var selectLayout: View
    lateinit var repeatLayout: View
    lateinit var todayLayout: View
    lateinit var repeatText: TextView
    lateinit var reminderText: TextView
    lateinit var reminderValue: TextView
    lateinit var labelText: View
    lateinit var labelView: View
    lateinit var titleView: View
    lateinit var repeatTypeText: View
    lateinit var saveButton: View
    lateinit var cancelButton: View
    lateinit var emptyNotesLayout: View

    // repeat dialog
    lateinit var icon1: ImageView
    lateinit var icon2: ImageView
    lateinit var icon3: ImageView
    lateinit var icon4: ImageView
    lateinit var icon5: ImageView
    lateinit var option1: View
    lateinit var option2: View
    lateinit var option4: View
    lateinit var option5: View
    lateinit var actionText: View
    lateinit var cancelText: View
    /**
     * Each group of five getters reads the same five icons, so check3, ivWeekly, min60Check and
     * optionThreeIcon all return icon3.
     */
    val optionOneIcon get() = icon1
    val optionTwoIcon get() = icon2
    val optionThreeIcon get() = icon3
    val optionFourIcon get() = icon4
    val optionFiveIcon get() = icon5
    val ivNoRepeat get() = icon1
    val ivDaily get() = icon2
    val ivWeekly get() = icon3
    val ivMonthly get() = icon4
    val ivYearly get() = icon5
    val noneCheck get() = icon1
    val min30Check get() = icon2
    val min60Check get() = icon3
    val everyDayCheck get() = icon4
    val everyYearCheck get() = icon5
    val check1 get() = icon1
    val check2 get() = icon2
    val check3 get() = icon3
    val check4 get() = icon4
    val check5 get() = icon5
    val optionOneRow get() = option1
    val optionTwoRow get() = option2
    /**
     * On a sheet binding, option3 is the calendar (see inflate), so row3 and optionThreeRow return
     * the calendar rather than a dialog row.
     */
    val optionThreeRow get() = option3
    val optionFourRow get() = option4
    val optionFiveRow get() = option5
    val row1 get() = option1
    val row2 get() = option2
    val row3 get() = option3
    val row4 get() = option4
    val row5 get() = option5

    /** The calendar screen (layout 2131558431). */
    constructor(
        root: RelativeLayout, calendarView: CalendarView, prevIcon: AppCompatImageView, nextIcon: AppCompatImageView,
        todayIcon: AppCompatImageView, backLayout: RelativeLayout, todayLayout: RelativeLayout, emptyLayout: RelativeLayout,
        fab: FloatingActionButton, notesList: RecyclerView, monthText: AppCompatTextView, dayText: AppCompatTextView, divider: View
    ) : this(root) {
        // The calendar screen maps its views to the sheet's names: prevIcon becomes actionView,
        // nextIcon becomes iconLeft and todayIcon becomes iconRight.
        rootLayout = root
        this.calendarView = calendarView
        mainView = calendarView
        actionView = prevIcon
        iconLeft = nextIcon
        iconRight = todayIcon
        this.todayLayout = backLayout
        // Here todayLayout is the constructor parameter, which shadows the property: selectLayout
        // gets the today layout, while the property todayLayout was just given backLayout.
        selectLayout = todayLayout
        emptyNotesLayout = emptyLayout
        saveButton = fab
        contentView = notesList
        // The month text is reached as labelText and the day text as dateText.
        labelText = monthText
        dateText = dayText
    }

    companion object {
        /** The reminder sheet. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AddReminderBinding {
            // Inflated with no parent, so the root's own layout params are not applied until the
            // caller attaches it.
            val root = inflater.inflate(R.layout.add_reminder_sheet, null, false)
            val b = AddReminderBinding(root)
            b.rootLayout = root
            b.calendarView = root.findViewById(R.id.reminder_calendar)
            b.mainView = b.calendarView
            // mainView and option3 both point at the calendar view on the sheet.
            b.option3 = b.calendarView
            b.headerText = root.findViewById(R.id.reminder_header)
            b.reminderTitle = b.headerText
            b.titleText = b.headerText
            b.removeButton = root.findViewById(R.id.reminder_remove)
            b.actionView = b.removeButton
            b.deleteButton = b.removeButton
            b.prevButton = root.findViewById(R.id.reminder_prev)
            b.iconLeft = b.prevButton
            // MainActivity gives previousMonthButton its next-month listener (case 6): the arrows stay true.
            b.previousMonthButton = root.findViewById(R.id.reminder_next)
            // The same id as the line above, so previousMonthButton, nextButton and iconRight are
            // one view, and nextMonthButton, prevButton and iconLeft are the other.
            b.nextButton = root.findViewById(R.id.reminder_next)
            b.iconRight = b.nextButton
            b.nextMonthButton = b.prevButton
            b.monthYearText = root.findViewById(R.id.reminder_month_year)
            b.dateText = b.monthYearText
            b.timeText = root.findViewById(R.id.reminder_time)
            b.contentView = b.timeText
            b.timeLayout = root.findViewById(R.id.reminder_time_layout)
            b.selectLayout = b.timeLayout
            b.repeatLayout = root.findViewById(R.id.reminder_repeat_layout)
            b.todayLayout = b.repeatLayout
            b.repeatText = root.findViewById(R.id.reminder_repeat)
            b.reminderText = b.repeatText
            // Seven names in this block all reach the single repeat label.
            b.reminderValue = b.repeatText
            b.labelText = b.repeatText
            b.labelView = b.repeatText
            b.titleView = b.repeatText
            b.repeatTypeText = b.repeatText
            b.saveButton = root.findViewById(R.id.reminder_save)
            b.cancelButton = root.findViewById(R.id.reminder_cancel)
            return b
        }

        /** The repeat dialog: five rows (none, 30 min, 60 min, every day, every year), keep (the sheet's label stays) and apply (the picked row becomes the label). */
        @JvmStatic
        fun inflateRepeat(inflater: LayoutInflater): AddReminderBinding {
            val root = inflater.inflate(R.layout.repeat_dialog, null, false)
            val b = AddReminderBinding(root)
            b.rootLayout = root
            b.icon1 = root.findViewById(R.id.repeat_icon1)
            b.icon2 = root.findViewById(R.id.repeat_icon2)
            b.icon3 = root.findViewById(R.id.repeat_icon3)
            b.icon4 = root.findViewById(R.id.repeat_icon4)
            b.icon5 = root.findViewById(R.id.repeat_icon5)
            b.option1 = root.findViewById(R.id.repeat_row1)
            b.option2 = root.findViewById(R.id.repeat_row2)
            b.option3 = root.findViewById(R.id.repeat_row3)
            // On the dialog, mainView is the third row rather than a calendar.
            b.mainView = b.option3
            b.option4 = root.findViewById(R.id.repeat_row4)
            b.option5 = root.findViewById(R.id.repeat_row5)
            // labelView, titleView and repeatTypeText all reach the keep view.
            b.titleView = root.findViewById(R.id.repeat_keep)
            b.labelView = b.titleView
            b.repeatTypeText = b.titleView
            b.actionText = root.findViewById(R.id.repeat_apply)
            // cancelText and actionText are both the apply view.
            b.cancelText = b.actionText
            return b
        }
    }
}
