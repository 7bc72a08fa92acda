/*
 * Handles taps in the calendar screen's bottom sheets, with one listener class serving several
 * actions picked by the mode given at construction. Each tap runs the branch for that mode against
 * the owning CalendarActivity. The branch reads or changes the activity's fields (selected date
 * and time, reminderCalendar, repeatType, note) and calls its methods, and every branch dismisses
 * the sheet. Removing a reminder rebuilds a broadcast PendingIntent for AlertReceiver keyed by the
 * note id, cancels it and the matching notification, and saves the note without its reminder.
 */
package app.listeners

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import java.util.Calendar
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import app.ads.AdsHelper
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ActivityCompat
import utils.BundleUtils

class CalendarSheetClickListener(
    private val activity: CalendarActivity,
    private val bottomSheet: ThemedDialog,
    private val mode: Int // 0: Note, 1: Checklist, 2: Permission, 3: Notification, 4: Reminder, 5: Cancel, 6: Delete
) : View.OnClickListener {

    /**
     * Builds the cancel listener: the parameter order is swapped and mode is always 5.
     */
    constructor(bottomSheet: ThemedDialog, activity: CalendarActivity) : this(activity, bottomSheet, 5)

    /**
     * The tapped view is never inspected; the action comes only from mode, and any mode other than
     * 0 to 5 runs the last branch.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> { // Create Note
                // The bundle goes to MyApplication.firebaseAnalytics only when that is non-null;
                // the editor opens either way.
                BundleUtils.createBundle("value","clickCreateNote").let {
                    MyApplication.firebaseAnalytics?.a(it,"CalenderActivity")
                }
                val intent = Intent(activity, CreateNotesActivity::class.java)
                // Both create branches pass isUpdate as false and no note data.
                intent.putExtra("isUpdate", false)
                activity.startActivity(intent)
                bottomSheet.dismiss()
            }
            1 -> { // Create Checklist
                BundleUtils.createBundle("value","clickCreateChecklist").let {
                    MyApplication.firebaseAnalytics?.a(it,"CalenderActivity")
                }
                val intent = Intent(activity, CheckListActivity::class.java)
                intent.putExtra("isUpdate", false)
                activity.startActivity(intent)
                bottomSheet.dismiss()
            }
            2 -> { // Permission Request
                AdsHelper.adsShown = true
                // The exact-alarm settings screen is opened; its answer is read on the next save.
                activity.startActivity(
                    Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:" + activity.packageName)
                    )
                )
                bottomSheet.dismiss()
            }
            3 -> { // Notification Permission
                // This branch runs on API below 33, or when checkSelfPermission returns 0. The
                // inner test then fails, and the reminder dialog is shown.
                if (!(Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0)) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == -1 &&
                        Build.VERSION.SDK_INT >= 33) {
                        activity.requestPermissions(
                            arrayOf<String>("android.permission.POST_NOTIFICATIONS"),
                            2
                        )
                    } else {
                        activity.showReminderDialog()
                    }
                } else if (Build.VERSION.SDK_INT > 32) {
                    val notificationPermission = arrayOf<String>("android.permission.POST_NOTIFICATIONS")
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            notificationPermission[0]
                        ) != 0
                    ) {
                        ActivityCompat.requestPermissions(activity, notificationPermission, activity.permissionRequestCode)
                    }
                }
                bottomSheet.dismiss()
            }
            4 -> { // Set Reminder
                // The warning needs both the time text and the date to be null or empty. If either
                // is set the code goes on, and reminderCalendar must then be non-null for the !!
                // below.
                if ((activity.selectedTimeText == null || activity.selectedTimeText!!.isEmpty()) &&
                    (activity.selectedDate == null || activity.selectedDate!!.isEmpty())
                ) {
                    val string = activity.getString(R.string.pls_set_date_and_time)
                    Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
                    bottomSheet.dismiss()
                } else {
                    java.lang.String.valueOf(activity.reminderCalendar)
                    // before() compares with the current instant, so a reminder for 10:00 saved at
                    // 10:00:30 counts as past. In that case nothing is scheduled: a repeat type
                    // equal to the none or later string gets the past-to-future message, and any
                    // other repeat type gets the one-minute message.
                    if (activity.reminderCalendar!!.before(Calendar.getInstance())) {
                        if (activity.repeatType == activity.resources.getString(R.string.none)
                            || activity.repeatType == activity.resources.getString(R.string.later)
                        ) {
                            val string = activity.getString(R.string.alert_set_past_to_future)
                            Toast.makeText(
                                activity,
                                string,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            val string = activity.getString(R.string.alert_set_after_one_minute)
                            Toast.makeText(
                                activity,
                                string,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Only a time not before now reaches scheduleAlarm, together with the
                        // current repeatType.
                        val calendar = activity.reminderCalendar
                        activity.scheduleAlarm(calendar!!, activity.repeatType)
                    }

                    bottomSheet.dismiss()
                }
            }
            5 -> { // Cancel
                bottomSheet.dismiss()
                // With both fields emptied, the next Set Reminder tap shows the date-and-time
                // warning until new values are chosen.
                activity.selectedTimeText = ""
                activity.selectedDate = ""
            }
            else -> { // Delete
                val myNotes = activity.note
                // activity.note must be non-null. Long.toInt keeps only the low 32 bits, and that
                // one int serves as request code, id extra and notification id.
                val id = myNotes!!.id.toInt()
                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(activity, AlertReceiver::class.java)
                intent.putExtra("id", id)
                // PendingIntent matching ignores extras, so this finds a pending alarm only if it
                // was made for AlertReceiver with the same request code. If there is none, a new
                // one is created just to be cancelled.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity,
                    id,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent as PendingIntent)
                pendingIntent.cancel()
                // Cancelling by the same id also clears any notification already posted under that
                // id.
                NotificationManagerCompat.from(activity).cancel(id)

                // The note is copied unchanged except for the reminder time (null) and the repeat
                // type ("None"), then saved through the view model.
                val data: MyNotes = MyNotes(
                    myNotes.id, myNotes.title,
                    myNotes.date, myNotes.time, myNotes.type, myNotes.notes,
                    myNotes.categoryId, myNotes.background, myNotes.imageAdd,
                    myNotes.isPin, myNotes.isArchived, myNotes.isLock, null,
                    myNotes.checklist, myNotes.reminderId, myNotes.fontStyle,
                    myNotes.fontName, myNotes.imageAndTextData,
                    myNotes.isBold, myNotes.isItalic, myNotes.isUnderLine, myNotes.isStrikeThrow,
                    myNotes.textGravity, myNotes.backgroundColor, myNotes.linkAdd,
                    myNotes.documentAdd, myNotes.audioAdd, myNotes.headerFontSize,
                    myNotes.textFontSize, myNotes.textColor, "None"
                )
                activity.viewModel.updateNote(data)
                bottomSheet.dismiss()
            }
        }
    }
}
