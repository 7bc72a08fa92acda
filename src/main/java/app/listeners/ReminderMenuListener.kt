/*
 * Handles the items of a popup menu shown for one note on the reminder screen, with one listener
 * per item chosen by mode: toggle archive, PDF export, plain-text share, toggle pin, and, for any
 * other mode, a confirmation sheet. Each branch first passes a Bundle whose "value" names the item
 * to MyApplication.firebaseAnalytics when that is set. It then acts on the captured MyNotes and
 * finally dismisses the popup. Archive and pin store a rebuilt note through the DAO reached from
 * the activity's view model, which must be a TagViewModel or the cast throws.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.datastore.preferences.protobuf.g_2
import app.ads.AdsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import app.util2.SharedHelper
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import app.checklist.html.PdfHelper
import app.viewmodel.TagViewModel
import com.lannetix.are.activity.ActionClickListener

class ReminderMenuListener(val activity: ReminderDataActivity, val notes: MyNotes, val popup: PopupWindow
) : View.OnClickListener {

    /**
     * Defaults to 4, which falls to the else branch; only the secondary constructor sets another
     * value, and the private setter keeps it fixed after construction.
     */
    var mode = 4
        private set

    /**
     * Takes the note before the activity, the reverse of the primary constructor, then overrides
     * mode.
     */
    constructor(notes: MyNotes, activity: ReminderDataActivity,
        window: PopupWindow, mode: Int
    ) : this(activity, notes, window) {
        this.mode = mode
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val bundle = Bundle().apply { putString("value", "clickArchiveItem") }
                MyApplication.firebaseAnalytics?.a(bundle, "ReminderActivity")

                // The flag is inverted: an archived note becomes unarchived and the other way
                // round. The captured notes object is not changed, only the copy built below.
                val archived = !notes.isArchived

                // Every field is copied by name with only isArchived replaced; a MyNotes property
                // not listed here would take its constructor default, if it has one, in the stored
                // row.
                val updatedNote = MyNotes(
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
                    isLock = notes.isLock,
                    isArchived = archived,
                    reminderDateTime = notes.reminderDateTime,
                    checklist = notes.checklist,
                    reminderId = notes.reminderId,
                    fontStyle = notes.fontStyle,
                    fontName = notes.fontName,
                    isBold = notes.isBold,
                    isItalic = notes.isItalic,
                    isUnderLine = notes.isUnderLine,
                    isStrikeThrow = notes.isStrikeThrow,
                    textGravity = notes.textGravity,
                    imageAndTextData = notes.imageAndTextData,
                    backgroundColor = notes.backgroundColor,
                    linkAdd = notes.linkAdd,
                    documentAdd = notes.documentAdd,
                    audioAdd = notes.audioAdd,
                    headerFontSize = notes.headerFontSize,
                    textFontSize = notes.textFontSize,
                    textColor = notes.textColor,
                    alarmRepeatType = notes.alarmRepeatType
                )

                (activity.viewModel as TagViewModel).repository.notesDao.update(updatedNote)
                popup.dismiss()
            }

            1 -> {
                val bundle = Bundle().apply { putString("value", "clickExportPdfItem") }
                MyApplication.firebaseAnalytics?.a(bundle, "ReminderActivity")

                // Only NoteType.NOTE goes through PdfHelper, with null title, body, font and
                // attachment lists replaced by empty values. Every other type is exported as a
                // checklist, and nothing is exported when checklist is null, though the popup
                // still closes.
                if (notes.type == NoteType.NOTE) {
                    val pdfHelper = PdfHelper()
                    pdfHelper.exportPdf(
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
                    // Export checklist as PDF
                    notes.checklist?.let { checklist ->
                        SharedHelper(29, false).exportChecklistPdf(activity, notes.title ?: "", checklist, notes.date)
                    }
                }
                popup.dismiss()
            }

            2 -> {
                val bundle = Bundle().apply { putString("value", "clickShareItem") }
                MyApplication.firebaseAnalytics?.a(bundle, "ReminderActivity")

                // Shared text is the title, a newline, then the items, one per line with blank
                // titles dropped: items "Milk", " ", "Eggs" give "Milk\nEggs".
                if (notes.type == NoteType.CHECKLIST) {
                    val checklistText = notes.checklist?.map { it.title }
                        ?.filter { it.isNotBlank() }
                        ?.joinToString("\n")

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, "${notes.title ?: ""}\n${checklistText ?: ""}")
                    }

                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    // AdsHelper.adsShown is set right after the chooser starts, in both share
                    // paths.
                    AdsHelper.adsShown = true
                } else {
                    // The body is stored as HTML, so it is parsed first; placing the result in a
                    // string template keeps only its characters and drops the markup.
                    val notesText = HtmlCompat.fromHtml(notes.notes ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, "${notes.title ?: ""}\n$notesText")
                    }

                    activity.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    AdsHelper.adsShown = true
                }
                popup.dismiss()
            }

            3 -> {
                val bundle = Bundle().apply { putString("value", "clickPinItem") }
                MyApplication.firebaseAnalytics?.a(bundle, "ReminderActivity")

                // Same pattern as archive: isPin is inverted and every other field, including
                // isArchived, is copied unchanged.
                val pinned = !notes.isPin

                val updatedNote = MyNotes(
                    id = notes.id,
                    date = notes.date,
                    title = notes.title,
                    time = notes.time,
                    type = notes.type,
                    notes = notes.notes,
                    categoryId = notes.categoryId,
                    background = notes.background,
                    imageAdd = notes.imageAdd,
                    isPin = pinned,
                    isArchived = notes.isArchived,
                    isLock = notes.isLock,
                    reminderDateTime = notes.reminderDateTime,
                    checklist = notes.checklist,
                    reminderId = notes.reminderId,
                    fontStyle = notes.fontStyle,
                    fontName = notes.fontName,
                    isBold = notes.isBold,
                    isItalic = notes.isItalic,
                    isUnderLine = notes.isUnderLine,
                    imageAndTextData = notes.imageAndTextData,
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
                (activity.viewModel as TagViewModel).repository.notesDao.update(updatedNote)
                popup.dismiss()
            }

            else -> {
                // Delete Note
                val bundle = Bundle().apply { putString("value", "clickDeleteItem") }
                MyApplication.firebaseAnalytics?.a(bundle, "ReminderActivity")

                // Set locale for confirmation dialog
                val sharedPreferences = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                // The code stored under "check_language", or "en" when absent or null, goes to
                // g_2.s. Its result and the resources go to g_2.k, and the returned configuration
                // is applied to activity.resources before the sheet is inflated, so the sheet
                // loads its strings after that change.
                val currentLanguage = sharedPreferences.getString("check_language", "en") ?: "en"
                val locale = g_2.s(currentLanguage)
                val resources = activity.resources
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)

                // Create confirmation dialog
                val archiveDialog = ThemedDialog(activity, R.style.SheetDialog)
                archiveDialog.setContentView(R.layout.dia_lay_delete_notes)

                // findViewById on the dialog may return null; btn_dismiss and btn_delete are
                // asserted with !!, so dia_lay_delete_notes must contain both ids, while note_img
                // may be absent.
                val btn_dismiss = archiveDialog.findViewById<TextView>(R.id.btn_dismiss)
                val btn_delete = archiveDialog.findViewById<TextView>(R.id.btn_delete)
                val noteImg = archiveDialog.findViewById<ImageView>(R.id.note_img)

                btn_delete?.setTextColor(ColorStateList.valueOf(activity.themeColor))
                
                btn_dismiss!!.setOnClickListener { archiveDialog.dismiss() }
                noteImg?.imageTintList = ColorStateList.valueOf(activity.themeColor)

                // The delete button gets an ActionClickListener built from the note, the activity,
                // this sheet and mode 13. The popup is dismissed right after show, while the sheet
                // stays open.
                btn_delete!!.setOnClickListener(ActionClickListener(notes, activity, archiveDialog, 13))

                archiveDialog.show()
                popup.dismiss()
            }
        }
    }
}
