package app.listeners

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.alert.DialogParams
import app.binding.AddReminderBinding
import app.calendarkit.CalendarMath
import app.calendarkit.MonthPageView
import app.calendarkit.WeekPageView
import app.dialogs.AlertDialogBuilder
import app.sheet.SheetDialog
import app.views.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView

/**
 * This is one click handler for the calendar screen, and kind selects the action. Kinds 0 to 4 act
 * on the main calendar, 5 and 6 page the add-reminder calendar, 7 opens the time picker, and any
 * other kind opens the reminder menu.
 */
class CalendarClickListener(val activity: CalendarActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val a = activity
        when (kind) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "AddNoteBottomSheet")
                // The analytics event is skipped when firebaseAnalytics is null.
                MyApplication.firebaseAnalytics?.a(bundle, "CalendarActivity")
                // The saved language, "en" by default, is applied to the activity's resources
                // before inflating, so the sheet's strings use it.
                val t = a.getSharedPreferences("MyNotesAppCostumePreference", 0).getString("check_language", "en")
                val locale2 = androidx.datastore.preferences.protobuf.g_2.s(t ?: "en")
                val resources = a.resources
                @Suppress("DEPRECATION")
                resources.updateConfiguration(androidx.datastore.preferences.protobuf.g_2.k(resources, locale2, locale2), resources.displayMetrics)
                // The theme colour falls back to #F9BE2B. parseColor throws on a malformed stored
                // value.
                val v = Color.parseColor(a.getSharedPreferences("MyNotesAppCostumePreference", 0).getString("theme_color", "#F9BE2B"))
                val dialog = SheetDialog(a, R.style.BottomSheetDialogTheme)
                val view = a.layoutInflater.inflate(R.layout.dialog_add_note, null, false)
                // id of the first required child that is missing
                var missingId = R.id.ll_note
                if (ViewUtils.findChildById(view, R.id.ll_note) as LinearLayout? != null) {
                    missingId = R.id.ll_todo
                    val text = ViewUtils.findChildById(view, R.id.ll_todo) as LinearLayout?
                    if (text != null) {
                        missingId = R.id.ll_camera
                        val llCamera = ViewUtils.findChildById(view, R.id.ll_camera) as LinearLayout?
                        if (llCamera != null) {
                            missingId = R.id.txtCancel
                            if (ViewUtils.findChildById(view, R.id.txtCancel) as AppCompatTextView? != null) {
                                dialog.setContentView(view as RelativeLayout)
                                val c = Color.argb(30, Color.red(v), Color.green(v), Color.blue(v))
                                llCamera.backgroundTintList = ColorStateList.valueOf(c); text.backgroundTintList = ColorStateList.valueOf(c)
                                llCamera.setOnClickListener(AddNoteOptionListener(a, dialog, 0)); text.setOnClickListener(AddNoteOptionListener(a, dialog, 1))
                                dialog.show()
                                return
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                val calendarView = a.binding.mainView as CalendarView; val calendarView2 = calendarView.delegate
                // The jump to today happens only when the current date lies inside the calendar's
                // range. Otherwise the click does nothing.
                if (calendarView.isInRange(calendarView2.currentDate)) {
                    calendarView2.createCurrentDate()
                    calendarView2.indexDate = calendarView2.createCurrentDate()
                    calendarView2.selectedDate = calendarView2.indexDate; calendarView2.refreshSelection()
                    calendarView.weekBar.onDateSelected(calendarView2.selectedDate, calendarView2.weekStart)
                    // Visibility 0 is View.VISIBLE. The month pager is updated when it is showing,
                    // and the week pager otherwise.
                    if (calendarView.monthPager.visibility == 0) {
                        calendarView.monthPager.scrollingToCurrent = true; val monthViewPager = calendarView.monthPager; val calendarLayout = monthViewPager.delegate
                        // The month page position counts months from the first month. For example,
                        // two years past minYear in month 3 with minYearMonth 1 gives 24 + 3 - 1 =
                        // 26. scrollingToCurrent is cleared when the pager is already on that
                        // page, since staying put involves no scroll.
                        val year = (calendarLayout.currentDate.year - calendarLayout.minYear) * 12 + calendarLayout.currentDate.month - calendarLayout.minYearMonth; if (monthViewPager.currentItem == year) monthViewPager.scrollingToCurrent = false
                        monthViewPager.setCurrentItem(year, false)
                        // find month view by tag
                        val monthView = monthViewPager.findViewWithTag<MonthPageView>(year)
                        // A page with that tag may not exist yet, so it is updated only if found.
                        if (monthView != null) { monthView.setSelectedCalendar(monthViewPager.delegate.currentDate); monthView.invalidate(); val layout = monthViewPager.parentLayout; layout?.setSelectedPosition(monthView.dates.indexOf(monthViewPager.delegate.currentDate)) }
                        // The select listener fires only while the pager is visible.
                        if (monthViewPager.delegate.selectListener != null && monthViewPager.visibility == 0) monthViewPager.delegate.selectListener.onSelected(monthViewPager.delegate.selectedDate)
                        calendarView.weekPager.updateSelected(calendarView2.indexDate)
                    } else {
                        val weekViewPager = calendarView.weekPager; weekViewPager.scrollingToCurrent = true; val year3 = weekViewPager.delegate
                        // The week index from CalendarMath is one more than the page position,
                        // hence the - 1.
                        val year2 = CalendarMath.weekIndexFrom(year3.currentDate, year3.minYear, year3.minYearMonth, year3.minYearDay, year3.weekStart) - 1; if (weekViewPager.currentItem == year2) weekViewPager.scrollingToCurrent = false
                        weekViewPager.setCurrentItem(year2, false)
                        // find week view by tag
                        val weekView = weekViewPager.findViewWithTag<WeekPageView>(year2)
                        if (weekView != null) { weekView.selectDate(weekViewPager.delegate.currentDate, false); weekView.setSelectedCalendar(weekViewPager.delegate.currentDate); weekView.invalidate() }
                        if (weekViewPager.delegate.selectListener != null && weekViewPager.visibility == 0) weekViewPager.delegate.selectListener.onSelected(weekViewPager.delegate.selectedDate)
                        // The inner listener hears of the week selection only while the week pager
                        // is visible.
                        if (weekViewPager.visibility == 0) { val monthSelectView = weekViewPager.delegate; monthSelectView.innerListener.onWeekDateSelected(monthSelectView.currentDate, false) }
                        val localDate = CalendarMath.weekOfMonth(weekViewPager.delegate.currentDate, weekViewPager.delegate.weekStart)
                        weekViewPager.parentLayout.updateSelectedWeek(localDate)
                    }
                    // The year page position is the number of years past minYear; for example,
                    // minYear + 3 gives page 3.
                    calendarView.yearPager.setCurrentItem(calendarView2.currentDate.year - calendarView.yearPager.delegate.minYear, false)
                }
                return
            }
            2 -> {
                val bundle = Bundle()
                bundle.putString("value", "CalPreviousClick")
                MyApplication.firebaseAnalytics?.a(bundle, "CalendarActivity")
                (a.binding.mainView as CalendarView).scrollToPrevious(); return
            }
            3 -> {
                val bundle = Bundle()
                bundle.putString("value", "CalNextClick")
                MyApplication.firebaseAnalytics?.a(bundle, "CalendarActivity")
                (a.binding.mainView as CalendarView).scrollToNext(); return
            }
            4 -> {
                val bundle = Bundle()
                bundle.putString("value", "onBack")
                MyApplication.firebaseAnalytics?.a(bundle, "CalendarActivity")
                a.onBackPressedDispatcher.c(); return
            }
            5 -> {
                (a.addReminderBinding.mainView as CalendarView).scrollToPrevious(); return
            }
            6 -> {
                (a.addReminderBinding.mainView as CalendarView).scrollToNext(); return
            }
            7 -> {
                val note = a.note
                // reminder time → time picker
                val dateStr = note?.reminderDateTime
                val timeInMillis = System.currentTimeMillis()
                // reminderDateTime may hold epoch milliseconds or text in d-M-yyyyHH:mm form, with
                // nothing between the year and the hour.
                val long: Long? = dateStr?.toLongOrNull() ?: runCatching {
                    SimpleDateFormat("d-M-yyyyHH:mm", Locale.getDefault()).parse(dateStr)?.time
                }.getOrNull()
                // A missing, unparsable, zero or negative value falls back to the current time.
                val timeInMillis2 = if (long != null && long > 0L && long != timeInMillis) long else timeInMillis
                val instance = Calendar.getInstance(); instance.timeInMillis = timeInMillis2
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the picker
                // opens at the 24-hour hour and the minute.
                val hourOfDay = instance.get(11); val minute = instance.get(12)
                val timeFormat = com.google.android.material.timepicker.l_2()
                timeFormat.e(0); timeFormat.d(0); timeFormat.d(hourOfDay); timeFormat.e(minute)
                val materialTimePicker = com.google.android.material.timepicker.i_2()
                val bundle = Bundle()
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeFormat)
                bundle.putInt("TIME_PICKER_TITLE_RES", 0)
                bundle.putCharSequence("TIME_PICKER_TITLE_TEXT", "Select Time")
                bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0)
                materialTimePicker.arguments = bundle
                val timePickerLogic = com.lannetix.are.window.a_2(2, materialTimePicker, a)
                materialTimePicker.h.add(timePickerLogic)
                materialTimePicker.show(a.supportFragmentManager, "TimePicker"); return
            }
            else -> {
                // reminder menu
                val t = a.getSharedPreferences("MyNotesAppCostumePreference", 0).getString("check_language", "en")
                // The saved language is applied again here so the reminder menu is inflated with
                // its strings.
                val locale2 = androidx.datastore.preferences.protobuf.g_2.s(t ?: "en")
                val resources = a.resources
                @Suppress("DEPRECATION")
                resources.updateConfiguration(androidx.datastore.preferences.protobuf.g_2.k(resources, locale2, locale2), resources.displayMetrics)
                val alertDialogBuilder = AlertDialogBuilder(a, R.style.CustomAlertDialogTransparent)
                val inflater = a.layoutInflater
                val c = AddReminderBinding.inflateRepeat(inflater)
                // All five option icons take the activity's theme colour as their tint.
                val list = ColorStateList.valueOf(a.themeColor)
                val optionOneIcon = c.optionOneIcon as ImageView
                optionOneIcon.imageTintList = list
                val optionTwoIcon = c.optionTwoIcon as ImageView
                optionTwoIcon.imageTintList = list
                val optionThreeIcon = c.optionThreeIcon as ImageView
                optionThreeIcon.imageTintList = list
                val optionFourIcon = c.optionFourIcon
                optionFourIcon.imageTintList = list
                val optionFiveIcon = c.optionFiveIcon as ImageView
                optionFiveIcon.imageTintList = list
                (alertDialogBuilder.params as DialogParams).view = c.root as LinearLayout
                val i = alertDialogBuilder.create()
                // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                // background shows.
                i.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
                i.show()
                // The row whose label matches the current reminder label gets the filled radio.
                // When nothing matches, every icon keeps its inflated image.
                val s = (a.addReminderBinding.labelView as AppCompatTextView).text.toString()
                if (s == a.getString(R.string.timeNever)) {
                    optionOneIcon.setImageResource(R.drawable.radio_brn_bg)
                    optionTwoIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionThreeIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFourIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFiveIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                } else if (s == a.getString(R.string.timeOnTime)) {
                    optionOneIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                    optionTwoIcon.setImageResource(R.drawable.radio_brn_bg); optionThreeIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFourIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFiveIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                } else if (s == a.getString(R.string.timeTomorrow)) {
                    optionOneIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                    optionTwoIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionThreeIcon.setImageResource(R.drawable.radio_brn_bg); optionFourIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFiveIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                } else if (s == a.getString(R.string.timeNextWeek)) {
                    optionOneIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                    optionTwoIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionThreeIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFourIcon.setImageResource(R.drawable.radio_brn_bg); optionFiveIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                } else if (s == a.getString(R.string.timeNextYear)) {
                    optionOneIcon.setImageResource(R.drawable.radio_brn_bg_no_fill)
                    optionTwoIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionThreeIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFourIcon.setImageResource(R.drawable.radio_brn_bg_no_fill); optionFiveIcon.setImageResource(R.drawable.radio_brn_bg)
                }
                (c.optionOneRow as LinearLayout).setOnClickListener(ReminderOptionListener(a, c, 0))
                (c.optionTwoRow as LinearLayout).setOnClickListener(ReminderOptionListener(a, c, 1))
                (c.mainView as LinearLayout).setOnClickListener(ReminderOptionListener(a, c, 2))
                (c.optionFourRow as LinearLayout).setOnClickListener(ReminderOptionListener(a, c, 3))
                (c.optionFiveRow as LinearLayout).setOnClickListener(ReminderOptionListener(a, c, 4))
                // Both listeners receive dialog i, which is already shown. labelView uses index 0
                // and actionText uses index 1.
                c.labelView.setOnClickListener(ReminderDialogListener(a, i, 0))
                val actionText = c.actionText as TextView
                actionText.setOnClickListener(ReminderDialogListener(a, i, 1))
                actionText.setTextColor(a.themeColor)
                return
            }
        }
    }
}
