/*
 * Handles taps on the buttons of bottom sheet dialogs shown by MainActivity. The action number
 * given at construction chooses one of eight branches, and each reads and changes the activity's
 * public state: reminder strings and calendar, selection lists, drawer binding, view model and
 * result launcher. The reminder branches check that a date or time was chosen and that the
 * calendar is not in the past before asking the activity to schedule, and on newer systems they
 * ask for the notification permission first. Deleting copies each selected note into a
 * DeletedNotes row, removes it through the DAO, cancels its alarm and notification, then ends
 * selection mode. The last branch cancels one note's alarm and saves a copy with repeat type
 * "None". Every branch dismisses the sheet, and action 5 then ends the process.
 */
package app.listeners

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.AdsHelper
import app.binding.MainDrawerBinding
import app.viewmodel.DeletedNotesViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget
import utils.BundleUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * Holds the sheet to close, the activity whose state the branches read and change, and the action
 * number that selects a branch in onClick. Any value above 6 selects the last branch.
 */
class MainActivityClickListener2(
    @JvmField val sheet: BottomSheetDialog,
    @JvmField val activity: MainActivity,
    @JvmField val action: Int) : View.OnClickListener {

    /**
     * Takes the activity before the sheet and forwards both, with the action, to the primary
     * constructor, so callers can pass the two in either order.
     */
    constructor(activity: MainActivity, sheet: BottomSheetDialog, action: Int) : this(sheet, activity, action)

    /**
     * The tapped view is not read; the branch comes only from action. The sheet is dismissed on
     * every path, and in action 5 that happens before System.exit.
     */
    override fun onClick(view: View?) {
        val bottomSheetDialog: AppCompatDialog = this.sheet
        when (this.action) {
            0 -> {
                val INITIAL_STATE: Int = MainActivity.INITIAL_STATE
                // Action 0 schedules the reminder chosen in the sheet. The value read here is
                // discarded, but the !! makes a null currentNote throw before anything else runs.
                this.activity.currentNote!!.reminderDateTime
                val reminderTime: String? = this.activity.reminderTime
                // The pleaseSelectDateTime toast appears only when both time and date are null or
                // empty. For example, with time empty but date set, the check passes and
                // scheduling depends on reminderCalendar alone.
                if (reminderTime == null || reminderTime.length == 0) {
                    val reminderDate: String? = this.activity.reminderDate
                    if (reminderDate == null || reminderDate.length == 0) {
                        val string: String = this.activity.getString(R.string.pleaseSelectDateTime)
                        Toast.makeText(this.activity, string, 0).show()
                        bottomSheetDialog.dismiss()
                        return
                    }
                }
                val reminderCalendar: Calendar? = this.activity.reminderCalendar
                // reminderCalendar must be set by this point, whatever the date and time strings
                // hold; the !! throws when it is null.
                val reminderCalendar2: Calendar = reminderCalendar!!
                // A reminder time in the past is rejected instead of scheduled
                if (reminderCalendar2.before(Calendar.getInstance())) {
                    // The message for a past time depends on the repeat type. Yearly or monthly
                    // repeats get yearlyAlarmMsg, and any other type gets reminderCancelTimeMsg.
                    // In neither case is an alarm set.
                    if (this.activity.alarmRepeatType == this.activity.getResources()
                            .getString(R.string.yearly) || this.activity.alarmRepeatType == this.activity.getResources()
                            .getString(R.string.monthly)
                    ) {
                        val yearlyAlarmMsg: String =
                            this.activity.getString(R.string.yearlyAlarmMsg)
                        Toast.makeText(this.activity, yearlyAlarmMsg, 0).show()
                    } else {
                        val reminderCancelTimeMsg: String =
                            this.activity.getString(R.string.reminderCancelTimeMsg)
                        Toast.makeText(this.activity, reminderCancelTimeMsg, 0).show()
                    }
                } else {
                    val reminderCalendar3: Calendar = this.activity.reminderCalendar!!
                    // The activity does the scheduling itself, using the calendar and the repeat
                    // type. This branch only checks the preconditions before handing them over.
                    this.activity.scheduleAlarm(reminderCalendar3, this.activity.alarmRepeatType)
                }
                bottomSheetDialog.dismiss()
                return
            }
            1 -> {
                val INITIAL_STATE2: Int = MainActivity.INITIAL_STATE
                bottomSheetDialog.dismiss()
                // Action 1 clears both strings to empty. A later action 0 therefore shows the
                // pleaseSelectDateTime toast unless new values are chosen first.
                this.activity.reminderTime = ""
                this.activity.reminderDate = ""
                return
            }
            2 -> {
                val INITIAL_STATE3: Int = MainActivity.INITIAL_STATE
                // Opens the system screen that grants the exact alarm permission
                val launcher: ActivityResultLauncher<Intent>? = this.activity.activityResultLauncher
                val launcher2: ActivityResultLauncher<Intent> = launcher!!
                // The launcher must already be registered in the activity, because a null launcher
                // makes the !! throw before the intent is sent. The package URI names this app to
                // the settings screen.
                launcher2.launch(
                    Intent(
                        "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                        Uri.parse("package:" + this.activity.getPackageName())
                    )
                )
                // adsShown is set to true on this path only; no branch in this listener sets it
                // back.
                AdsHelper.adsShown = true
                bottomSheetDialog.dismiss()
                return
            }
            3 -> {
                val INITIAL_STATE4: Int = MainActivity.INITIAL_STATE
                val mainDrawerBinding: MainDrawerBinding = this.activity.binding
                // Action 3 makes the sync icon, footer panel and sort icon unclickable. Action 4
                // makes the same three clickable again after a delete, so the two branches work as
                // a pair.
                mainDrawerBinding.iconSync.setClickable(false)
                mainDrawerBinding.footerPanel.setClickable(false)
                mainDrawerBinding.iconSort.setClickable(false)
                bottomSheetDialog.dismiss()
                return
            }
            4 -> {
                val INITIAL_STATE5: Int = MainActivity.INITIAL_STATE
                // Action 4 deletes the selected notes. The bundle is passed with the name
                // MainActivity to the analytics object's a method, and that call is skipped when
                // MyApplication holds no such object.
                val bundle: Bundle = BundleUtils.stringBundle("value", "clickDeleteMultipleItem")
                val firebaseAnalytics: FirebaseAnalytics? = MyApplication.firebaseAnalytics
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a(bundle, "MainActivity")
                }
                // Moves every selected note to the deleted notes and cancels its reminder
                for (index in this.activity.selectedPositions) {
                    val notesList: MutableList<MyNotes>? = this.activity.notesList
                    // Each entry of selectedPositions is used as an index into notesList, so the
                    // positions must still match the current list, and notesList must be non-null.
                    val myNote: MyNotes = notesList!![index]
                    val id: Long = myNote.id
                    val date: Long = myNote.date
                    val title: String? = myNote.title
                    val time: Long = myNote.time
                    val type: NoteType = myNote.type
                    val notes: String? = myNote.notes
                    val imageAdd: ArrayList<String>? = myNote.imageAdd
                    val categoryId: Int? = myNote.categoryId
                    val background: Int? = myNote.background
                    val isPin: Boolean = myNote.isPin
                    val isArchived: Boolean = myNote.isArchived
                    val isLock: Boolean = myNote.isLock
                    val reminderDateTime: String? = myNote.reminderDateTime
                    val checklist: List<CheckItem>? = myNote.checklist
                    val fontStyle: Int? = myNote.fontStyle
                    val fontName: String? = myNote.fontName
                    val isBold: Boolean = myNote.isBold
                    val isItalic: Boolean = myNote.isItalic
                    val isUnderLine: Boolean = myNote.isUnderLine
                    val imageAndTextData: String? = myNote.imageAndTextData
                    val textGravity: String? = myNote.textGravity
                    val backgroundColor: String? = myNote.backgroundColor
                    val linkAdd: ArrayList<String>? = myNote.linkAdd
                    val documentAdd: ArrayList<String>? = myNote.documentAdd
                    val audioAdd: ArrayList<String>? = myNote.audioAdd
                    val headerFontSize: Int? = myNote.headerFontSize
                    val textFontSize: Int? = myNote.textFontSize
                    val textColor: String? = myNote.textColor
                    val alarmRepeatType: String = myNote.alarmRepeatType
                    // The first twenty arguments are positional and follow DeletedNotes' own
                    // order, which differs from MyNotes' order (imageAdd comes after background,
                    // and imageAndTextData before isBold). Reordering them could put values of the
                    // same type into the wrong fields. reminderId and isStrikeThrow are not passed
                    // here.
                    val deletedNotes = DeletedNotes(
                        id,
                        title,
                        date,
                        time,
                        type,
                        notes,
                        categoryId,
                        background,
                        imageAdd,
                        isPin,
                        isArchived,
                        isLock,
                        reminderDateTime,
                        checklist,
                        fontStyle,
                        fontName,
                        imageAndTextData,
                        isBold,
                        isItalic,
                        isUnderLine,
                        textGravity = textGravity,
                        backgroundColor = backgroundColor,
                        linkAdd = linkAdd,
                        documentAdd = documentAdd,
                        audioAdd = audioAdd,
                        headerFontSize = headerFontSize,
                        textFontSize = textFontSize,
                        textColor = textColor,
                        alarmRepeatType = alarmRepeatType
                    )
                    // The deleted copy goes through the view model. The DAO call below, with the
                    // same id, goes straight to the repository from this click handler.
                    this.activity.viewModel.insertDeletedNote(deletedNotes)
                    val deletedNotesViewModel: DeletedNotesViewModel =
                        this.activity.viewModel
                    deletedNotesViewModel.repository.noteDao().deletedNotes(myNote.id)
                    // Widget ids are looked up again for every note, and clearWidgetForNote runs
                    // only when at least one NoteDisplayWidget is placed.
                    val appWidgetIds: IntArray? =
                        AppWidgetManager.getInstance(this.activity)
                            .getAppWidgetIds(
                                ComponentName(
                                    this.activity,
                                    NoteDisplayWidget::class.java
                                )
                            )
                    if (appWidgetIds != null && appWidgetIds.size != 0) {
                        this.activity.clearWidgetForNote(myNote.id)
                    }
                    myNote.id
                    // The request code and notification id are the note id cut to Int, which keeps
                    // the low 32 bits. For example, id 42 stays 42, and id 4294967338 (2^32 + 42)
                    // also becomes 42.
                    val id2: Int = myNote.id.toInt()
                    val systemService: Any? = this.activity.getSystemService("alarm")
                    val alarmManager: AlarmManager = systemService as AlarmManager
                    val intent = Intent(this.activity, AlertReceiver::class.java)
                    intent.putExtra("id", id2)
                    // The system matches pending intents by request code and by Intent equality,
                    // which ignores extras. This intent therefore finds an alarm that was set with
                    // the same id and AlertReceiver as its target.
                    val service: PendingIntent =
                        PendingIntent.getBroadcast(this.activity, id2, intent, 67108864 or 134217728)
                    alarmManager.cancel(service)
                    // Cancelling the alarm leaves the PendingIntent itself registered, so it is
                    // cancelled too. Any notification already shown under the same id is then
                    // removed.
                    service.cancel()
                    androidx.core.app.NotificationManagerCompat.from(this.activity).cancel(id2)
                }
                // After the loop the selection state is reset. The old list is emptied before a
                // new one is assigned, so any other holder of the old list also sees it empty.
                this.activity.selectionMode = false
                this.activity.selectedPositions.clear()
                this.activity.selectedPositions = ArrayList()
                this.activity.selectedNotes.clear()
                val mainDrawerBinding2: MainDrawerBinding = this.activity.binding
                // Visibility 8 is View.GONE and hides panelFour. The title then goes back to the
                // drawerHome text.
                mainDrawerBinding2.panelFour.setVisibility(8)
                val string2: String = this.activity.getResources().getString(R.string.drawerHome)
                mainDrawerBinding2.titleText.setText(string2)
                mainDrawerBinding2.iconSync.setClickable(true)
                mainDrawerBinding2.footerPanel.setClickable(true)
                mainDrawerBinding2.iconSort.setClickable(true)
                bottomSheetDialog.dismiss()
                return
            }
            5 -> {
                val INITIAL_STATE6: Int = MainActivity.INITIAL_STATE
                bottomSheetDialog.dismiss()
                // Action 5 closes this activity and those below it in the task that share its
                // affinity, then ends the process with status 0.
                this.activity.finishAffinity()
                System.exit(0)
                // System.exit does not return, so this throw is not reached in normal operation.
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            }
            6 -> {
                val INITIAL_STATE7: Int = MainActivity.INITIAL_STATE
                // On Android 13 and later the notification permission is needed before a reminder can be set
                val i: Int = Build.VERSION.SDK_INT
                // showReminderDialog runs when the device is below API 33 or the permission is
                // already granted (checkSelfPermission returns 0). For example, on API 30 the
                // permission state does not matter and the dialog opens.
                if (i < 33 || ContextCompat.checkSelfPermission(
                        this.activity,
                        "android.permission.POST_NOTIFICATIONS"
                    ) == 0
                ) {
                    if (ContextCompat.checkSelfPermission(
                            this.activity,
                            "android.permission.POST_NOTIFICATIONS"
                        ) == -1 && i >= 33
                    ) {
                        this.activity.requestPermissions(
                            arrayOf("android.permission.POST_NOTIFICATIONS"),
                            2
                        )
                    } else {
                        this.activity.showReminderDialog()
                    }
                } else if (i > 32) {
                    val permissions: Array<String> = arrayOf("android.permission.POST_NOTIFICATIONS")
                    if (ContextCompat.checkSelfPermission(
                            this.activity,
                            permissions[0]
                        ) != 0
                    ) {
                        // From API 33, when the permission is missing, it is requested with the
                        // activity's permissionRequestCode. The answer goes to the activity's
                        // permission callback, and showReminderDialog is not called on this path.
                        ActivityCompat.requestPermissions(
                            this.activity,
                            permissions,
                            this.activity.permissionRequestCode
                        )
                    }
                }
                bottomSheetDialog.dismiss()
                return
            }
            else -> {
                val INITIAL_STATE8: Int = MainActivity.INITIAL_STATE
                // Cancels the note's reminder and saves the note without it
                val currentNote: MyNotes? = this.activity.currentNote
                // Action 7 and any other value remove the current note's reminder. currentNote
                // must be non-null. The alarm, its PendingIntent and the notification are
                // cancelled as in action 4, using the same Int id.
                val id3: Int = currentNote!!.id.toInt()
                val systemService2: Any? = this.activity.getSystemService("alarm")
                val alarmManager2: AlarmManager = systemService2 as AlarmManager
                val intent2 = Intent(this.activity, AlertReceiver::class.java)
                intent2.putExtra("id", id3)
                val service2: PendingIntent =
                    PendingIntent.getBroadcast(this.activity, id3, intent2, 67108864 or 134217728)
                alarmManager2.cancel(service2)
                service2.cancel()
                androidx.core.app.NotificationManagerCompat.from(this.activity).cancel(id3)
                val currentNote2: MyNotes? = this.activity.currentNote
                // Every field is read again through currentNote with !!, each time from the same
                // object, to build the copy below.
                val id4: Long = currentNote2!!.id
                val currentNote3: MyNotes? = this.activity.currentNote
                val date2: Long = currentNote3!!.date
                val currentNote4: MyNotes? = this.activity.currentNote
                val title2: String? = currentNote4!!.title
                val currentNote5: MyNotes? = this.activity.currentNote
                val time2: Long = currentNote5!!.time
                val currentNote6: MyNotes? = this.activity.currentNote
                val type2: NoteType = currentNote6!!.type
                val currentNote7: MyNotes? = this.activity.currentNote
                val notes2: String? = currentNote7!!.notes
                val currentNote8: MyNotes? = this.activity.currentNote
                val checklist2: List<CheckItem>? = currentNote8!!.checklist
                val currentNote9: MyNotes? = this.activity.currentNote
                val categoryId2: Int? = currentNote9!!.categoryId
                val currentNote10: MyNotes? = this.activity.currentNote
                val background2: Int? = currentNote10!!.background
                val currentNote11: MyNotes? = this.activity.currentNote
                val imageAdd2: ArrayList<String>? = currentNote11!!.imageAdd
                val currentNote12: MyNotes? = this.activity.currentNote
                val isPin2: Boolean = currentNote12!!.isPin
                val currentNote13: MyNotes? = this.activity.currentNote
                val isArchived2: Boolean = currentNote13!!.isArchived
                val currentNote14: MyNotes? = this.activity.currentNote
                val isLock2: Boolean = currentNote14!!.isLock
                val currentNote15: MyNotes? = this.activity.currentNote
                val reminderId2: String = currentNote15!!.reminderId
                val currentNote16: MyNotes? = this.activity.currentNote
                val fontStyle2: Int? = currentNote16!!.fontStyle
                val currentNote17: MyNotes? = this.activity.currentNote
                val isBold2: Boolean = currentNote17!!.isBold
                val currentNote18: MyNotes? = this.activity.currentNote
                val isItalic2: Boolean = currentNote18!!.isItalic
                val currentNote19: MyNotes? = this.activity.currentNote
                val isUnderLine2: Boolean = currentNote19!!.isUnderLine
                val currentNote20: MyNotes? = this.activity.currentNote
                val fontName2: String? = currentNote20!!.fontName
                val currentNote21: MyNotes? = this.activity.currentNote
                val imageAndTextData2: String? = currentNote21!!.imageAndTextData
                val currentNote22: MyNotes? = this.activity.currentNote
                val backgroundColor2: String? = currentNote22!!.backgroundColor
                val currentNote23: MyNotes? = this.activity.currentNote
                val linkAdd2: ArrayList<String>? = currentNote23!!.linkAdd
                val currentNote24: MyNotes? = this.activity.currentNote
                val documentAdd2: ArrayList<String>? = currentNote24!!.documentAdd
                val currentNote25: MyNotes? = this.activity.currentNote
                val audioAdd2: ArrayList<String>? = currentNote25!!.audioAdd
                val currentNote26: MyNotes? = this.activity.currentNote
                val headerFontSize2: Int? = currentNote26!!.headerFontSize
                val currentNote27: MyNotes? = this.activity.currentNote
                val textFontSize2: Int? = currentNote27!!.textFontSize
                val currentNote28: MyNotes? = this.activity.currentNote
                val textColor2: String? = currentNote28!!.textColor
                // The positional order here is MyNotes' own, with checklist before reminderId.
                // Apart from the null argument and alarmRepeatType set to "None", every value
                // comes unchanged from currentNote.
                val notes3 = MyNotes(
                    id4,
                    title2,
                    date2,
                    time2,
                    type2,
                    notes2,
                    categoryId2,
                    background2,
                    imageAdd2,
                    isPin2,
                    isArchived2,
                    isLock2,
                    null,
                    checklist2,
                    reminderId2,
                    fontStyle2,
                    fontName2,
                    imageAndTextData2,
                    isBold2,
                    isItalic2,
                    isUnderLine2,
                    currentNote19.isStrikeThrow,
                    currentNote19.textGravity,
                    backgroundColor = backgroundColor2,
                    linkAdd = linkAdd2,
                    documentAdd = documentAdd2,
                    audioAdd = audioAdd2,
                    headerFontSize = headerFontSize2,
                    textFontSize = textFontSize2,
                    textColor = textColor2,
                    alarmRepeatType = "None"
                )
                // The copy is saved through the view model's updateNote, and this branch leaves
                // the activity's currentNote object itself unchanged.
                this.activity.viewModel.updateNote(notes3)
                bottomSheetDialog.dismiss()
                return
            }
        }
    }
}
