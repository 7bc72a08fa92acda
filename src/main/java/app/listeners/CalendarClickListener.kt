/*
 * Handles clicks for CalendarActivity, and the constructor's kind chooses the action. Kind 0 opens
 * the add-note bottom sheet, kinds 1 to 3 move the main calendar (today, previous, next), 4 goes
 * back, 5 and 6 page the reminder calendar, 7 opens a time picker seeded from the note's reminder,
 * and any other value opens the repeat-option dialog. One instance is bound to one kind, so each
 * clickable view needs its own listener. Analytics events are logged only for kinds 0, 2, 3 and 4.
 * Both dialog paths reapply the saved language to the activity's resources before inflating, then
 * hand their rows to CalendarSheetClickListener, ViewOptionClickListener and
 * CalendarReminderClickListener.
 */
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
import app.binding.AddReminderBinding
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.support.ConcurrencyUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView

/**
 * activity supplies the preferences, bindings, note and theme colour used by every branch; kind is
 * fixed at construction and read only in onClick.
 */
class CalendarClickListener(val activity: CalendarActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val a = activity
        when (kind) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "AddNoteBottomSheet")
                MyApplication.firebaseAnalytics?.a(bundle, "CalendarActivity")
                // Reads the saved language code, using en as the default and also when the stored
                // value is null, and applies it to the activity's resource configuration before
                // inflation so the sheet's strings follow it.
                val t = a.getSharedPreferences("MyNotesAppCostumePreference", 0).getString("check_language", "en")
                val locale2 = androidx.datastore.preferences.protobuf.g_2.s(t ?: "en")
                val resources = a.resources
                @Suppress("DEPRECATION")
                resources.updateConfiguration(androidx.datastore.preferences.protobuf.g_2.k(resources, locale2, locale2), resources.displayMetrics)
                // The theme colour comes from preferences with a fixed fallback; Color.parseColor
                // throws on a malformed stored value, and this happens before any dialog is
                // created.
                val v = Color.parseColor(a.getSharedPreferences("MyNotesAppCostumePreference", 0).getString("theme_color", "#F9BE2B"))
                val dialog = SheetDialog(a, R.style.BottomSheetDialogTheme)
                val view = a.layoutInflater.inflate(R.layout.dialog_add_note, null, false)
                // id of the first required child that is missing
                var missingId = R.id.ll_note
                // Each successful check advances missingId before the next lookup, so if a child
                // is absent the fall-through reports the first missing one; for example, ll_note
                // found but ll_todo missing leaves missingId = R.id.ll_todo.
                if (ConcurrencyUtils.findChildViewById(view, R.id.ll_note) as LinearLayout? != null) {
                    missingId = R.id.ll_todo
                    val text = ConcurrencyUtils.findChildViewById(view, R.id.ll_todo) as LinearLayout?
                    if (text != null) {
                        missingId = R.id.ll_camera
                        val llCamera = ConcurrencyUtils.findChildViewById(view, R.id.ll_camera) as LinearLayout?
                        if (llCamera != null) {
                            missingId = R.id.txtCancel
                            if (ConcurrencyUtils.findChildViewById(view, R.id.txtCancel) as AppCompatTextView? != null) {
                                // The root becomes the sheet's content only after all four
                                // children are confirmed, and the cast requires dialog_add_note's
                                // root to be a RelativeLayout.
                                dialog.setContentView(view as RelativeLayout)
                                // Keeps the theme colour's hue at alpha 30 of 255 (about 12
                                // percent), giving a faint tint behind the camera and ll_todo
                                // rows.
                                val c = Color.argb(30, Color.red(v), Color.green(v), Color.blue(v))
                                llCamera.backgroundTintList = ColorStateList.valueOf(c); text.backgroundTintList = ColorStateList.valueOf(c)
                                // The camera row gets sheet action 0 and the ll_todo row gets
                                // action 1; both listeners receive the dialog along with the
                                // activity.
                                llCamera.setOnClickListener(CalendarSheetClickListener(a, dialog, 0)); text.setOnClickListener(CalendarSheetClickListener(a, dialog, 1))
                                dialog.show()
                                return
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the id into
                // its full resource name for the exception message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                // Jump to today: the calendar pages to the current month and selects today, which
                // reports the day like a tap.
                (a.binding.mainView as CalendarView).scrollToCurrent()
                return
            }
            2 -> {
                // Logs the previous-month tap before paging; kind 3 below mirrors this with
                // scrollToNext.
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
                // Goes through the dispatcher so registered back callbacks run before the default
                // back action.
                a.onBackPressedDispatcher.onBackPressed(); return
            }
            // Kinds 5 and 6 page the calendar in the add-reminder layout rather than the main one,
            // and log no analytics.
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
                // reminderDateTime is tried first as plain epoch milliseconds, then with the
                // d-M-yyyyHH:mm pattern; a null note or field makes parse throw, and runCatching
                // turns that into null, as it does any parse failure.
                val long: Long? = dateStr?.toLongOrNull() ?: runCatching {
                    SimpleDateFormat("d-M-yyyyHH:mm", Locale.getDefault()).parse(dateStr)?.time
                }.getOrNull()
                // Missing or non-positive values fall back to the current time, so the picker
                // opens at now when no usable reminder exists.
                val timeInMillis2 = if (long != null && long > 0L && long != timeInMillis) long else timeInMillis
                val instance = Calendar.getInstance(); instance.timeInMillis = timeInMillis2
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, so the hour
                // passed on is 0 to 23 even though the picker shows a 12-hour clock.
                val hourOfDay = instance.get(11); val minute = instance.get(12)
                val materialTimePicker = com.google.android.material.timepicker.MaterialTimePicker.Builder()
                    .setTimeFormat(com.google.android.material.timepicker.TimeFormat.CLOCK_12H)
                    .setHour(hourOfDay)
                    .setMinute(minute)
                    .setTitleText("Select Time")
                    .build()
                // The handler is built from the picker and the activity and attached as the
                // positive-button listener, so it runs when the user confirms a time.
                val timePickerLogic = com.lannetix.are.window.a_2(2, materialTimePicker, a)
                materialTimePicker.addOnPositiveButtonClickListener(timePickerLogic)
                materialTimePicker.show(a.supportFragmentManager, "TimePicker"); return
            }
            else -> {
                // reminder menu
                val t = a.getSharedPreferences("MyNotesAppCostumePreference", 0).getString("check_language", "en")
                val locale2 = androidx.datastore.preferences.protobuf.g_2.s(t ?: "en")
                val resources = a.resources
                @Suppress("DEPRECATION")
                resources.updateConfiguration(androidx.datastore.preferences.protobuf.g_2.k(resources, locale2, locale2), resources.displayMetrics)
                val alertDialogBuilder = AlertDialog.Builder(a, R.style.CustomAlertDialogTransparent)
                val inflater = a.layoutInflater
                val c = AddReminderBinding.inflateRepeat(inflater)
                // All five option icons share the activity's theme colour as their tint.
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
                alertDialogBuilder.setView(c.root as LinearLayout)
                val i = alertDialogBuilder.create()
                // ColorDrawable(0) is fully transparent, so the inflated layout's own background
                // shows instead of the default dialog frame; the !! relies on create having given
                // the dialog a window.
                i.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
                i.show()
                // The current repeat choice is read from the label's displayed text and matched
                // against the localized strings; exactly one icon gets the filled radio drawable,
                // and if the text matches none, the icons keep whatever the layout set.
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
                (c.optionOneRow as LinearLayout).setOnClickListener(ViewOptionClickListener(a, c, 0))
                (c.optionTwoRow as LinearLayout).setOnClickListener(ViewOptionClickListener(a, c, 1))
                (c.mainView as LinearLayout).setOnClickListener(ViewOptionClickListener(a, c, 2))
                (c.optionFourRow as LinearLayout).setOnClickListener(ViewOptionClickListener(a, c, 3))
                (c.optionFiveRow as LinearLayout).setOnClickListener(ViewOptionClickListener(a, c, 4))
                // Rows report indices 0 to 4 in icon order, with the third row's clicks taken by
                // mainView; the label and action text get CalendarReminderClickListener kinds 0
                // and 1 along with the shown dialog.
                c.labelView.setOnClickListener(CalendarReminderClickListener(a, i, 0))
                val actionText = c.actionText as TextView
                actionText.setOnClickListener(CalendarReminderClickListener(a, i, 1))
                // The action text colour follows the theme like the icons.
                actionText.setTextColor(a.themeColor)
                return
            }
        }
    }
}
