/*
 * Runs one of many click handlers, chosen by the integer action, over three untyped arguments that
 * the handler casts to the types it needs. If the creator pairs an action with the wrong
 * arguments, the cast throws ClassCastException at click time, not at construction. Actions 1, 2,
 * 11 and 13 move a note to the deleted-notes table. They copy every field into DeletedNotes,
 * remove the note row, cancel the reminder alarm and notification keyed by the note id, then
 * dismiss the confirmation sheet. Other actions rename, add or delete categories, toggle lock
 * state and start PIN setup, build the audio recording dialog, validate and append a link, toggle
 * feedback options, or move a single-row selection. State lives in the activities passed in
 * (locked, linkList, selectedItems, audioBinding), which these handlers read and change in place.
 */
package com.lannetix.are.activity

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Patterns
import android.view.View
import android.widget.Chronometer
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.g_2
import app.notes.ui2.MultiTypeAdapter as SelectionAdapter
import app.notes.ui2.ImageItemViewHolder as SelectionViewHolder
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import utils.BundleUtils
import com.visualizer.amplitude.AudioRecordView
import app.binding.ListScreenBinding
import androidx.appcompat.app.AlertDialog as AppAlertDialog
import layoutbinding.DialogViewBinding
import app.listeners.CategoryUpdateClickListener
import app.listeners.CreateNotesCallback2
import app.listeners.CreateNotesClickListener
import app.listeners.DismissClickListener as DialogDismissListener
import listeners.RecorderControlListener
import notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.RateFeedBackActivity
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import app.support.ConcurrencyUtils
import app.dialogs.CardBinding as DialogAddImageLayoutBinding

/**
 * Click listener shared by several screens; [action] selects which handler runs
 * and the three arguments are interpreted by that handler.
 */
class ActionClickListener(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is used only by action 0, which forwards it. Any action outside 0 to 13
     * falls to the else branch, so an unexpected number is treated as a selection-list click.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The holder is cast first, so a wrong tertiary type fails before the adapter or
                // view casts run.
                val holder = tertiary as MediaSelectAdapter.MediaSelectViewHolder
                // The selection logic lives in the view holder's static onItemClick. This branch
                // only unpacks the arguments and passes the adapter, the secondary view, the
                // holder and the clicked view in that order.
                MediaSelectAdapter.MediaSelectViewHolder.onItemClick(
                    primary as MediaSelectAdapter,
                    secondary as View,
                    holder,
                    view
                )
            }

            1 -> {
                // Action 1 is the delete confirmation on the archive screen. Primary is the note,
                // secondary the activity, and tertiary the bottom sheet that gets closed at the
                // end.
                val deleteNotes = primary as MyNotes
                val archiveActivity = secondary as ArchiveDataActivity
                val dialog = tertiary as ThemedDialog
                // The key/value pair and screen name reach firebaseAnalytics only when it is
                // non-null; the safe call skips it otherwise and the delete still proceeds.
                val clickDelete = BundleUtils.of("value", "clickDelete")
                MyApplication.firebaseAnalytics?.a(clickDelete, "ArchiveDataActivity")
                // The first twenty fields are passed by position, so their order must match the
                // DeletedNotes constructor. The rest are named. A field added to MyNotes but not
                // listed here is not carried into the deleted copy.
                val deletedNotes = DeletedNotes(
                    deleteNotes.id,
                    deleteNotes.title,
                    deleteNotes.date,
                    deleteNotes.time,
                    deleteNotes.type,
                    deleteNotes.notes,
                    deleteNotes.categoryId,
                    deleteNotes.background,
                    deleteNotes.imageAdd,
                    deleteNotes.isPin,
                    deleteNotes.isArchived,
                    deleteNotes.isLock,
                    deleteNotes.reminderDateTime,
                    deleteNotes.checklist,
                    deleteNotes.fontStyle,
                    deleteNotes.fontName,
                    deleteNotes.imageAndTextData,
                    deleteNotes.isBold,
                    deleteNotes.isItalic,
                    deleteNotes.isUnderLine,
                    textGravity = deleteNotes.textGravity,
                    backgroundColor = deleteNotes.backgroundColor,
                    linkAdd = deleteNotes.linkAdd,
                    documentAdd = deleteNotes.documentAdd,
                    audioAdd = deleteNotes.audioAdd,
                    headerFontSize = deleteNotes.headerFontSize,
                    textFontSize = deleteNotes.textFontSize,
                    textColor = deleteNotes.textColor,
                    alarmRepeatType = deleteNotes.alarmRepeatType
                )
                // The deleted copy is inserted before the note row is removed. If the insert
                // throws, the delete line never runs and the note stays where it was.
                archiveActivity.viewModel.repository.deletedNotesDao.insertDeletedNotes(deletedNotes)
                archiveActivity.viewModel.repository.notesDao.deletedNotes(deleteNotes.id)
                // This one int serves three roles: the PendingIntent request code, the "id" extra,
                // and the notification id. All three must agree with the values used when the
                // reminder was set up, or the cancels below find nothing.
                val identifier = deleteNotes.id.toInt()
                // "alarm" is the value of Context.ALARM_SERVICE, so the cast to AlarmManager
                // holds.
                val alarmManager = archiveActivity.getSystemService("alarm") as AlarmManager
                val intent = Intent(archiveActivity, AlertReceiver::class.java)
                intent.putExtra("id", identifier)
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                val broadcast = PendingIntent.getBroadcast(archiveActivity, identifier, intent, 201326592)
                // AlarmManager.cancel removes any alarm registered with a matching PendingIntent.
                // The PendingIntent is then cancelled itself so no stale token survives. Both
                // calls are harmless when no reminder was ever scheduled.
                alarmManager.cancel(broadcast)
                broadcast.cancel()
                // This removes a posted reminder notification with the same id. It does nothing
                // when none is showing.
                NotificationManagerCompat.from(archiveActivity).cancel(identifier)
                // The sheet is dismissed only after all the work above. An exception earlier
                // leaves it open.
                dialog.dismiss()
            }

            2 -> {
                // Action 2 is the same delete flow started from the calendar screen. It adds a
                // widget clean-up step that the archive branch lacks.
                val myNotes2 = primary as MyNotes
                val calendarActivity = secondary as CalendarActivity
                val dialog = tertiary as ThemedDialog
                val clickDeleteNotes = BundleUtils.of("value", "clickDeleteNotes")
                // The screen name passed here is "MainActivity", not the calendar screen's name,
                // so these events are counted together with the main-screen deletes.
                MyApplication.firebaseAnalytics?.a(clickDeleteNotes, "MainActivity")
                val deletedNotes = DeletedNotes(
                    myNotes2.id,
                    myNotes2.title,
                    myNotes2.date,
                    myNotes2.time,
                    myNotes2.type,
                    myNotes2.notes,
                    myNotes2.categoryId,
                    myNotes2.background,
                    myNotes2.imageAdd,
                    myNotes2.isPin,
                    myNotes2.isArchived,
                    myNotes2.isLock,
                    myNotes2.reminderDateTime,
                    myNotes2.checklist,
                    myNotes2.fontStyle,
                    myNotes2.fontName,
                    myNotes2.imageAndTextData,
                    myNotes2.isBold,
                    myNotes2.isItalic,
                    myNotes2.isUnderLine,
                    textGravity = myNotes2.textGravity,
                    backgroundColor = myNotes2.backgroundColor,
                    linkAdd = myNotes2.linkAdd,
                    documentAdd = myNotes2.documentAdd,
                    audioAdd = myNotes2.audioAdd,
                    headerFontSize = myNotes2.headerFontSize,
                    textFontSize = myNotes2.textFontSize,
                    textColor = myNotes2.textColor,
                    alarmRepeatType = myNotes2.alarmRepeatType
                )
                // As in action 1, the insert comes before the delete so a failed insert leaves the
                // note in place.
                calendarActivity.viewModel.repository.deletedNotesDao.insertDeletedNotes(deletedNotes)
                calendarActivity.viewModel.repository.notesDao.deletedNotes(myNotes2.id)
                // The request code, extra and notification id all come from the same note id, as
                // explained for action 1.
                val identifier2 = myNotes2.id.toInt()
                val alarmManager = calendarActivity.getSystemService("alarm") as AlarmManager
                val intent = Intent(calendarActivity, AlertReceiver::class.java)
                intent.putExtra("id", identifier2)
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                val broadcast = PendingIntent.getBroadcast(calendarActivity, identifier2, intent, 201326592)
                alarmManager.cancel(broadcast)
                broadcast.cancel()
                NotificationManagerCompat.from(calendarActivity).cancel(identifier2)
                // getAppWidgetIds returns the ids of every placed NoteDisplayWidget instance. An
                // empty array means no widget is on the home screen, so clearing can be skipped.
                val intArray = AppWidgetManager.getInstance(calendarActivity).getAppWidgetIds(
                    ComponentName(calendarActivity, NoteDisplayWidget::class.java)
                )
                // The null check guards the platform return. clearWidget runs only when at least
                // one widget instance exists.
                if (intArray != null && intArray.isNotEmpty()) {
                    calendarActivity.clearWidget(myNotes2.id)
                }
                // The sheet is dismissed only after the deletion, the alarm cancel and any widget
                // clear have finished.
                dialog.dismiss()
            }

            3 -> {
                // Action 3 opens the rename dialog from a category's popup menu. The popup is
                // dismissed before the dialog is built so the two are not shown together.
                val popupWindow = primary as PopupWindow
                val categoryActivity = secondary as CategoryActivity
                val categoryName = tertiary as CategoryName
                val clickRenameCategory = BundleUtils.of("value", "clickRenameCategory")
                MyApplication.firebaseAnalytics?.a(clickRenameCategory, "CategoryActivity")
                popupWindow.dismiss()
                // Apply the saved app language before building the dialog
                val language = categoryActivity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                    .getString("check_language", "en")
                val locale = g_2.s(language ?: "en")
                val resources = categoryActivity.resources
                // This rewrites the activity's shared Resources configuration, not a copy. The
                // locale therefore also applies to strings the activity loads after this dialog
                // closes.
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)
                // The builder takes a theme resource id alongside the activity context.
                val alertDialog = AlertDialogBuilder(categoryActivity, 2132017517)
                val inflate = categoryActivity.layoutInflater.inflate(2131558494, null)
                alertDialog.setView(inflate)
                // These views are looked up by id in the freshly inflated layout. If the layout
                // lacks one, the lookup yields null and the first use below throws a
                // NullPointerException.
                val findViewById = inflate.findViewById<AppCompatEditText>(2131362092)
                val findViewById2 = inflate.findViewById<TextView>(2131362956)
                val findViewById3 = inflate.findViewById<TextView>(2131362996)
                val show = alertDialog.create()
                // The saved theme colour defaults to "#F9BE2B". Color.parseColor throws
                // IllegalArgumentException if the stored string is malformed, so a bad preference
                // value stops the dialog from opening.
                findViewById3.setTextColor(
                    Color.parseColor(
                        categoryActivity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                            .getString("theme_color", "#F9BE2B")
                    )
                )
                inflate.findViewById<AppCompatTextView>(2131363008)
                    .setText(categoryActivity.resources.getString(2131951842))
                // The field is pre-filled with the current title and the cursor is placed at its
                // end. For example, "Work" puts the cursor at index 4, so typing appends to the
                // name.
                findViewById.setText(categoryName.title)
                findViewById.setSelection(findViewById.text!!.length)
                findViewById.requestFocus()
                // The save button gets the edit text, the category, the activity and the dialog.
                // Reading the new name and closing the dialog are left to
                // CategoryUpdateClickListener.
                findViewById3.setOnClickListener(
                    CategoryUpdateClickListener(findViewById, categoryName, categoryActivity, show)
                )
                // The cancel button only needs the dialog, passed with mode 0 to the dismiss
                // listener.
                findViewById2.setOnClickListener(DialogDismissListener(show, 0))
                // The window exists after create(), which is why create() runs before this line
                // and show() after it.
                val window = show.window!!
                // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                // background is visible.
                window.setBackgroundDrawable(ColorDrawable(0))
                show.show()
            }

            4 -> {
                // Action 4 deletes a category after confirmation. Primary is the activity,
                // secondary the category, and tertiary the dialog to close.
                val categoryActivity = primary as CategoryActivity
                val categoryName = secondary as CategoryName
                val dialog = tertiary as Dialog
                // Notes in the category are removed first, then the category row. If the second
                // call throws, the category remains but its notes are already gone. Both DAO calls
                // run synchronously on the click thread as written.
                categoryActivity.viewModel.repository.categoryDao.deleteNotesByCategory(categoryName.id.toInt())
                categoryActivity.viewModel.repository.categoryDao.deletedCategory(categoryName.id)
                dialog.dismiss()
            }

            5 -> {
                // Action 5 toggles the lock flag of the checklist being edited, from its options
                // bottom sheet.
                val onClickLockListener = primary as CheckListActivity
                val onClickLockListener2 = secondary as ThemedDialog
                val lockBinding = tertiary as ListScreenBinding
                val clickLockCheckList = BundleUtils.of("value", "clickLockCheckList")
                MyApplication.firebaseAnalytics?.a(clickLockCheckList, "CheckListActivity")
                // The old value is captured before the flip, so the PIN check below runs only when
                // the list goes from unlocked to locked.
                val wasLocked = onClickLockListener.locked
                // The flag flips before any PIN exists. When PIN setup is launched below, locked
                // is already true.
                onClickLockListener.locked = !wasLocked
                if (!wasLocked) {
                    val string = onClickLockListener.getSharedPreferences("MyNotesAppCostumePreference", 0)
                        .getString("myPassword", null)
                    // No PIN yet: ask the user to set one
                    if (string.isNullOrEmpty()) {
                        ConcurrencyUtils.isSettingPin = true
                        val intent = Intent(onClickLockListener, SetPinLockActivity::class.java)
                        intent.putExtra("changePass", false)
                        intent.putExtra("forgetPass", false)
                        onClickLockListener.startActivity(intent)
                        onClickLockListener2.dismiss()
                    }
                }
                // The icon and label follow the new state. Example: locked false with a PIN stored
                // becomes true, shows icon 2131231088 and string 2131952241, and the sheet stays
                // open.
                lockBinding.iconEnd.setImageResource(
                    if (onClickLockListener.locked) 2131231088 else 2131231074
                )
                lockBinding.timeText.setText(
                    if (onClickLockListener.locked) {
                        onClickLockListener.resources.getString(2131952241)
                    } else {
                        onClickLockListener.resources.getString(2131951913)
                    }
                )
            }

            6 -> {
                // Action 6 saves a new category typed on the checklist screen. Primary is the edit
                // text and tertiary the dialog.
                val categoryEditText = primary as AppCompatEditText
                val onClickListener = secondary as CheckListActivity
                val alertDialog = tertiary as AppAlertDialog
                val clickSaveNewCategory = BundleUtils.of("value", "clickSaveNewCategory")
                MyApplication.firebaseAnalytics?.a(clickSaveNewCategory, "CheckListActivity")
                // Input is trimmed before the length test. "  Work " is saved as "Work", while "
                // " trims to an empty string and only shows the toast.
                val trim = categoryEditText.text.toString().trim()
                if (trim.length > 0) {
                    // Only the title is given; every other CategoryName field takes its
                    // constructor default.
                    val categoryName = CategoryName(title = trim)
                    onClickListener.viewModel.repository.categoryDao.insert(categoryName)
                } else {
                    val string2 = onClickListener.getString(2131951852)
                    Toast.makeText(onClickListener, string2, Toast.LENGTH_SHORT).show()
                }
                // The dialog closes whether the category was saved or not, so on empty input the
                // user must reopen it to try again.
                alertDialog.dismiss()
            }

            7 -> {
                // Action 7 repeats action 6 from the note editor, with the same trimming and the
                // same empty-input toast.
                val categoryEditText = primary as AppCompatEditText
                val createNotesActivity = secondary as CreateNotesActivity
                val alertDialog = tertiary as AppAlertDialog
                val clickSaveCategory = BundleUtils.of("value", "clickSaveCategory")
                MyApplication.firebaseAnalytics?.a(clickSaveCategory, "CreateNoteActivity")
                val trim = categoryEditText.text.toString().trim()
                if (trim.length > 0) {
                    val categoryName = CategoryName(title = trim)
                    createNotesActivity.viewModel.repository.categoryDao.insert(categoryName)
                } else {
                    val string3 = createNotesActivity.getString(2131951852)
                    Toast.makeText(createNotesActivity, string3, Toast.LENGTH_SHORT).show()
                }
                // As in action 6, the dialog is dismissed on both the saved and the rejected
                // paths.
                alertDialog.dismiss()
            }

            8 -> {
                // Action 8 replaces the current bottom sheet with an audio recording sheet.
                // Primary serves as the context for the new dialog, secondary for inflation and
                // state, and tertiary is the sheet being replaced.
                val onAudioNoteRecordListener = primary as CreateNotesActivity
                val onAudioNoteRecordListener2 = secondary as CreateNotesActivity
                val onAudioNoteRecordListener3 = tertiary as ThemedDialog
                val audioDialog = ThemedDialog(onAudioNoteRecordListener, 2132017452)
                // The layout is inflated with no parent and attachToRoot false, so the returned
                // view is the layout root itself.
                val rootView = onAudioNoteRecordListener2.layoutInflater.inflate(2131558459, null, false)
                // Every required child view must be present, as in a generated view binding
                var missingId = 2131361901
                val recordView = ConcurrencyUtils.findChildViewById(rootView, 2131361901) as AudioRecordView?
                if (recordView != null) {
                    missingId = 2131361990
                    val chronometer = ConcurrencyUtils.findChildViewById(rootView, 2131361990) as Chronometer?
                    if (chronometer != null) {
                        missingId = 2131362727
                        val cancelIcon = ConcurrencyUtils.findChildViewById(rootView, 2131362727) as ImageView?
                        if (cancelIcon != null) {
                            missingId = 2131362728
                            val saveIcon = ConcurrencyUtils.findChildViewById(rootView, 2131362728) as ImageView?
                            if (saveIcon != null) {
                                missingId = 2131362729
                                // This LinearLayout is only checked for presence; its reference is
                                // not kept. The two RelativeLayout checks below work the same way.
                                if (ConcurrencyUtils.findChildViewById(rootView, 2131362729) as LinearLayout? != null) {
                                    missingId = 2131362730
                                    val recordIcon =
                                        ConcurrencyUtils.findChildViewById(rootView, 2131362730) as ImageView?
                                    if (recordIcon != null) {
                                        missingId = 2131362731
                                        if (ConcurrencyUtils.findChildViewById(rootView, 2131362731) as RelativeLayout? != null) {
                                            missingId = 2131362732
                                            val pauseIcon =
                                                ConcurrencyUtils.findChildViewById(rootView, 2131362732) as ImageView?
                                            if (pauseIcon != null) {
                                                missingId = 2131362865
                                                val statusText =
                                                    ConcurrencyUtils.findChildViewById(rootView, 2131362865) as TextView?
                                                if (statusText != null) {
                                                    missingId = 2131363048
                                                    if (ConcurrencyUtils.findChildViewById(rootView, 2131363048) as RelativeLayout? != null) {
                                                        // The root must be a RelativeLayout; any other root
                                                        // type throws ClassCastException here.
                                                        val layout = rootView as RelativeLayout
                                                        // The binding is stored on the activity, not
                                                        // locally, because the recorder and save/cancel
                                                        // listeners reach the views through audioBinding. It
                                                        // must be assigned before those listeners are set.
                                                        onAudioNoteRecordListener2.audioBinding = DialogViewBinding(
                                                            layout, recordView, chronometer, cancelIcon,
                                                            saveIcon, recordIcon, pauseIcon, statusText, 2
                                                        )
                                                        audioDialog.setContentView(layout)
                                                        // The dialog cannot be cancelled, so back presses
                                                        // and outside touches do not close it. The cancel
                                                        // and save listeners below are the ones handed
                                                        // audioDialog.
                                                        audioDialog.setCancelable(false)
                                                        (onAudioNoteRecordListener2.audioBinding.recordButton as ImageView)
                                                            .backgroundTintList =
                                                            ColorStateList.valueOf(onAudioNoteRecordListener2.themeColor)
                                                        (onAudioNoteRecordListener2.audioBinding.pauseButton as ImageView)
                                                            .backgroundTintList =
                                                            ColorStateList.valueOf(onAudioNoteRecordListener2.themeColor)
                                                        (onAudioNoteRecordListener2.audioBinding.recordButton as ImageView)
                                                            .setOnClickListener(
                                                                RecorderControlListener(onAudioNoteRecordListener2, 0)
                                                            )
                                                        (onAudioNoteRecordListener2.audioBinding.pauseButton as ImageView)
                                                            .setOnClickListener(
                                                                RecorderControlListener(onAudioNoteRecordListener2, 1)
                                                            )
                                                        (onAudioNoteRecordListener2.audioBinding.cancelButton as ImageView)
                                                            .setOnClickListener(
                                                                CreateNotesClickListener(
                                                                    onAudioNoteRecordListener2, audioDialog, 2
                                                                )
                                                            )
                                                        (onAudioNoteRecordListener2.audioBinding.saveButton as ImageView)
                                                            .setOnClickListener(
                                                                CreateNotesClickListener(
                                                                    onAudioNoteRecordListener2, audioDialog, 3
                                                                )
                                                            )
                                                        // The new sheet is shown before the old one is
                                                        // dismissed, so there is no moment with neither on
                                                        // screen.
                                                        audioDialog.show()
                                                        onAudioNoteRecordListener3.dismiss()
                                                        // This return is the only path that avoids the throw
                                                        // below. It is reached only when every lookup
                                                        // succeeded.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its full "package:type/name" form for the
                // message. It can itself throw if the id is not in the app's resources.
                throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
                )
            }

            9 -> {
                // Action 9 is the note editor's version of action 5, toggling the note's lock flag
                // from its options sheet.
                val createNotesActivity = primary as CreateNotesActivity
                val alertDialog = secondary as ThemedDialog
                val text = tertiary as ListScreenBinding
                val clickLockNote = BundleUtils.of("value", "clickLockNote")
                MyApplication.firebaseAnalytics?.a(clickLockNote, "CreateNoteActivity")
                // The previous value is kept so that PIN setup is considered only when going from
                // unlocked to locked.
                val wasLocked = createNotesActivity.locked
                createNotesActivity.locked = !wasLocked
                if (!wasLocked) {
                    val pin = createNotesActivity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                        .getString("myPassword", null)
                    // No PIN yet: ask the user to set one
                    if (pin.isNullOrEmpty()) {
                        ConcurrencyUtils.isSettingPin = true
                        val intent = Intent(createNotesActivity, SetPinLockActivity::class.java)
                        intent.putExtra("changePass", false)
                        intent.putExtra("forgetPass", false)
                        createNotesActivity.startActivity(intent)
                        alertDialog.dismiss()
                    }
                }
                // The same two icon resources as action 5 are chosen by the flipped flag.
                text.iconEnd.setImageResource(
                    if (
                        createNotesActivity.locked
                    ) {
                        2131231088
                    } else {
                        2131231074
                    },
                )
                // The label follows the flag. If the sheet was dismissed above, the update lands
                // on a view that is no longer shown.
                text.timeText.setText(
                    if (
                        createNotesActivity.locked
                    ) {
                        createNotesActivity.resources.getString(2131952241)
                    } else {
                        createNotesActivity.resources.getString(2131951913)
                    },
                )
            }

            10 -> {
                // Action 10 validates a link typed into the add-link dialog and appends it to the
                // note.
                val dialogAddImageLayoutBinding = primary as DialogAddImageLayoutBinding
                val createNotesActivity = secondary as CreateNotesActivity
                val alertDialog = tertiary as AppAlertDialog
                // The binding field is cast to EditText before reading, and the text is trimmed so
                // surrounding spaces do not affect the checks.
                val trimUrl = (dialogAddImageLayoutBinding.etLink as EditText).text.toString().trim()
                if ((trimUrl.startsWith("http://", false) ||
                            trimUrl.startsWith("https://", false) ||
                            trimUrl.startsWith("www.", false)) &&
                    Patterns.WEB_URL.matcher(trimUrl).matches()
                ) {
                    // The recycler is made visible on every valid add, so it shows even when this
                    // is the note's first link.
                    createNotesActivity.binding.linkRecycler.visibility = View.VISIBLE
                    val listLinkAdd = createNotesActivity.linkList
                    // The URL is appended to the activity's own list, which is then handed to the
                    // adapter. There is no duplicate check, so the same link added twice appears
                    // twice.
                    listLinkAdd.add(trimUrl)
                    createNotesActivity.linkAdapter.setImages(listLinkAdd)
                    // The dialog closes only on a valid link. An invalid one keeps it open with a
                    // toast so the user can correct the text.
                    alertDialog.dismiss()
                } else {
                    Toast.makeText(createNotesActivity, "URL not valid", Toast.LENGTH_SHORT).show()
                }
            }

            11 -> {
                // Action 11 is the delete flow on the main screen. It also updates widgets and the
                // notes count shown there.
                val deleteNotes = primary as MyNotes
                val mainActivity = secondary as MainActivity
                val dialog = tertiary as ThemedDialog
                val clickDeleteNotes = BundleUtils.of("value", "clickDeleteNotes")
                MyApplication.firebaseAnalytics?.a(clickDeleteNotes, "MainActivity")
                val deletedNotes = DeletedNotes(
                    deleteNotes.id,
                    deleteNotes.title,
                    deleteNotes.date,
                    deleteNotes.time,
                    deleteNotes.type,
                    deleteNotes.notes,
                    deleteNotes.categoryId,
                    deleteNotes.background,
                    deleteNotes.imageAdd,
                    deleteNotes.isPin,
                    deleteNotes.isArchived,
                    deleteNotes.isLock,
                    deleteNotes.reminderDateTime,
                    deleteNotes.checklist,
                    deleteNotes.fontStyle,
                    deleteNotes.fontName,
                    deleteNotes.imageAndTextData,
                    deleteNotes.isBold,
                    deleteNotes.isItalic,
                    deleteNotes.isUnderLine,
                    textGravity = deleteNotes.textGravity,
                    backgroundColor = deleteNotes.backgroundColor,
                    linkAdd = deleteNotes.linkAdd,
                    documentAdd = deleteNotes.documentAdd,
                    audioAdd = deleteNotes.audioAdd,
                    headerFontSize = deleteNotes.headerFontSize,
                    textFontSize = deleteNotes.textFontSize,
                    textColor = deleteNotes.textColor,
                    alarmRepeatType = deleteNotes.alarmRepeatType
                )
                // This branch stores the copy through the view model's insertDeletedNote, where
                // actions 1, 2 and 13 call the DAO directly.
                mainActivity.viewModel.insertDeletedNote(deletedNotes)
                mainActivity.viewModel.repository.notesDao.deletedNotes(deleteNotes.id)
                // The request code, the extra and the notification id all derive from the note id,
                // as in action 1.
                val identifier = deleteNotes.id.toInt()
                val alarmManager = mainActivity.getSystemService("alarm") as AlarmManager
                val intent = Intent(mainActivity, AlertReceiver::class.java)
                intent.putExtra("id", identifier)
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                val broadcast = PendingIntent.getBroadcast(mainActivity, identifier, intent, 201326592)
                alarmManager.cancel(broadcast)
                broadcast.cancel()
                NotificationManagerCompat.from(mainActivity).cancel(identifier)
                // clearWidgetForNote is called only when at least one NoteDisplayWidget is placed.
                val ids = AppWidgetManager.getInstance(mainActivity).getAppWidgetIds(
                    ComponentName(mainActivity, NoteDisplayWidget::class.java)
                )
                if (ids != null && ids.isNotEmpty()) {
                    mainActivity.clearWidgetForNote(deleteNotes.id)
                }
                // The count is the current size of notesList followed by a space and a string
                // resource. For example, 12 notes gives "12 " plus that string. notesList!! throws
                // if the list is still null.
                val countText = mainActivity.notesList!!.size.toString() + " " +
                        mainActivity.resources.getString(2131952008)
                mainActivity.binding.tvNotesCount.setText(countText)
                // The sheet closes last, after the count label has been updated.
                dialog.dismiss()
            }

            12 -> {
                // Action 12 toggles one feedback option. Secondary is the option's value and
                // tertiary its chip view.
                val rateFeedBackActivity = primary as RateFeedBackActivity
                val rateValue = secondary as String
                val optionView = tertiary as TextView
                val selectedItems = rateFeedBackActivity.selectedItems
                // Membership in selectedItems decides the direction of the toggle. Tapping the
                // same option twice adds it and then removes it, returning the chip to its
                // unselected look.
                if (selectedItems.contains(rateValue)) {
                    selectedItems.remove(rateValue)
                    optionView.setBackgroundTintList(
                        ColorStateList.valueOf(
                            rateFeedBackActivity.getColor(2131099719)
                        )
                    )
                    // Unselected chips get a colour resource tint and grey "#808080" text.
                    optionView.setTextColor(Color.parseColor("#808080"))
                } else {
                    // Selected chips take the activity's themeColor as tint and a colour resource
                    // for text, so selection follows the user's theme.
                    selectedItems.add(rateValue)
                    optionView.setBackgroundTintList(
                        ColorStateList.valueOf(
                            rateFeedBackActivity.themeColor
                        )
                    )
                    optionView.setTextColor(rateFeedBackActivity.getColor(2131100637))
                }
            }

            13 -> {
                // Action 13 is the delete flow on the reminders screen. Primary is the note,
                // secondary the activity, and tertiary the sheet.
                val onClickDeleteListener2 = primary as MyNotes
                val onClickDeleteListener = secondary as ReminderDataActivity
                val dialog = tertiary as ThemedDialog
                val clickDelete = BundleUtils.of("value", "clickDelete")
                MyApplication.firebaseAnalytics?.a(clickDelete, "ReminderDataActivity")
                val deleteNotes = DeletedNotes(
                    onClickDeleteListener2.id,
                    onClickDeleteListener2.title,
                    onClickDeleteListener2.date,
                    onClickDeleteListener2.time,
                    onClickDeleteListener2.type,
                    onClickDeleteListener2.notes,
                    onClickDeleteListener2.categoryId,
                    onClickDeleteListener2.background,
                    onClickDeleteListener2.imageAdd,
                    onClickDeleteListener2.isPin,
                    onClickDeleteListener2.isArchived,
                    onClickDeleteListener2.isLock,
                    onClickDeleteListener2.reminderDateTime,
                    onClickDeleteListener2.checklist,
                    onClickDeleteListener2.fontStyle,
                    onClickDeleteListener2.fontName,
                    onClickDeleteListener2.imageAndTextData,
                    onClickDeleteListener2.isBold,
                    onClickDeleteListener2.isItalic,
                    onClickDeleteListener2.isUnderLine,
                    textGravity = onClickDeleteListener2.textGravity,
                    backgroundColor = onClickDeleteListener2.backgroundColor,
                    linkAdd = onClickDeleteListener2.linkAdd,
                    documentAdd = onClickDeleteListener2.documentAdd,
                    audioAdd = onClickDeleteListener2.audioAdd,
                    headerFontSize = onClickDeleteListener2.headerFontSize,
                    textFontSize = onClickDeleteListener2.textFontSize,
                    textColor = onClickDeleteListener2.textColor,
                    alarmRepeatType = onClickDeleteListener2.alarmRepeatType
                )
                // Here the deleted copy is written first, then the alarm and notification are
                // cancelled, and only then is the note row removed.
                onClickDeleteListener.viewModel.repository.deletedNotesDao.insertDeletedNotes(deleteNotes)
                // The request code, extra and notification id all come from the note id, matching
                // the other delete branches.
                val identifier = onClickDeleteListener2.id.toInt()
                val alarmManager = onClickDeleteListener.getSystemService("alarm") as AlarmManager
                val intent = Intent(onClickDeleteListener, AlertReceiver::class.java)
                intent.putExtra("id", identifier)
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                val broadcast = PendingIntent.getBroadcast(onClickDeleteListener, identifier, intent, 201326592)
                alarmManager.cancel(broadcast)
                broadcast.cancel()
                NotificationManagerCompat.from(onClickDeleteListener).cancel(identifier)
                // The note row is removed after the cancels, so an exception while cancelling
                // leaves the note in the notes table but already in the deleted table.
                onClickDeleteListener.viewModel.repository.notesDao.deletedNotes(onClickDeleteListener2.id)
                // Unlike actions 2 and 11, this branch does not touch home-screen widgets before
                // dismissing.
                dialog.dismiss()
            }

            else -> {
                // The fallback handles a single-selection list. Primary is the adapter, secondary
                // the tapped holder, and tertiary the item text handed to the owner.
                val selectionAdapter = primary as SelectionAdapter
                val viewHolder = secondary as SelectionViewHolder
                val item = tertiary as String
                // The old index is saved before it is overwritten so both rows can be rebound.
                // Example: selection at 2, tap row 5, selectedIndex becomes 5, and rows 2 and 5
                // refresh. Tapping row 5 again refreshes it twice.
                val previousPosition = selectionAdapter.selectedIndex
                selectionAdapter.selectedIndex = viewHolder.adapterPosition
                selectionAdapter.notifyItemChanged(previousPosition)
                // After both rows refresh, the adapter's owner is cast to CreateNotesCallback2 and
                // invoked with the item string. An owner of another type throws after the
                // highlight has already moved.
                selectionAdapter.notifyItemChanged(selectionAdapter.selectedIndex)
                (selectionAdapter.owner as CreateNotesCallback2).invoke(item)
            }
        }
    }
}
