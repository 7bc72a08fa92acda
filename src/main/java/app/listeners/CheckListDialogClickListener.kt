/*
 * Handles taps from the checklist screen's bottom-sheet dialogs by switching on the `action` code
 * passed in at construction. Branches save, clear or delete a reminder (scheduling or cancelling
 * the `AlertReceiver` alarm and rewriting the note row), gate the add-reminder flow on a saved
 * note and notification permission, open delete-confirmation and category dialogs, or send the
 * user to the exact-alarm settings screen. It reads and writes shared state on `CheckListActivity`
 * (reminder fields, `repeatType`, `note`, `itemList`), so each branch relies on the activity
 * having set those first. Several branches build a follow-up dialog whose buttons get a new
 * listener of this class or a sibling class with another code.
 */
package app.listeners

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemRowBinding2
import app.dispatch.MainFlow
import app.notes.ui2.CategoryAdapter
import app.ads.AdsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import java.util.Calendar
import java.util.Locale

/**
 * One instance serves one button; `action` picks the branch in `onClick`: 0 save reminder, 1 clear
 * reminder date and time, 2 delete reminder, 3 add reminder, 4 confirm delete, 5 pick category, 6
 * notification permission, any other value opens exact-alarm settings.
 */
class CheckListDialogClickListener(
    val activity: CheckListActivity,
    val dialog: ThemedDialog,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view `v` is never read; only `action` decides what happens.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val bundleOpen = Bundle()
                bundleOpen.putString("value", "saveAlarm")
                MyApplication.firebaseAnalytics?.a(bundleOpen, "CheckListActivity")


                // The two fields are checked separately, so the save goes on when only one of them
                // is set.
                val isTimeEmpty = activity.reminderTime.isNullOrEmpty()
                val isDateEmpty = activity.reminderDate.isNullOrEmpty()

                // With neither date nor time chosen, nothing is scheduled and the dialog closes
                // early, so the dismiss at the end of this branch is skipped.
                if (isTimeEmpty && isDateEmpty) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.please_select_a_time),
                        Toast.LENGTH_SHORT
                    ).show()
                    dialog.dismiss()
                    return
                }
                // Precondition: once a date or time is set, `reminderCalendar` must be non-null,
                // or `!!` throws a NullPointerException.
                val calendar = activity.reminderCalendar!!

                val now = Calendar.getInstance()
                // A time in the past schedules nothing, unless it repeats "Every day" or "Every
                // year"; then it moves to the next occurrence. The repeat types are compared as
                // exact strings.
                if (calendar.before(now)) {
                    if (activity.repeatType == "Every day" || activity.repeatType == "Every year") {
                        // Past but repeating → inform user
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.selected_time_is_passed_but_will_remind_you_from_the_next_time),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Steps forward one unit at a time until the moment is no longer in the
                        // past. Example: daily at 08:00 chosen two days ago, now 09:00: after two
                        // adds it is 08:00 today, still past, so a third add gives 08:00 tomorrow.
                        while (calendar.before(now)) {
                            if (activity.repeatType == "Every day") calendar.add(Calendar.DAY_OF_YEAR, 1)
                            else calendar.add(Calendar.YEAR, 1)
                        }
                        // The calendar passed here is the moved-forward one, and the same object
                        // is the activity's `reminderCalendar`, so the activity sees the new time
                        // too.
                        activity.scheduleAlarm(calendar, activity.repeatType)
                    } else {
                        // Past and not repeating → notify user
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.please_select_future_time_time_is_not_active),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else activity.scheduleAlarm(calendar, activity.repeatType)
                // Runs on every path that gets past the empty check, including the past,
                // non-repeating case where no alarm is set.
                dialog.dismiss()


            }
            1 -> {
                val bundleOpen = Bundle()
                bundleOpen.putString("value", "cancelAlarm")
                MyApplication.firebaseAnalytics?.a(bundleOpen, "CheckListActivity")
                // Only the date and time strings are emptied; no alarm is cancelled and the
                // database is not touched here.
                dialog.dismiss()
                // Empty strings count as empty in the action 0 check, so a later save with nothing
                // re-picked shows the select-a-time toast.
                activity.reminderTime = ""
                activity.reminderDate = ""
            }

            2 -> {
                val bundleOpen = Bundle()
                bundleOpen.putString("value", "deleteAlarm")
                MyApplication.firebaseAnalytics?.a(bundleOpen, "CheckListActivity")

                // Cancel alarm + notification
                val notificationId = activity.note!!.id.toInt()
                val alarmManager =
                    activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(
                    activity,
                    AlertReceiver::class.java
                )
                intent.putExtra("id", notificationId)
                // Builds a PendingIntent equal to the scheduled one: same request code and same
                // receiver class. Extras are not part of PendingIntent matching, so the `id` extra
                // does not affect which alarm is found.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager.cancel(pendingIntent)
                // After the alarm is removed, the PendingIntent itself is cancelled and any
                // notification already shown for this id is cleared.
                pendingIntent.cancel()
                NotificationManagerCompat.from(activity).cancel(notificationId)

                // Reset state
                activity.reminderDateTime = null

                // The string "None" marks no repeat; action 0 only advances past times for "Every
                // day" or "Every year".
                activity.repeatType = "None"

                // Update DB
                val prefs: SharedPreferences = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                // Falls back to the black gradient drawable when the activity has no background
                // set.
                val color = (activity.backgroundColor
                    ?: R.drawable.black_gradient_background)!!
                // The stored theme colour string is saved into the note's `backgroundColor`; the
                // literal is the default when the key is absent.
                val colorCustome = prefs.getString("theme_color", "#F9BE2B")
                val currentNote = activity.note
                // The id is kept so `update` replaces the existing row.
                val updatedNote = MyNotes(
                    id = currentNote!!.id,
                    title = currentNote.title,
                    time = currentNote.time,
                    date = currentNote.date,
                    type = NoteType.CHECKLIST,
                    categoryId = activity.categoryId,
                    background = color,
                    isPin = activity.pinned,
                    isArchived = activity.archived,
                    isLock = activity.locked,
                    reminderDateTime = activity.reminderDateTime,
                    checklist = activity.checklist,
                    reminderId = currentNote.reminderId,
                    fontStyle =currentNote.fontStyle,
                    fontName =currentNote.fontName,
                    backgroundColor =colorCustome,
                    alarmRepeatType = activity.repeatType,
                )
                // The rewritten row carries a null reminder time and repeat "None", so the
                // reminder is gone from storage as well as from the alarm service.
                activity.viewModel.repository.noteDao().update(updatedNote)
                // Keeps the activity's copy equal to the stored row, so later saves start from the
                // cleared reminder.
                activity.note = updatedNote

                dialog.dismiss()

            }

            3 -> {
                val bundleOpen = Bundle()
                bundleOpen.putString("value", "clickAddReminder")
                MyApplication.firebaseAnalytics?.a(bundleOpen, "CheckListActivity")

                // Copies the text field into the activity title first, so the empty-title check
                // below sees what the user has typed.
                activity.setTitle((activity.binding.iconView as EditText).text.toString())

                // A reminder needs an already saved note (`updating`) and API 26 or higher;
                // otherwise a toast explains why, and the dialog still closes at the end.
                if (activity.updating) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        when {
                            activity.title.isEmpty() -> {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.type_something_which_you_wish_to_remind),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            // The checks run in order: empty title, then missing notification
                            // permission on API 33+, and only then the reminder picker.
                            Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                                activity, Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED -> {
                                val bundleOpen = Bundle()
                                bundleOpen.putString("value", "openNotificationDialog")
                                MyApplication.firebaseAnalytics?.a(bundleOpen, "CheckListActivity")


                                val prefs: SharedPreferences = activity.getSharedPreferences(
                                    "MyNotesAppCostumePreference",
                                    Context.MODE_PRIVATE
                                )
                                // Applies the stored app language (default "en") to the resources
                                // before building the dialog, so its strings use that language.
                                val lang = prefs.getString("check_language", "en") ?: "en"
                                val locale = Locale(lang)
                                activity.resources?.updateConfiguration(
                                    Configuration(activity.resources?.configuration).apply {
                                        setLocale(locale)
                                    }, activity.resources?.displayMetrics
                                )

                                // This local `dialog` shadows the constructor's; the new listener
                                // below gets the new sheet, while the dismiss after this `when`
                                // closes the original one.
                                val dialog = ThemedDialog(activity, R.style.RoundedDialog)
                                val bindingx = ItemRowBinding2.inflateVariant0(activity.layoutInflater)
                                dialog.setContentView(bindingx.root)
                                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                // The `titleText` view acts as the enable button and is tinted
                                // with the activity's theme colour.
                                val btnEnable = bindingx.titleText
                                btnEnable.backgroundTintList =
                                    ColorStateList.valueOf(activity.themeColor)
                                dialog.show()

                                val close = bindingx.icon
                                // Tapping enable runs this class again with action 6 on the new
                                // sheet, which asks for the permission or opens the picker.
                                btnEnable.setOnClickListener(
                                    CheckListDialogClickListener(activity, dialog, 6)
                                )
                                close.setOnClickListener(DialogDismissClickListener(dialog, 6))
                            }


                            else -> {
                                activity.showReminderDialog()
                            }
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.android_version),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        activity, activity.getString(R.string.first_save_a_note), Toast.LENGTH_SHORT
                    ).show()
                }


                // Closes the dialog that launched this branch, whichever path was taken above,
                // including the case where a new permission sheet was just shown.
                dialog.dismiss()


            }

            4 -> {

                val bundleOpen = Bundle()
                bundleOpen.putString("value", "clickDelete")
                MyApplication.firebaseAnalytics?.a(bundleOpen, "CheckListActivity")


                // Two separate events are sent for one tap, with different "value" entries.
                val bundleOpenx = Bundle()
                bundleOpenx.putString("value", "deleteNoteDialog")
                MyApplication.firebaseAnalytics?.a(bundleOpenx, "CheckListActivity")

                val prefs: SharedPreferences = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                val lang = prefs.getString("check_language", "en") ?: "en"
                val locale = Locale(lang)
                // Same language step as in action 3, so the confirmation text follows the chosen
                // language.
                activity.resources.updateConfiguration(
                    Configuration(activity.resources.configuration).apply {
                        setLocale(locale)
                    }, activity.resources.displayMetrics
                )

                val deleteDialog = ThemedDialog(activity, R.style.RoundedDialog)
                deleteDialog.setContentView(R.layout.dialog_row)
                val cancelTxt: TextView? = deleteDialog.findViewById(R.id.cancel)
                val deleteTxt: TextView? = deleteDialog.findViewById(R.id.delete)
                val icon = deleteDialog.findViewById<ImageView>(R.id.deleteIcon)
                val myNotesPrefs = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                // `Color.parseColor` throws IllegalArgumentException if the stored string is not a
                // valid colour.
                val themeColor = Color.parseColor(
                    myNotesPrefs.getString(
                        "theme_color", "#F9BE2B"
                    )
                )
                deleteTxt?.setTextColor(ColorStateList.valueOf(themeColor))
                icon?.imageTintList = ColorStateList.valueOf(themeColor)
                // The `dialog_row` layout must contain `cancel` and `delete`; `!!` throws a
                // NullPointerException if either is missing.
                cancelTxt!!.setOnClickListener(DialogDismissClickListener(deleteDialog, 5))

                // The real delete is done by `CheckListClickListener` with code 5; this branch
                // only builds and shows the confirmation.
                deleteTxt!!.setOnClickListener(CheckListClickListener(activity, 5))
                deleteDialog.show()

                dialog.dismiss()

            }

            5 -> {

                // The calling sheet is closed before the category dialog is built; the `dialog`
                // declared below is a new local that shadows it.
                dialog.dismiss()

                val bundleOpen = Bundle()
                bundleOpen.putString("value", "openCategoryDialog")
                MyApplication.firebaseAnalytics?.a(bundleOpen, "CheckListActivity")


                val prefs: SharedPreferences = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                val lang = prefs.getString("check_language", "en") ?: "en"
                val locale = Locale(lang)
                activity.resources.updateConfiguration(
                    Configuration(activity.resources.configuration).apply {
                        setLocale(locale)
                    }, activity.resources.displayMetrics
                )


                val dialog = ThemedDialog(activity, R.style.RoundedDialog)
                val rootView =
                    activity.layoutInflater.inflate(R.layout.category_dialog_main, null, false)
                // The layout must contain both child views, otherwise report the missing one
                var missingId = R.id.labelRecyclerView
                // `missingId` follows the checks: it stays `labelRecyclerView` if the list is
                // missing and becomes `categoryTitle` once the list is found, so the exception
                // names the first view that is absent.
                if (ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.labelRecyclerView) != null) {
                    missingId = R.id.categoryTitle
                    if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.categoryTitle) != null) {
                        dialog.setContentView(rootView as RelativeLayout)
                        dialog.setCancelable(true)
                        // A new list is created each time the dialog opens. The observer, bound to
                        // the activity's lifecycle, replaces its contents with every non-null emission.
                        activity.itemList = ArrayList()
                        // The adapter gets the current category id so it can mark the current
                        // choice, and it shares `itemList`, which the observer below refills.
                        val adapter = CategoryAdapter(activity, activity.categoryId, activity.itemList)
                        rootView.findViewById<RecyclerView>(R.id.labelRecyclerView).adapter = adapter
                        // Category picks go through `MainFlow` with code 21 and this dialog.
                        adapter.notifyListener = MainFlow(21, activity, dialog)
                        activity.viewModel.items.observe(activity) { items ->
                            items?.let {
                                activity.itemList.clear()
                                activity.itemList.addAll(it)
                                adapter.notifyDataSetChanged()
                            }
                        }


                        dialog.show()
                        return
                    }
                }
                // Reached only when a required view is missing; the message uses the resource name
                // of that view.
                throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
                )

            }

            6 -> {
                // True only on API 33+ when notifications are not yet allowed; on older versions
                // no runtime permission is needed.
                val needsPermission =
                    Build.VERSION.SDK_INT >= 33
                            && ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                when {
                    needsPermission -> {
                        // On this path the version and permission were already checked, so the
                        // inner checks hold and the request always runs.
                        if (Build.VERSION.SDK_INT > 32) {
                            val permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                            if (ContextCompat.checkSelfPermission(
                                    activity, permissions[0]
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                // The result comes back through the activity's permission callback
                                // under `permissionRequestCode`.
                                ActivityCompat.requestPermissions(
                                    activity, permissions, activity.permissionRequestCode
                                )
                            }
                        }

                    }

                    // Only reached when `needsPermission` is false, and uses request code 2 rather
                    // than the activity's code.
                    ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= 33 -> {
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            2
                        )
                    }

                    else -> {
                        // ✅ Permission already granted → proceed.
                        activity.showReminderDialog()
                    }
                }



                // The sheet closes right after the request or the picker is started, without
                // waiting for the user's answer.
                dialog.dismiss()
            }

            else -> {

                // Open the system screen for the exact-alarm permission
                AdsHelper.adsShown = true
                // Precondition: `resultLauncher` must be registered on the activity, or `!!`
                // throws. The `package:` URI points the settings screen at this app.
                activity.resultLauncher!!.launch(
                    Intent(
                        Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                        Uri.parse("package:${activity.packageName}")
                    )
                )

                dialog.dismiss()

            }
        }
    }

    /**
     * Takes the dialog and the activity in reverse order and passes them on to the primary
     * constructor unchanged.
     */
    constructor(
        dialog: ThemedDialog, activity: CheckListActivity, action: Int
    ) : this(activity, dialog, action)
}
