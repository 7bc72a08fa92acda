/*
 * Handles one tapped entry of a note's popup menu in MainActivity. The integer action chosen at
 * construction picks a branch of onClick that deletes, pins, archives, shares, sets a reminder
 * for, locks, places in a widget or exports as PDF the note it was given. Pin, archive and lock
 * build a full MyNotes copy with one flag inverted and pass it to the activity's viewModel. They
 * then bring any placed NoteDisplayWidget in line through activity helpers, while the widget
 * branch works through MyNotesWidgetManager. Several branches start dialogs or other activities
 * instead of changing the note directly. Each branch ends by closing the PopupWindow, and all but
 * the delete branch rewrite the activity's title bar to the count of selected notes.
 */
package app.listeners

import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.datastore.preferences.protobuf.g_2
import com.google.gson.Gson

import app.binding.ItemRowBinding2
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import app.util2.SharedHelper
import app.checklist.html.PdfHelper
import state.isComingFromShare
import widgets.MyNotesWidgetManager

import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget
import widgetupdate.updateWidget

/**
 * Click handler for the actions of a note's popup menu in [MainActivity]; [action] selects the action.
 */
class MenuActionListener(
    val activity: MainActivity,
    val notes: MyNotes,
    val window: PopupWindow,
    val action: Int
) : View.OnClickListener {

    /**
     * Same listener with the first two arguments swapped. It delegates straight to the primary
     * constructor, so both call orders give identical behaviour.
     */
    constructor(notes: MyNotes, activity: MainActivity, window: PopupWindow, action: Int) :
        this(activity, notes, window, action)

    /**
     * Branches on action: 0 deletes, 1 pins, 2 archives, 3 shares, 4 opens the reminder flow, 5
     * locks, 6 handles widgets, and any other value exports a PDF. The clicked view is not read.
     * Each branch calls window.dismiss() at its end; where a branch opens a dialog, the dialog
     * stays up after the popup closes.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Delete branch. The stored check_language value is used, with "en" both as the
                // default and when the stored value is null. It is passed through g_2, and the
                // returned configuration is written into the activity's resources before the
                // dialog's layout is set, so the dialog's strings resolve against that
                // configuration.
                val language =
                    g_2.s(
                        activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                            .getString("check_language", "en") ?: "en"
                    )
                val resources = activity.resources
                val config = g_2.k(resources, language, language)
                resources.updateConfiguration(config, resources.displayMetrics)
                val dialog = ThemedDialog(activity, R.style.TransparentDialog)
                dialog.setContentView(R.layout.custom_ok_dialog_box)
                // With cancelable false, neither the back key nor a tap outside closes the dialog;
                // only the two buttons below do.
                dialog.setCancelable(false)
                // findViewById returns null if custom_ok_dialog_box has no view with that id. The
                // colour calls skip a missing view through ?., while the !! on the listener lines
                // throws.
                val cancelButton = dialog.findViewById<TextView>(R.id.cancelButton)
                val okButton = dialog.findViewById<TextView>(R.id.okButton)
                val icon = dialog.findViewById<ImageView>(R.id.icon)
                // The OK label and the icon take the activity's themeColor as a single-colour
                // state list, so every state shows the same tint.
                okButton?.setTextColor(
                    ColorStateList.valueOf(
                        activity.themeColor
                    )
                )
                icon?.imageTintList = ColorStateList.valueOf(activity.themeColor)
                // Handle cancelButton click
                cancelButton!!.setOnClickListener {
                    dialog.dismiss()
                }
                // Only OK changes data; cancel just dismisses. The note deleted is the one
                // captured when this listener was built.
                okButton!!.setOnClickListener {
                    activity.viewModel.deleteNote(notes)
                    // As the other delete paths do: a widget showing this note is cleared.
                    activity.clearWidgetForNote(notes.id)
                    dialog.dismiss()
                }
                dialog.show()
                // The popup closes as soon as the dialog is shown, without waiting for the user's
                // choice.
                window.dismiss()
            }

            // Pin branch. The Bundle tagged clickPinItem goes to firebaseAnalytics.a only when
            // firebaseAnalytics is not null, because of the ?. call.
            1 -> {
                val params = Bundle().apply {
                    putString("value", "clickPinItem")
                }
                MyApplication.firebaseAnalytics?.a(
                    params,
                    "MainActivity"
                )
                // Copy with only isPin flipped. Every field, the formatting included, is listed by
                // hand, so a field added to MyNotes must be added here or the copy drops it.
                val updatedNote = MyNotes(
                    id = notes.id,
                    title = notes.title,
                    date = notes.date,
                    time = notes.time,
                    type = notes.type,
                    notes = notes.notes,
                    categoryId = notes.categoryId,
                    background = notes.background,
                    imageAdd = notes.imageAdd,
                    isPin = !notes.isPin,
                    isArchived = notes.isArchived,
                    isLock = notes.isLock,
                    reminderDateTime = notes.reminderDateTime,
                    checklist = notes.checklist,
                    reminderId = notes.reminderId,
                    fontStyle = notes.fontStyle,
                    fontName = notes.fontName,
                    imageAndTextData = notes.imageAndTextData,
                    isBold = notes.isBold,
                    isItalic = notes.isItalic,
                    isUnderLine = notes.isUnderLine,
                    isStrikeThrow = notes.isStrikeThrow,
                    textGravity = notes.textGravity,
                    backgroundColor = notes.backgroundColor,
                    linkAdd = notes.linkAdd,
                    documentAdd = notes.documentAdd,
                    audioAdd = notes.audioAdd,
                    headerFontSize = notes.headerFontSize,
                    textFontSize = notes.textFontSize,
                    textColor = notes.textColor,
                    alarmRepeatType = notes.alarmRepeatType
                )
                // The copy is saved, not notes itself. For example, a note with isPin false is
                // stored with isPin true, while notes.isPin in this listener still reads false.
                activity.viewModel.updateNote(updatedNote)

                (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                    // The title text is the size of activity.selectedNotes, a space and the
                    // localized selected string, so with three notes selected it reads "3
                    // selected". The same line recurs in every later branch.
                    activity.binding.titleText.text = it
                }

                // The widget receives the updated copy serialized with Gson, so it gets the new
                // flag value rather than the old one.
                val gson = Gson()
                val noteListJson = gson.toJson(updatedNote)
                val appWidgetManager = AppWidgetManager.getInstance(activity)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        activity,
                        NoteDisplayWidget::class.java
                    )
                )
                // The widget refresh runs only if at least one NoteDisplayWidget is placed. With
                // none, updateWidgetWithNote is skipped. The refresh is keyed by notes.id, which
                // the copy shares.
                if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                    activity.updateWidgetWithNote(notes.id, noteListJson)
                }
                window.dismiss()
            }

            // Archive branch. It follows the same steps as the pin branch, but the copy inverts
            // isArchived and keeps isPin, and its analytics tag is clickArchiveItem.
            2 -> {
                val params = Bundle().apply {
                    putString("value", "clickArchiveItem")
                }
                MyApplication.firebaseAnalytics?.a(
                    params,
                    "MainActivity"
                )
                // Every field is listed by hand here too; only isArchived differs from notes.
                val updatedNote = MyNotes(
                    id = notes.id,
                    title = notes.title,
                    date = notes.date,
                    time = notes.time,
                    type = notes.type,
                    notes = notes.notes,
                    categoryId = notes.categoryId,
                    background = notes.background,
                    imageAdd = notes.imageAdd,
                    isPin = notes.isPin,
                    isArchived = !notes.isArchived,
                    isLock = notes.isLock,
                    reminderDateTime = notes.reminderDateTime,
                    checklist = notes.checklist,
                    reminderId = notes.reminderId,
                    fontStyle = notes.fontStyle,
                    fontName = notes.fontName,
                    imageAndTextData = notes.imageAndTextData,
                    isBold = notes.isBold,
                    isItalic = notes.isItalic,
                    isUnderLine = notes.isUnderLine,
                    isStrikeThrow = notes.isStrikeThrow,
                    textGravity = notes.textGravity,
                    backgroundColor = notes.backgroundColor,
                    linkAdd = notes.linkAdd,
                    documentAdd = notes.documentAdd,
                    audioAdd = notes.audioAdd,
                    headerFontSize = notes.headerFontSize,
                    textFontSize = notes.textFontSize,
                    textColor = notes.textColor,
                    alarmRepeatType = notes.alarmRepeatType
                )
                activity.viewModel.updateNote(updatedNote)

                (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                    activity.binding.titleText.text = it
                }

                val gson = Gson()
                val noteListJson = gson.toJson(updatedNote)
                val appWidgetManager = AppWidgetManager.getInstance(activity)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        activity,
                        NoteDisplayWidget::class.java
                    )
                )
                // As in the pin branch, the widget update needs at least one placed
                // NoteDisplayWidget.
                if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                    activity.updateWidgetWithNote(notes.id, noteListJson)
                }
                window.dismiss()
            }

            // Share branch. It builds a plain-text message of the title, a newline and then the
            // body. A null title becomes empty, so the text then starts with the newline.
            3 -> {
                if (notes.type == NoteType.CHECKLIST) {
                    // The checklist body is the titles of its items, with null or blank titles
                    // dropped, joined by newlines. Items "Milk", " " and "Eggs" under the title
                    // "Shop" give "Shop\nMilk\nEggs". A null checklist makes shareText null, and
                    // the concatenation then uses an empty body.
                    val shareText = notes.checklist?.map { it.title }?.filterNot { it.isNullOrBlank() }
                        ?.joinToString(separator = "\n")
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, (notes.title ?: "") + "\n" + (shareText ?: ""))
                    // createChooser shows the app picker every time, titled "Share via", even if
                    // the user has a default app for text sharing.
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    // The top-level isComingFromShare flag is set only after the chooser activity
                    // has been started.
                    isComingFromShare = true
                    (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                        activity.binding.titleText.text = it
                    }
                } else {
                    // Other note types store their body as HTML, which is parsed in legacy mode.
                    // Adding the result to a String uses its toString, so tags and styling are
                    // dropped: "<b>Hi</b>" is shared as "Hi". A null body is parsed as an empty
                    // string.
                    val shareText = HtmlCompat.fromHtml(
                        notes.notes ?: "",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, (notes.title ?: "") + "\n" + (shareText ?: ""))
                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    isComingFromShare = true
                    (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                        activity.binding.titleText.text = it
                    }
                }
                window.dismiss()
            }

            // Reminder branch. Its checks run in order. Below API 26, a toast says Android 8 is
            // needed. If the title and body are both empty, a toast asks for text. On API 33 and
            // up without POST_NOTIFICATIONS, a dialog points to settings. Otherwise
            // activity.showReminderDialog() opens.
            4 -> {
                // Precondition: activity.currentNote must be set, or the !! throws. alarmRequestId
                // takes its reminderDateTime.
                activity.alarmRequestId = activity.currentNote!!.reminderDateTime
                val params = Bundle().apply {
                    putString("value", "clickAddReminder")
                }
                MyApplication.firebaseAnalytics?.a(
                    params,
                    "CreateNoteActivity"
                )
                // The activity title is set to the note's title and then read back for the
                // emptiness check below.
                activity.title = notes.title.toString()
                // The body HTML is parsed only to test whether the note has any text at all.
                val simpleNoteText = HtmlCompat.fromHtml(
                    notes.notes.toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (activity.title.isEmpty() && simpleNoteText.isEmpty()) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.please_write_the_note_ccc),
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        // The runtime notification permission exists only from API 33, so older
                        // versions go straight to the reminder dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            ContextCompat.checkSelfPermission(
                                activity, Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            val params = Bundle().apply {
                                putString("value", "showNotificationDialog")
                            }
                            // The showNotificationDialog tag is sent only on this path, where the
                            // permission is missing.
                            MyApplication.firebaseAnalytics?.a(
                                params,
                                "MainActivity"
                            )
                            // The language setup mirrors the delete branch. The stored
                            // check_language value, "en" by default, goes through g_2, and the
                            // returned configuration is applied before the dialog content is set.
                            val preferences = activity.getSharedPreferences(
                                "MyNotesAppCostumePreference",
                                Context.MODE_PRIVATE
                            )
                            val language = preferences.getString("check_language", "en") ?: "en"
                            val locale = g_2.s(language)
                            val resources = activity.resources
                            val config = g_2.k(resources, locale, locale)
                            resources.updateConfiguration(config, resources.displayMetrics)
                            val dialog = ThemedDialog(activity, R.style.TransparentDialog)
                            // The layout comes from ItemRowBinding2.inflateVariant0. As the
                            // listeners below set, its titleText acts as the button to settings
                            // and its icon as the close control.
                            val binding = ItemRowBinding2.inflateVariant0(activity.layoutInflater)
                            dialog.setContentView(binding.root)
                            dialog.window?.let { g_2.t(0, it) }
                            val colorStateList =
                                ColorStateList.valueOf(activity.themeColor)
                            binding.titleText.backgroundTintList = colorStateList
                            dialog.show()
                            binding.titleText.setOnClickListener {
                                // Opens the system notification settings screen for this app,
                                // named by EXTRA_APP_PACKAGE, then closes the dialog. No reminder
                                // dialog follows on this path.
                                ContextCompat.startActivity(
                                    activity, Intent(
                                        Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                    ).apply {
                                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                                    }, null
                                )
                                dialog.dismiss()
                            }
                            binding.icon.setOnClickListener {
                                dialog.dismiss()
                            }

                        } else {
                            // The reminder dialog itself is shown by the activity; this listener
                            // passes it no note.
                            activity.showReminderDialog()
                        }
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.requires_android_8_bbb),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                    // The title text is refreshed on every path of this branch, the toast paths
                    // included.
                    activity.binding.titleText.text = it
                }
                window.dismiss()
            }

            // Lock branch. It reads the myPassword preference; a null or empty value counts as no
            // password.
            5 -> {
                val params = Bundle().apply {
                    putString("value", "clickPinItem")
                }
                MyApplication.firebaseAnalytics?.a(
                    params,
                    "MainActivity"
                )
                val raw =
                    activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE).getString("myPassword", null)
                if (raw != null && raw.isNotEmpty()) {
                    // With a password stored, a locked note is unlocked and an unlocked one is
                    // locked, but the two directions are handled differently.
                    if (notes.isLock) {
                        val updatedNote = MyNotes(
                            id = notes.id,
                            title = notes.title,
                            date = notes.date,
                            time = notes.time,
                            type = notes.type,
                            notes = notes.notes,
                            categoryId = notes.categoryId,
                            background = notes.background,
                            imageAdd = notes.imageAdd,
                            isPin = notes.isPin,
                            isArchived = notes.isArchived,
                            isLock = !notes.isLock,
                            reminderDateTime = notes.reminderDateTime,
                            checklist = notes.checklist,
                            reminderId = notes.reminderId,
                            fontStyle = notes.fontStyle,
                            fontName = notes.fontName,
                            imageAndTextData = notes.imageAndTextData,
                            isBold = notes.isBold,
                            isItalic = notes.isItalic,
                            isUnderLine = notes.isUnderLine,
                            isStrikeThrow = notes.isStrikeThrow,
                            textGravity = notes.textGravity,
                            backgroundColor = notes.backgroundColor,
                            linkAdd = notes.linkAdd,
                            documentAdd = notes.documentAdd,
                            audioAdd = notes.audioAdd,
                            headerFontSize = notes.headerFontSize,
                            textFontSize = notes.textFontSize,
                            textColor = notes.textColor,
                            alarmRepeatType = notes.alarmRepeatType
                        )
                        // Unlocking is not saved here. The copy with isLock false goes as Gson
                        // JSON under notesList, with isUpdate and isUnlock both true, to
                        // NotesLockActivity.
                        val gson = Gson()
                        val temp = gson.toJson(updatedNote)
                        val intent = Intent(activity, NotesLockActivity::class.java)
                        intent.putExtra("notesList", temp)
                        intent.putExtra("isUpdate", true)
                        intent.putExtra("isUnlock", true)
                        activity.startActivity(intent)
                    } else {
                        val updatedNote = MyNotes(
                            id = notes.id,
                            title = notes.title,
                            date = notes.date,
                            time = notes.time,
                            type = notes.type,
                            notes = notes.notes,
                            categoryId = notes.categoryId,
                            background = notes.background,
                            imageAdd = notes.imageAdd,
                            isPin = notes.isPin,
                            isArchived = notes.isArchived,
                            isLock = !notes.isLock,
                            reminderDateTime = notes.reminderDateTime,
                            checklist = notes.checklist,
                            reminderId = notes.reminderId,
                            fontStyle = notes.fontStyle,
                            fontName = notes.fontName,
                            imageAndTextData = notes.imageAndTextData,
                            isBold = notes.isBold,
                            isItalic = notes.isItalic,
                            isUnderLine = notes.isUnderLine,
                            isStrikeThrow = notes.isStrikeThrow,
                            textGravity = notes.textGravity,
                            backgroundColor = notes.backgroundColor,
                            linkAdd = notes.linkAdd,
                            documentAdd = notes.documentAdd,
                            audioAdd = notes.audioAdd,
                            headerFontSize = notes.headerFontSize,
                            textFontSize = notes.textFontSize,
                            textColor = notes.textColor,
                            alarmRepeatType = notes.alarmRepeatType
                        )
                        // Locking is saved straight away with viewModel.updateNote, with no lock
                        // screen first.
                        activity.viewModel.updateNote(updatedNote)

                        val appWidgetManager = AppWidgetManager.getInstance(activity)
                        val appWidgetIds = appWidgetManager.getAppWidgetIds(
                            ComponentName(activity, NoteDisplayWidget::class.java)
                        )
                        // Once the note is locked, a widget showing it is cleared. This step runs
                        // only when at least one NoteDisplayWidget is placed.
                        if (appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                            activity.clearWidgetForNote(notes.id)
                        }
                    }
                } else {
                    // No password yet: SetPinLockActivity opens with changePass and forgetPass
                    // both false, and the note's lock flag is left unchanged.
                    val intent = Intent(activity, SetPinLockActivity::class.java)
                    intent.putExtra("changePass", false)
                    intent.putExtra("forgetPass", false)
                    activity.startActivity(intent)
                }
                (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                    activity.binding.titleText.text = it
                }
                window.dismiss()
            }

            // Widget branch. It refreshes the widget that already shows this note, or asks the
            // launcher for a new one.
            6 -> {
                // The note as held here is serialized unchanged. This string is both the lookup
                // key and the content stored for the widget.
                val noteListJson = Gson().toJson(notes)

                // One AppWidgetManager instance serves both the existing-widget path and the pin
                // path below.
                val appWidgetManager = activity.getSystemService(AppWidgetManager::class.java)
                val myProvider = ComponentName(activity, NoteDisplayWidget::class.java)
                val widgetManager = MyNotesWidgetManager(activity)
                val noteWidgets = widgetManager.getWidgets()
                // A stored widget matches only if its noteJson equals this string exactly. If any
                // field of the note has changed since the widget was saved, the strings differ and
                // a new widget is requested instead.
                val existingWidget = noteWidgets.find { it.noteJson == noteListJson }

                if (existingWidget != null) {
                    val widgetId = existingWidget.widgetId
                    // For a matching widget, its entry is rewritten with the same JSON and
                    // R.drawable.transparent. The widget is then redrawn through updateWidget, and
                    // a toast confirms.
                    widgetManager.saveWidget(widgetId, R.drawable.transparent, noteListJson)
                    updateWidget(
                        activity,
                        appWidgetManager,
                        widgetId
                    )
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.widget_has_been_updated_ggg),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Launcher pinning needs API 26. On API 26 and up, when the launcher does not
                    // support it, only a toast appears.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (appWidgetManager.isRequestPinAppWidgetSupported) {
                            // The callback intent targets the NoteDisplayWidget receiver with
                            // action UPDATE_WIDGET and the note JSON. It is broadcast as the
                            // success callback of the pin request.
                            val pinIntent =
                                Intent(activity, NoteDisplayWidget::class.java).apply {
                                    action = "UPDATE_WIDGET"
                                    putExtra("EXTRA_NOTE_JSON", noteListJson)
                                }
                            // The ids already placed are recorded before the request, so the
                            // delayed check can tell a newly added widget from older ones.
                            val previousIds = appWidgetManager.getAppWidgetIds(myProvider).toSet()
                            // The request code is the current time in milliseconds cut to Int, so
                            // clicks at different moments get separate PendingIntents.
                            // FLAG_MUTABLE lets the system fill in extras when it sends the
                            // callback.
                            appWidgetManager.requestPinAppWidget(
                                myProvider,
                                null,
                                PendingIntent.getBroadcast(
                                    activity,
                                    System.currentTimeMillis().toInt(),
                                    pinIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                                )
                            )
                            // After 2000 ms the note is stored for the newest id the provider lists
                            // at that moment that was not listed before the request. If no widget
                            // has been placed by then, there is no such id and nothing is saved or
                            // shown.
                            Handler(Looper.getMainLooper()).postDelayed(object :
                                Runnable {
                                override fun run() {
                                    val newWidgets = appWidgetManager.getAppWidgetIds(
                                        ComponentName(
                                            activity,
                                            NoteDisplayWidget::class.java
                                        )
                                    )
                                    // Takes the last id in the returned order that was absent
                                    // before the request. With ids [4, 7, 9] before and [4, 7, 9,
                                    // 12] after, 12 is chosen.
                                    val newWidget = newWidgets.lastOrNull { it !in previousIds }
                                    newWidget?.let {
                                        widgetManager.saveWidget(
                                            it,
                                            R.drawable.transparent,
                                            noteListJson
                                        )
                                        // The entry is saved first; then updateWidget redraws that
                                        // id with a freshly fetched manager, and a toast reports
                                        // the addition.
                                        updateWidget(
                                            activity,
                                            AppWidgetManager.getInstance(activity),
                                            it
                                        )
                                        Toast.makeText(
                                            activity,
                                            activity.getString(R.string.widget_has_been_added_eee),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }, 2000)
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.pinning_is_not_supported_on_this_launcher_hhh),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Below API 26, no new widget can be requested, so the note is written
                        // into the first placed NoteDisplayWidget, replacing what it showed. With
                        // none placed, nothing is saved and no toast appears.
                        val widgetIds = appWidgetManager.getAppWidgetIds(myProvider)
                        if (widgetIds.isNotEmpty()) {
                            val widgetId = widgetIds.first()
                            widgetManager.saveWidget(
                                widgetId,
                                R.drawable.transparent,
                                noteListJson
                            )
                            updateWidget(
                                activity,
                                appWidgetManager,
                                widgetId
                            )
                        }
                    }
                }
                (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                    activity.binding.titleText.text = it
                }
                window.dismiss()
            }

            else -> {
                // Export branch, for any action value not matched above. NOTE-type notes go to
                // PdfHelper.exportNote; a null title, body or font name is passed as an empty
                // string, and a null attachment list as an empty list.
                if (notes.type == NoteType.NOTE) {
                    val pdfHelper = PdfHelper()
                    pdfHelper.exportNote(
                        activity,
                        notes.title ?: "",
                        notes.notes ?: "",
                        notes.date,
                        notes.fontName ?: "",
                        notes.imageAdd ?: emptyList(),
                        notes.audioAdd ?: emptyList(),
                        notes.documentAdd ?: emptyList(),
                        notes.linkAdd ?: emptyList()
                    )
                } else {
                    // Every other type is exported as a checklist through SharedHelper(29, false).
                    // A null checklist means no export, though the title text is still refreshed
                    // and the popup closed.
                    val itemList = notes.checklist
                    if (itemList != null) {
                        val sharedPdfHelper = SharedHelper(29, false)
                        sharedPdfHelper.exportChecklistPdf(
                            activity,
                            notes.title ?: "",
                            itemList,
                            notes.date
                        )
                    }
                }
                (activity.selectedNotes.size.toString() + " " + activity.resources.getString(R.string.selected)).also {
                    activity.binding.titleText.text = it
                }
                window.dismiss()
            }
        }
    }
}
