/*
 * One View.OnClickListener class serves many unrelated buttons, dialogs and rows; the case given
 * at construction picks the branch in onClick. Each branch casts first and second to what it
 * needs: an activity, an adapter, a dialog, a picker or a row item. A click on a listener built
 * with the wrong types fails with ClassCastException. The three reminder-time branches share
 * setPickedTime, which writes the picker's time into the screen's reminderCalendar and returns the
 * label text. Other branches save security answers and PINs to "MyNotesAppCostumePreference", ask
 * for runtime permissions, move adapter selections, remove checklist rows or open screens with
 * Gson extras.
 */
package com.lannetix.are.window

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2
import app.notes.ui.ViewClickHandler
import app.notes.ui.ViewTypeAdapter
import app.notes.ui2.CategoryAdapter
import app.notes.ui2.LanguageThemeAdapter
import app.notes.ui2.MultiTypeAdapter
import app.notes.ui2.NoteEditViewHolder
import app.notes.ui2.NoteListAdapter
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import com.lannetix.are.activity.ActionClickListener
import dispatch.ItemClickHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.AppLockActivity
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.TemplateData
import notes.notepad.checklist.calendar.todolist.dataModel.ThemeColor
import notes.notepad.checklist.calendar.todolist.database.NoteType

/** The app's click listeners on windows, dialogs and rows, one case per caller. */
class a_2 private constructor(val case: Int, val first: Any?, val second: Any?, val third: Any?, val position: Int) :
    View.OnClickListener {
    /**
     * Both row constructors feed the same primary constructor and only swap the order of item and
     * position; third stays null.
     */
    constructor(adapter: Any, position: Int, item: Any, case: Int) : this(case, adapter, item, null, position)
    constructor(adapter: Any, item: Any, position: Int, case: Int) : this(case, adapter, item, null, position)

    /**
     * Clicks that are not on a row use position -1; case 9 and case 11 read a null or empty second
     * as "no PIN given".
     */
    constructor(case: Int, first: Any, second: Any?) : this(case, first, second, null, -1)
    override fun onClick(v: View) {
        when (case) {
            // Calendar reminder sheet, time picker OK: the picked time goes into reminderCalendar
            // (seconds cleared) and is shown as "hh:mm a".
            2 -> {
                val activity = second as CalendarActivity
                // The calendar is created and stored on first use, so later picks edit the same
                // instance and keep any date already set on it.
                val calendar = activity.reminderCalendar ?: Calendar.getInstance().also { activity.reminderCalendar = it }
                // Picking 14:05 sets hour 14 and minute 5 and, in an English locale, shows "02:05
                // PM".
                val text = setPickedTime(first as MaterialTimePicker, calendar)
                (activity.addReminderBinding.contentView as AppCompatTextView).text = text
                // selectedTimeText keeps the same string as the visible label.
                activity.selectedTimeText = text
            }
            // Checklist category popup, "add": the popup closes and a name dialog opens; its save
            // inserts the category (ActionClickListener 6).
            3 -> {
                val activity = first as CheckListActivity
                (second as PopupWindow).dismiss()
                // The layout is inflated without a parent because it becomes the dialog's whole
                // view.
                val content = activity.layoutInflater.inflate(R.layout.checklist_add_category, null, false)
                val edit = content.findViewById<AppCompatEditText>(R.id.add_category_edit)
                val dialog = AlertDialog.Builder(activity).setView(content).create()
                // Save hands the field, the screen and the dialog to ActionClickListener case 6;
                // Cancel only closes the dialog.
                content.findViewById<TextView>(R.id.add_category_save).setOnClickListener(ActionClickListener(edit, activity, dialog, 6))
                content.findViewById<TextView>(R.id.add_category_cancel).setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
            // Checklist reminder sheet, time picker OK: as case 2 for the checklist screen.
            4 -> {
                val activity = second as CheckListActivity
                val calendar = activity.reminderCalendar ?: Calendar.getInstance().also { activity.reminderCalendar = it }
                val text = setPickedTime(first as MaterialTimePicker, calendar)
                activity.addReminderBinding.timeText.text = text
                activity.reminderTime = text
            }
            // Intro arrow: next page, or on the last page the same as Skip (ViewClickHandler 9).
            7 -> {
                val activity = first as IntroScreenActivity
                val pager = activity.binding.viewPager as ViewPager2
                // itemCount - 1 is the last page index: with 3 pages, pages 0 and 1 move forward,
                // and page 2 acts as Skip.
                if (pager.currentItem < (second as ViewTypeAdapter).itemCount - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    // The Skip handler is called directly with the same view, so both buttons
                    // finish the intro the same way.
                    ViewClickHandler(activity, 9).onClick(v)
                }
            }
            // Main screen's reminder sheet: the picked time goes into reminderCalendar, reminderTime
            // and the sheet's time label.
            8 -> {
                val activity = second as notes.notepad.checklist.calendar.todolist.activity.MainActivity
                // Unlike case 2, a new calendar is stored on the activity only after the time is
                // set; the result is the same.
                val calendar = activity.reminderCalendar ?: Calendar.getInstance()
                val timeText = setPickedTime(first as MaterialTimePicker, calendar)
                activity.reminderCalendar = calendar
                activity.reminderTime = timeText
                activity.addReminderBinding.timeText.text = timeText
            }
            9 -> {
                // MainSecurityActivity Done: the first time, saves the app-lock question, answer and
                // PIN and turns the lock on; later, the right answer opens the PIN change.
                val activity = first as MainSecurityActivity
                val password = second as String?
                val answer = activity.binding.inputEdit.text.toString().trim()
                // An empty answer stops here, before the preferences are read or written.
                if (answer.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_answer), Toast.LENGTH_SHORT).show()
                    return
                }
                val prefs = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val savedQuestion = prefs.getString("mainMyQuestion", null)
                // The saved app-lock question tells the two modes apart: with no saved question
                // this is first-time setup, and with one it is verification.
                if (savedQuestion.isNullOrEmpty()) {
                    // The spinner's positions must follow the order of securityQuestions for the
                    // right question to be saved.
                    val question = activity.securityQuestions[activity.binding.categorySpinner.selectedItemPosition]
                    val editor = prefs.edit()
                        .putString("mainMyQuestion", question)
                        .putString("mainMyAnswer", answer)
                    // The answer is always saved, but the PIN and the lock flag are written only
                    // when a PIN came in.
                    if (!password.isNullOrEmpty()) {
                        editor.putString("myAppPassword", password).putBoolean("isAppPassword", true)
                    }
                    editor.apply()
                    Toast.makeText(activity, activity.getString(R.string.password_set_successfully), Toast.LENGTH_SHORT).show()
                    activity.finish()
                } else if (answer.equals(prefs.getString("mainMyAnswer", ""), ignoreCase = true)) {
                    val intent = Intent(activity, AppLockActivity::class.java)
                    intent.putExtra("changePass", true)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.wrong_answer), Toast.LENGTH_SHORT).show()
                }
            }

            11 -> {
                // SecurityQuestionActivity Done: forgot-PIN mode checks the answer and opens a new
                // notes PIN; otherwise saves the question and answer (and the PIN it was given).
                val activity = first as SecurityQuestionActivity
                val password = second as String?
                if (!activity.forgetPassword && activity.binding.categorySpinner.visibility != View.VISIBLE) {
                    // "Edit" on a saved question: the question list comes back to pick a new one.
                    activity.binding.categorySpinner.isEnabled = true
                    activity.binding.categorySpinner.visibility = View.VISIBLE
                    activity.binding.labelView.visibility = View.GONE
                    activity.binding.actionView.text = activity.getString(R.string.done)
                    return
                }
                val answer = activity.binding.inputEdit.text.toString().trim()
                if (answer.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_answer), Toast.LENGTH_SHORT).show()
                    return
                }
                val prefs = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                // Forgot-PIN mode checks "myAnswer", the notes-lock key, not the app lock's
                // "mainMyAnswer" from case 9; the two locks keep separate answers.
                if (activity.forgetPassword) {
                    if (answer.equals(prefs.getString("myAnswer", ""), ignoreCase = true)) {
                        val intent = Intent(activity, SetPinLockActivity::class.java)
                        intent.putExtra("forgetPass", true)
                        activity.startActivity(intent)
                        activity.finish()
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.wrong_answer), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The visible spinner supplies a newly picked question; otherwise the saved
                    // question shown in labelView is kept.
                    val question = if (activity.binding.categorySpinner.visibility == View.VISIBLE) {
                        activity.questions[activity.binding.categorySpinner.selectedItemPosition]
                    } else {
                        activity.binding.labelView.text.toString()
                    }
                    val editor = prefs.edit()
                        .putString("myQuestion", question)
                        .putString("myAnswer", answer)
                    // Only "myPassword" is written here; this branch sets no on/off flag, unlike
                    // case 9.
                    if (!password.isNullOrEmpty()) {
                        editor.putString("myPassword", password)
                    }
                    editor.apply()
                    Toast.makeText(activity, activity.getString(R.string.password_set_successfully), Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }

            // Settings' after-call dialog: ask for the phone-state (and, from Android 13, notification)
            // permission; SettingActivity continues with the overlay permission once granted.
            12 -> {
                val activity = first as notes.notepad.checklist.calendar.todolist.activity.SettingActivity
                // From API 33 (Android 13), posting notifications needs a runtime permission, so
                // it is requested together with the phone-state permission.
                val permissions = if (android.os.Build.VERSION.SDK_INT >= 33)
                    arrayOf(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.POST_NOTIFICATIONS)
                else arrayOf(android.Manifest.permission.READ_PHONE_STATE)
                // The result arrives in SettingActivity's permission callback under its
                // permissionRequestCode.
                androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, activity.permissionRequestCode)
                (second as android.app.Dialog).dismiss()
            }
            13 -> {
                // Storage-permission dialog "Allow": asks for the storage permissions; the result
                // comes back to SyncBackupActivity.onRequestPermissionsResult.
                val activity = first as SyncBackupActivity
                // The dialog is dismissed straight after the request without waiting for the
                // result, which arrives under STORAGE_PERMISSION_CODE.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    SyncBackupActivity.STORAGE_PERMISSION_CODE
                )
                (second as Dialog).dismiss()
            }

            14 -> {
                // Widget background card: it becomes the selected one and the settings screen
                // is told (ItemClickHandler 23).
                val adapter = first as app.notes.ui2.MultiTypeAdapter
                val data = second as notes.notepad.checklist.calendar.todolist.dataModel.WidgetData
                // The card's widgetData value becomes selectedIndex, and the full redraw takes the
                // mark off the card that had it before.
                adapter.selectedIndex = data.widgetData
                adapter.notifyDataSetChanged()
                // If no listener is set, the click only changes the selection.
                adapter.onItemClickAction?.onItemClick(data)
            }
            // Checklist row remove icon: the row leaves the checklist and the list.
            15 -> {
                val adapter = first as NoteListAdapter
                val holder = second as NoteEditViewHolder
                // The position is read at click time because earlier removals shift rows. A
                // detached holder gives -1, which the range check skips.
                val pos = holder.adapterPosition
                val activity = (adapter.extra as ItemClickHandler).activity as CheckListActivity
                @Suppress("UNCHECKED_CAST")
                val rows = adapter.items as ArrayList<CheckItem>
                if (pos >= 0 && pos < rows.size) {
                    val item = rows.removeAt(pos)
                    // When the activity's checklist is the adapter's own list, removeAt has
                    // already removed the item. Otherwise the item is also removed from the
                    // activity's list, which matches it by equals.
                    if (activity.checklist !== rows) activity.checklist.remove(item)
                    // notifyItemRemoved animates the change and shifts the rows below without
                    // redrawing the whole list.
                    adapter.notifyItemRemoved(pos)
                }
            }
            // Category row tapped: the adapter's listener is told which category.
            16 -> (first as CategoryAdapter).notifyListener?.onCategorySelected(second as CategoryName)
            // Trash row: a sheet offers to restore the note or to delete it for good
            // (NoteActionClickListener 0 / 1).
            17 -> {
                val adapter = first as app.notes.ui2.NoteListAdapter
                val activity = adapter.activity as notes.notepad.checklist.calendar.todolist.activity.RecyclerActivity
                val note = second as notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
                val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
                dialog.setContentView(R.layout.dialog_trash_choice)
                // The dialog_trash_choice layout must hold both ids, or the non-null assertions
                // throw.
                dialog.findViewById<View>(R.id.trash_restore)!!
                    .setOnClickListener(app.listeners.NoteActionClickListener(note, activity, dialog))
                // Restore uses the three-argument NoteActionClickListener; delete uses the one
                // whose last argument is 1.
                dialog.findViewById<View>(R.id.trash_delete)!!
                    .setOnClickListener(app.listeners.NoteActionClickListener(activity, note, dialog, 1))
                dialog.show()
            }
            // Template card: open a new note or checklist filled from the template.
            18 -> {
                val template = first as TemplateData
                val adapter = second as MultiTypeAdapter
                val activity = adapter.owner as TemplatesActivity
                // Only CHECKLIST templates open the checklist screen; every other type opens the
                // editor.
                val target = if (template.type == NoteType.CHECKLIST) CheckListActivity::class.java else CreateNotesActivity::class.java
                val intent = Intent(activity, target)
                // "isFromTemplate" is true and "isUpdate" false, whereas notes opened from a list
                // carry "isUpdate" true.
                intent.putExtra("isFromTemplate", true)
                intent.putExtra("isUpdate", false)
                intent.putExtra("notesList", Gson().toJson(template))
                // The adapter's selectedState goes along as "categoryId".
                intent.putExtra("categoryId", adapter.selectedState)
                activity.startActivity(intent)
            }
            // Theme colour row: mark it selected and hand the colour to the screen (onItemClickAction).
            19 -> {
                val adapter = first as LanguageThemeAdapter
                val color = (second as ThemeColor).themeColor
                // The colour becomes the selection key, then the full redraw marks only the
                // matching row.
                adapter.selectedCode = color
                adapter.notifyDataSetChanged()
                // The callback is nullable and runs only when the screen has set it.
                adapter.onItemClickAction?.invoke(color)
            }
        }
    }

    /** A reminder sheet's time picker OK: the picked time into [calendar] (seconds cleared), as "hh:mm a". */
    private fun setPickedTime(picker: MaterialTimePicker, calendar: Calendar): String {
        // Only the time fields change, so the calendar keeps its date; the picker's hour is in the
        // 0–23 range that HOUR_OF_DAY expects.
        calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
        calendar.set(Calendar.MINUTE, picker.minute)
        // Seconds and milliseconds are cleared so a reminder built from this calendar falls
        // exactly on the minute.
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // "hh" is the zero-padded 12-hour clock and "a" the AM/PM marker for the default locale,
        // so 00:30 shows as "12:30 AM".
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.time)
    }
}
