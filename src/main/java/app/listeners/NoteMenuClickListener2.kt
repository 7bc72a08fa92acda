/*
 * Handles one tap on an entry of a note's popup menu in CalendarActivity. The action code fixed at
 * construction picks the branch: 0 asks to confirm a delete, 1 and 2 toggle pin and archive, 3
 * shares, 4 starts a reminder, 5 locks or unlocks, 6 puts the note on a home-screen widget, and
 * any other code exports a PDF. Each branch first sends an analytics bundle and ends by dismissing
 * the popup. The toggle branches never change the held note. They build a copy with one flag
 * changed, save it through the activity's viewModel, and push the copy's JSON to widgets only when
 * at least one NoteDisplayWidget is placed.
 */
package app.listeners

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.datastore.preferences.protobuf.g_2
import app.ads.AdsHelper
import app.binding.ItemRowBinding2
import app.checklist.html.PdfHelper
import app.util2.SharedHelper
import app.widget.WidgetNoteStore
import widgetupdate.updateWidget
import com.google.gson.Gson
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget
import utils.BundleUtils

class NoteMenuClickListener2(
    @JvmField val calendarActivity: CalendarActivity,
    @JvmField val notes: MyNotes,
    @JvmField val popupWindow: PopupWindow,
    @JvmField val action: Int
) : View.OnClickListener {

    /**
     * Takes the note before the activity and builds exactly the same object as the primary
     * constructor. Callers can pass the arguments in either order.
     */
    constructor(
        notes: MyNotes,
        calendarActivity: CalendarActivity,
        popupWindow: PopupWindow,
        action: Int
    ) : this(calendarActivity, notes, popupWindow, action)

    /**
     * The tapped view is ignored, because only the action code chosen at construction decides what
     * happens. Codes 0 to 6 each have a branch, and every other value, negative ones included,
     * falls through to the PDF export.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Ação 0: Deletar nota
                val bundle = BundleUtils.createBundle("value", ("DialogDeleteClick"))
                // The safe call skips the event when firebaseAnalytics is null. The bundle holds
                // the single key "value" with the event name, and "CalendarActivity" goes
                // alongside it.
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )


                // The saved language code falls back to "en" twice: once as the default for a
                // missing key and once more if the stored value is null. It goes through g_2 into
                // updateConfiguration on the activity's resources before the sheet inflates its
                // layout, so the dialog text is loaded with that configuration.
                val preferences =
                    calendarActivity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                val savedLanguage = preferences.getString("check_language", "en") ?: "en"
                val locale = g_2.s(savedLanguage)
                val resources = calendarActivity.resources
                resources.updateConfiguration(
                    g_2.k(resources, locale, locale),
                    resources.displayMetrics
                )


                // setCancelable(false) means back presses and outside taps do not close this
                // sheet. Only the two buttons wired below can end it.
                ThemedDialog(
                    calendarActivity,
                    R.style.CustomBottomSheetDialogTheme
                ).apply {
                    setContentView(R.layout.lock_dialog)
                    setCancelable(false)


                    val noButton = findViewById<TextView>(R.id.tv_Cancel)


                    val yesButton =
                        findViewById<TextView>(R.id.tv_Delete)


                    val dialogImage =
                        findViewById<ImageView>(R.id.top_imagdeletdialog)
                    // Both the delete label and the top image take the activity's theme color, so
                    // the sheet matches the current theme.
                    yesButton?.setTextColor(ColorStateList.valueOf(calendarActivity.themeColor))


                    dialogImage?.imageTintList = ColorStateList.valueOf(calendarActivity.themeColor)


                    // The layout must contain tv_Cancel and tv_Delete, otherwise !! throws. The
                    // note is not deleted here: the yes button hands the note, activity and this
                    // sheet to ActionClickListener with code 2, so removal happens only on that
                    // tap.
                    noButton!!.setOnClickListener(DialogDismissClickListener(this, 3))
                    yesButton!!.setOnClickListener(com.lannetix.are.activity.ActionClickListener(notes, calendarActivity, this, 2))
                    // The popup is closed only after the sheet is shown, so the confirmation
                    // replaces the menu on screen.
                    show()
                    popupWindow.dismiss()
                }
            }

            1 -> {
                // Ação 1: Fixar ou desafixar nota
                val bundle = BundleUtils.createBundle("value", ("DialogPinClick"))
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )


                // The copy repeats every field of the held note except isPin, which is inverted.
                // For example, a note with isPin false is saved with isPin true. The field notes
                // keeps the old value, so a second tap on this same listener would produce the
                // same copy again.
                val newNotes1 = MyNotes(
                    id = notes.id,
                    date = notes.date,
                    title = notes.title,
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


                // The note is saved first. Then the new copy, not the held note, is serialized, so
                // widgets receive the updated pin state.
                calendarActivity.viewModel.updateNote(newNotes1)
                val updatedNoteJson = Gson().toJson(newNotes1)
                val appWidgetManager = AppWidgetManager.getInstance(calendarActivity)
                val componentName =
                    ComponentName(calendarActivity, NoteDisplayWidget::class.java)
                // When no NoteDisplayWidget is placed, the id array is empty and the widget
                // refresh is skipped. The null check also covers a manager that returns null.
                val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
                if (widgetIds != null && widgetIds.size != 0) {
                    val noteId = notes.id
                    calendarActivity.updateWidgetWithNote(noteId, updatedNoteJson)
                }
                popupWindow.dismiss()
            }

            2 -> {
                // Ação 2: Arquivar ou desarquivar nota
                val bundle = BundleUtils.createBundle("value", ("DialogArchiveClick"))
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )


                // The same copy pattern as the pin branch, but only isArchived is inverted. A note
                // with isArchived false is saved archived, and the held note is left unchanged.
                val newNotes = MyNotes(
                    id = notes.id,
                    date = notes.date,
                    title = notes.title,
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


                // The archive flag is saved through the viewModel, and the JSON of the copy is
                // what updateWidgetWithNote receives for the note's id.
                calendarActivity.viewModel.updateNote(newNotes)
                val updatedNoteJson = Gson().toJson(newNotes)
                val appWidgetManager = AppWidgetManager.getInstance(calendarActivity)
                val componentName =
                    ComponentName(calendarActivity, NoteDisplayWidget::class.java)
                val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
                if (widgetIds != null && widgetIds.size != 0) {
                    val noteId = notes.id
                    calendarActivity.updateWidgetWithNote(noteId, updatedNoteJson)
                }
                popupWindow.dismiss()
            }

            3 -> {
                // Ação 3: Compartilhar nota como texto
                val bundle = BundleUtils.createBundle("value", ("DialogShareClick"))
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )
                // For checklists, only item titles are shared: blank titles are dropped and the
                // rest are joined with newlines. Items "Milk", " ", "Eggs" under the title "Shop"
                // give "Shop\nMilk\nEggs". A null checklist leaves just the title followed by a
                // newline.
                if (notes.type == NoteType.CHECKLIST) {
                    val joinToString = notes.checklist?.map { it.title }?.filter { !it.isBlank() }
                        ?.joinToString("\n")
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra("android.intent.extra.TEXT", (notes.title ?: "") + "\n" + (joinToString ?: ""))
                    // Wrapping the intent in a chooser makes the system show its app picker on
                    // every share. The ads flag is set right after the chooser launches.
                    calendarActivity.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    AdsHelper.adsShown = true
                } else {
                    // The note body is stored as HTML. Appending the Spanned to a String takes its
                    // plain text, so markup is not in the shared text. A null body becomes an
                    // empty string.
                    val fromHtml =
                        HtmlCompat.fromHtml(notes.notes ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val shareIntent2 = Intent("android.intent.action.SEND")
                    shareIntent2.type = "text/plain"
                    shareIntent2.putExtra("android.intent.extra.TEXT", (notes.title ?: "") + "\n" + fromHtml)
                    calendarActivity.startActivity(Intent.createChooser(shareIntent2, "Share via"))
                    AdsHelper.adsShown = true
                }
                popupWindow.dismiss()
            }

            4 -> {
                // Ação 4: Definir lembrete
                val bundle = BundleUtils.createBundle("value", ("DialogReminderClick"))
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )


                // The reminder time is read from the activity's current note, not the held note,
                // and !! throws if that note is null.
                calendarActivity.alarmTime = calendarActivity.note!!.reminderDateTime
                calendarActivity.setTitle(notes.title.toString())
                val fromHtml =
                    HtmlCompat.fromHtml(notes.notes.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Reminders need API 26 or higher. On older devices only the initiate_reminder
                // toast is shown.
                if (Build.VERSION.SDK_INT >= 26) {
                    // A reminder needs a title or some body text. When both are empty, a toast is
                    // shown and no dialog opens.
                    if (calendarActivity.getTitle().isEmpty() && fromHtml.isEmpty()) {
                        val string = calendarActivity.getString(R.string.please_enter_title_or_text_to_set_reminder)
                        Toast.makeText(calendarActivity, string, Toast.LENGTH_SHORT).show()
                    } else if (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
                            calendarActivity,
                            "android.permission.POST_NOTIFICATIONS"
                        ) == 0
                    ) {
                        calendarActivity.showReminderDialog()
                    } else {
                        // Pede a permissão de notificação
                        val notificationBundle = BundleUtils.createBundle("value", ("ShowNotificationDialog"))
                        MyApplication.firebaseAnalytics?.a(
                            notificationBundle,
                            "CalendarActivity"
                        )


                        // The same language step as the delete branch, repeated so this sheet also
                        // inflates with the saved language.
                        val sharedPreferences = calendarActivity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                        val newLanguage = sharedPreferences.getString("check_language", "en") ?: "en"
                        val showNotificationLocale = g_2.s(newLanguage)
                        val notificationResources = calendarActivity.resources
                        notificationResources.updateConfiguration(g_2.k(notificationResources, showNotificationLocale, showNotificationLocale), notificationResources.displayMetrics)


                        val dialog = ThemedDialog(calendarActivity, R.style.CustomBottomSheetDialogTheme)


                        val inflate = ItemRowBinding2.inflateVariant0(calendarActivity.layoutInflater)
                        dialog.setContentView(inflate.root)


                        val window = dialog.window
                        if (window != null) {
                            g_2.t(0, window)
                        }


                        // The sheet's title text gets the theme color as its background tint.
                        val valueOf = ColorStateList.valueOf(calendarActivity.themeColor)
                        val titleText = inflate.titleText
                        titleText.backgroundTintList = valueOf


                        // Tapping the title text hands this sheet to CalendarSheetClickListener
                        // with code 3. The icon closes it through DialogDismissClickListener with
                        // code 2.
                        dialog.show()
                        titleText.setOnClickListener(CalendarSheetClickListener(
                            calendarActivity,
                            dialog,
                            3
                        ))


                        inflate.icon.setOnClickListener(DialogDismissClickListener(dialog, 2))
                    }
                } else {
                    val string2 = calendarActivity.getString(R.string.initiate_reminder)
                    Toast.makeText(calendarActivity, string2, Toast.LENGTH_SHORT).show()
                }
                popupWindow.dismiss()
            }

            5 -> {
                // Ação 5: Bloquear ou desbloquear nota
                val bundle = BundleUtils.createBundle("value", ("DialogLockClick"))
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )


                // An absent or empty stored password means no PIN exists yet. In that case the
                // user is sent to SetPinLockActivity with both flags false, and the note is left
                // unlocked and unsaved.
                val string = calendarActivity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                    .getString("myPassword", null)
                if (string == null || string.length == 0) {
                    val intent = Intent(calendarActivity, SetPinLockActivity::class.java)
                    intent.putExtra("changePass", false)
                    intent.putExtra("forgetPass", false)
                    calendarActivity.startActivity(intent)
                } else if (notes.isLock) {
                    val newNotes4 = MyNotes(
                        id = notes.id,
                        date = notes.date,
                        title = notes.title,
                        time = notes.time,
                        type = notes.type,
                        notes = notes.notes,
                        categoryId = notes.categoryId,
                        background = notes.background,
                        imageAdd = notes.imageAdd,
                        isPin = notes.isPin,
                        isArchived = notes.isArchived,
                        isLock = false,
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
                    val updatedNoteJson2 = Gson().toJson(newNotes4)
                    val intent2 = Intent(calendarActivity, NotesLockActivity::class.java)
                    intent2.putExtra("notesList", updatedNoteJson2)
                    intent2.putExtra("isUpdate", true)
                    intent2.putExtra("isUnlock", true)
                    calendarActivity.startActivity(intent2)
                } else {
                    // Locking needs no PIN entry: a copy with isLock true is saved directly. Any
                    // placed widgets are then cleared of this note's id, rather than given the new
                    // JSON.
                    val newNotes3 = MyNotes(
                        id = notes.id,
                        date = notes.date,
                        title = notes.title,
                        time = notes.time,
                        type = notes.type,
                        notes = notes.notes,
                        categoryId = notes.categoryId,
                        background = notes.background,
                        imageAdd = notes.imageAdd,
                        isPin = notes.isPin,
                        isArchived = notes.isArchived,
                        isLock = true,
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
                    calendarActivity.viewModel.updateNote(newNotes3)
                    val appWidgetIds = AppWidgetManager.getInstance(calendarActivity).getAppWidgetIds(
                        ComponentName(calendarActivity, NoteDisplayWidget::class.java)
                    )
                    if (appWidgetIds != null && appWidgetIds.size != 0) {
                        calendarActivity.clearWidget(notes.id)
                    }
                }
                popupWindow.dismiss()
            }

            6 -> {
                // Ação 6: Adicionar ou atualizar widget da nota
                val bundle = BundleUtils.createBundle("value", ("DialogAddWidgetClick"))
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )


                // The JSON of the unchanged note is used as the lookup key. Stored widget entries
                // match only by exact string equality, so an entry saved before any field of the
                // note changed will not match.
                val updatedNoteJson3 = Gson().toJson(notes)


                // getSystemService can return null. The !! on each path below throws in that case.
                val appWidgetManager2 =
                    calendarActivity.getSystemService<AppWidgetManager?>(AppWidgetManager::class.java)
                val componentName2 =
                    ComponentName(calendarActivity, NoteDisplayWidget::class.java)
                val widgetStore = WidgetNoteStore(calendarActivity)


                val widgetNoteEntry =
                    widgetStore.getAllWidgetNotes().firstOrNull { it.noteJson == updatedNoteJson3 }

                // When the note is already shown on a widget, the entry is stored again under the
                // same widget id with the current JSON. That widget is then redrawn and a
                // confirmation toast is shown.
                if (widgetNoteEntry != null) {
                    val appWidgetId = widgetNoteEntry.widgetId


                    widgetStore.addWidgetNote(
                        appWidgetId, R.drawable.note_foe,
                        updatedNoteJson3
                    )


                    updateWidget(calendarActivity, appWidgetManager2!!, appWidgetId)


                    val string2 = calendarActivity.getString(R.string.widget_updated_for_this_note)
                    Toast.makeText(calendarActivity, string2, Toast.LENGTH_SHORT).show()
                } else if (Build.VERSION.SDK_INT >= 26) {

                    // Not all launchers support pinning. When the request is unsupported, only the
                    // please_enable_widget_permission toast is shown.
                    val canPin = appWidgetManager2!!.isRequestPinAppWidgetSupported

                    if (canPin) {
                        val intent = Intent(calendarActivity, NoteDisplayWidget::class.java)
                        intent.action = "UPDATE_WIDGET"
                        intent.putExtra("EXTRA_NOTE_JSON", updatedNoteJson3)


                        // The request code is the current time truncated to Int, so each request
                        // gets its own PendingIntent instead of reusing one. FLAG_MUTABLE lets the
                        // system add the new widget's id to this broadcast when the pin completes.
                        val pendingIntent = PendingIntent.getBroadcast(
                            calendarActivity,
                            System.currentTimeMillis().toInt(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        )


                        // The pin request only asks the launcher. The user may accept or refuse,
                        // and nothing here waits for that answer.
                        appWidgetManager2.requestPinAppWidget(componentName2, null, pendingIntent)


                        // Two seconds after the request, WidgetUpdateTask runs on the main thread
                        // with the manager, component, store, note JSON and activity. It runs
                        // whether or not the user accepted the pin.
                        val mainHandler = Handler(Looper.getMainLooper())
                        val updateTask = WidgetUpdateTask(appWidgetManager2, componentName2, widgetStore, updatedNoteJson3, calendarActivity, 0)
                        mainHandler.postDelayed(updateTask, 2000)
                    } else {

                        val string3 = calendarActivity.getString(R.string.please_enable_widget_permission)
                        Toast.makeText(
                            calendarActivity,
                            string3,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {


                    // Below API 26 pinning cannot be requested, so the note is bound to the first
                    // placed widget. With ids [12, 40] the note goes to widget 12. With no widgets
                    // placed, nothing happens apart from closing the popup.
                    val appWidgetIds = appWidgetManager2!!.getAppWidgetIds(componentName2)
                    if (appWidgetIds!!.size != 0) {
                        val firstWidgetId = appWidgetIds.first()


                        widgetStore.addWidgetNote(
                            firstWidgetId, R.drawable.note_foe,
                            updatedNoteJson3
                        )


                        updateWidget(calendarActivity, appWidgetManager2, firstWidgetId)
                    }
                }

                popupWindow.dismiss()
            }

            else -> {
                // Exportar nota como PDF
                val bundle = BundleUtils.createBundle("value", ("DialogExportPDFClick"))
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "CalendarActivity"
                )


                // The four empty lists stand in for attachment lists that are null, so the PDF
                // export always receives non-null lists for images, audio, documents and links.
                val emptyList = emptyList<String>()
                val emptyList2 = emptyList<String>()
                val emptyList3 = emptyList<String>()
                val emptyList4 = emptyList<String>()
                // Only NOTE-type notes go through PdfHelper with their text and attachments. Every
                // other type is exported as a checklist, and that export is skipped without a
                // message when the checklist is null.
                if (notes.type == NoteType.NOTE) {
                    PdfHelper().exportPdf(
                        calendarActivity,
                        notes.title ?: "",
                        notes.notes ?: "",
                        notes.date,
                        notes.fontName ?: "",
                        notes.imageAdd ?: emptyList,
                        notes.audioAdd ?: emptyList2,
                        notes.documentAdd ?: emptyList3,
                        notes.linkAdd ?: emptyList4
                    )
                } else {
                    val checklist = notes.checklist
                    if (checklist != null)
                        SharedHelper(29, false).exportChecklistPdf(calendarActivity, notes.title ?: "", checklist, notes.date)
                }
                popupWindow.dismiss()
            }
        }
    }
}
