/*
 * Handles the buttons on a deleted note's bottom sheet, and the action code picks the work. Code 0
 * copies the deleted note into a MyNotes row with the same id, inserts it through the notes DAO
 * and removes the trash row. Code 1 opens a second confirmation sheet whose delete button is
 * another instance of this listener with code 2. Any other code removes the trash row and cancels
 * the note's alarm, pending intent and notification. Each branch logs an analytics event first and
 * dismisses its sheet last.
 */
package app.listeners

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context.ALARM_SERVICE
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.preferences.protobuf.g_2
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.RecyclerActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import androidx.core.app.NotificationManagerCompat as NotificationCanceller
import utils.BundleUtils

class NoteActionClickListener(
    val activity: RecyclerActivity,
    val note: DeletedNotes,
    val dialog: ThemedDialog,
    action: Int
) : View.OnClickListener {

    val action = action

    /**
     * This alternate constructor takes the note first and always builds a restore listener (action
     * 0).
     */
    constructor(note: DeletedNotes, activity: RecyclerActivity, dialog: ThemedDialog) :
        this(activity, note, dialog, 0)

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val bundle = BundleUtils.stringBundle("value", "clickRestoreItem")
                // The safe call skips the event when firebaseAnalytics is null; the same holds in
                // the other branches.
                MyApplication.firebaseAnalytics?.a(bundle, "RecyclerActivity")

                // Stroke paths and list selection keep their defaults
                val noteToRestore = MyNotes(
                    id = note.id,
                    title = note.title,
                    date = note.date,
                    time = note.time,
                    type = note.type,
                    notes = note.notes,
                    categoryId = note.categoryId,
                    background = note.background,
                    imageAdd = note.imageAdd,
                    isPin = note.isPin,
                    isArchived = note.isArchived,
                    isLock = note.isLock,
                    reminderDateTime = note.reminderDateTime,
                    checklist = note.checklist,
                    fontStyle = note.fontStyle,
                    fontName = note.fontName,
                    imageAndTextData = note.imageAndTextData,
                    isBold = note.isBold,
                    isItalic = note.isItalic,
                    isUnderLine = note.isUnderLine,
                    textGravity = note.textGravity,
                    backgroundColor = note.backgroundColor,
                    linkAdd = note.linkAdd,
                    documentAdd = note.documentAdd,
                    audioAdd = note.audioAdd,
                    headerFontSize = note.headerFontSize,
                    textFontSize = note.textFontSize,
                    textColor = note.textColor,
                    alarmRepeatType = note.alarmRepeatType
                )
                val viewModel = activity.viewModel
                val repository = viewModel.repository
                // The restored row keeps the deleted note's id, so the trash row is then removed
                // by that same id.
                repository.notesDao.insert(noteToRestore)
                note.id
                viewModel.repository.deletedNotesDao.deletedNotes(note.id)

                dialog.dismiss()
            }

            1 -> {
                val bundle = BundleUtils.stringBundle("value", "deleteItemClick")
                MyApplication.firebaseAnalytics?.a(bundle, "RecyclerActivity")

                // The saved language code, or "en" when it is missing or null, goes through g_2
                // into the resource configuration before the confirmation layout below is inflated
                // and its text is read.
                val prefs = activity.getSharedPreferences("MyNotesAppCostumePreference",
                    MODE_PRIVATE
                )
                val str = prefs.getString("check_language", "en")
                val locale = g_2.s(str ?: "en")
                val res = activity.resources
                res.updateConfiguration(g_2.k(res, locale, locale), res.displayMetrics)

                // This local dialog shadows the dialog property. The property is the sheet that
                // opened this branch, and it is dismissed only after the new sheet is shown.
                val dialog = ThemedDialog(activity, R.style.MyCustom)
                dialog.setContentView(R.layout.ask_for_delete_confirmation)
                val btn_cancel = dialog.findViewById<TextView?>(R.id.btn_cancel)
                val btn_delete = dialog.findViewById<TextView?>(R.id.btn_delete)
                val deleteIcon = dialog.findViewById<ImageView?>(R.id.deleteIcon)
                val txt = dialog.findViewById<TextView?>(R.id.dialogText)
                btn_delete?.setTextColor(ColorStateList.valueOf(activity.themeColor))
                deleteIcon?.imageTintList = ColorStateList.valueOf(activity.themeColor)
                txt?.text = activity.getString(R.string.delete_item)

                // The !! throws if the layout lacks either button id.
                btn_cancel!!.setOnClickListener(DialogDismissClickListener(dialog, 25))
                // The code-2 listener receives the confirmation dialog as its dialog, so a
                // confirmed delete dismisses that sheet rather than the original one.
                btn_delete!!.setOnClickListener(
                    NoteActionClickListener(activity, note, dialog, 2)
                )
                dialog.show()

                this.dialog.dismiss()
            }

            else -> {
                val bundle = BundleUtils.stringBundle("value", "clickDeletePermanentlyItem")
                MyApplication.firebaseAnalytics?.a(bundle, "RecyclerActivity")

                activity.viewModel.repository.deletedNotesDao.deletedNotes(note.id)
                // The Int form of the id serves as the request code, the intent extra and the
                // notification id, so cancellation reaches only an alarm and notification
                // registered under that same number.
                val alarmId = note.id.toInt()
                val alarmManager = activity.getSystemService(ALARM_SERVICE) as AlarmManager
                val alarmIntent = Intent(activity, AlertReceiver::class.java)
                alarmIntent.putExtra("id", alarmId)
                // PendingIntents are matched by request code and intent target, not by extras, so
                // this rebuilt intent identifies an earlier alarm made the same way.
                // FLAG_IMMUTABLE is required on recent Android targets.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity, alarmId, alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent)
                // Cancelling the PendingIntent itself stops it from being sent again once the
                // alarm is removed.
                pendingIntent.cancel()
                val canceller = NotificationCanceller.from(activity)
                canceller.cancel(alarmId)

                dialog.dismiss()
            }
        }
    }
}
