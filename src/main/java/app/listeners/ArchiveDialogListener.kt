/*
 * Routes one archive popup choice for a single note to a database update, a delete confirmation
 * sheet, a share chooser or a PDF export. The choice is the action fixed at construction. Pin and
 * archive rebuild the MyNotes object with one flag inverted and hand it to notesDao through the
 * activity's view model. Every branch first passes a Bundle naming the click to
 * MyApplication.firebaseAnalytics, which is skipped when that reference is null, and every branch
 * calls popup.dismiss as its last step.
 */
package app.listeners

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.ads.AdsHelper
import app.checklist.html.PdfHelper
import app.util2.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import androidx.datastore.preferences.protobuf.g_2

/**
 * Handles the entries of the archive popup menu for [note], selected by [action]:
 * 0 delete, 1 pin, 2 share, 3 archive, anything else export to PDF.
 */
class ArchiveDialogListener(
    private val note: MyNotes,
    private val activity: ArchiveDataActivity,
    private val popup: PopupWindow,
    private val action: Int
) : View.OnClickListener {

    /** Builds the delete entry. */
    constructor(activity: ArchiveDataActivity, note: MyNotes, popup: PopupWindow) : this(
        note = note, activity = activity, popup = popup, action = 0
    )

    /**
     * The clicked view v is never read, so the same listener always does the same thing for the
     * action it was built with.
     */
    override fun onClick(v: View?) {
        val act = activity
        val p = popup
        val n = note
        val index = action
        val i = index
        when (i) {
            3 -> {
                Bundle().apply {
                    putString("value", "DialogArchiveClick")
                }.also { MyApplication.firebaseAnalytics?.a(it, "ArchiveDataActivity") }
                // Rebuilt with the archive flag flipped; every other field is carried over
                val updated = MyNotes(
                    n.id, n.title, n.date, n.time, n.type, n.notes, n.categoryId, n.background, n.imageAdd,
                    n.isPin, !n.isArchived, n.isLock, n.reminderDateTime, n.checklist, n.reminderId,
                    n.fontStyle, n.fontName, n.imageAndTextData, n.isBold, n.isItalic, n.isUnderLine,
                    isStrikeThrow = n.isStrikeThrow,
                    textGravity = n.textGravity,
                    backgroundColor = n.backgroundColor,
                    linkAdd = n.linkAdd,
                    documentAdd = n.documentAdd,
                    audioAdd = n.audioAdd,
                    headerFontSize = n.headerFontSize,
                    textFontSize = n.textFontSize,
                    textColor = n.textColor,
                    alarmRepeatType = n.alarmRepeatType
                )
                // The rebuilt copy keeps n.id and every other value of n, so only the archived
                // flag differs. The popup closes only after update returns.
                act.viewModel.repository.notesDao.update(updated)
                p.dismiss()
            }
            0 -> {
                Bundle().apply {
                    putString("value", "DialogDeleteClick")
                }.also { MyApplication.firebaseAnalytics?.a(it, "ArchiveDataActivity") }
                // The stored language code goes through g_2, falling back to "en" when it is
                // absent or null. The configuration update runs before the sheet below is built,
                // so the sheet's content view is set against the updated resources.
                val language = act.getSharedPreferences("MyNotesAppCostumePreference", 0)
                    .getString("check_language", "en")
                val locale = g_2.s(language ?: "en")
                val resources = act.resources
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)
                val dialog = ThemedDialog(act, 2132017452).apply {
                    setContentView(2131558501)
                }
                // findViewById returns null when the layout has no such view. Cancel and delete
                // are forced with !! and throw in that case, while the text colour and image tint
                // are simply skipped.
                val dialogCancel = dialog.findViewById<TextView>(2131362956)
                val dialogDelete = dialog.findViewById<TextView>(2131362996)
                val dialogWarningImage = dialog.findViewById<ImageView>(2131362259)
                // Color.parseColor throws IllegalArgumentException if the stored theme_color is
                // not a valid colour string. Without a stored value, "#F9BE2B" is used.
                val imageColor = act.getSharedPreferences("MyNotesAppCostumePreference", 0)
                    .getString("theme_color", "#F9BE2B")
                val mColor = ColorStateList.valueOf(Color.parseColor(imageColor))
                dialogDelete?.setTextColor(mColor)
                dialogCancel!!.setOnClickListener(DialogDismissListener(dialog, 0))
                dialogWarningImage?.imageTintList = mColor
                // This branch removes nothing itself. Only the confirm button's listener receives
                // the note, so the note survives if the sheet is cancelled.
                dialogDelete!!.setOnClickListener(com.lannetix.are.activity.a_2(n, act, dialog, 1))
                dialog.show()
                // The popup closes after the sheet is shown, leaving only the sheet on screen.
                p.dismiss()
            }
            1 -> {
                Bundle().apply {
                    putString("value", "DialogPinClick")
                }.also { MyApplication.firebaseAnalytics?.a(it, "ArchiveDataActivity") }
                // Rebuilt with the pin flag flipped; every other field is carried over
                val updated = MyNotes(
                    n.id, n.title, n.date, n.time, n.type, n.notes, n.categoryId, n.background, n.imageAdd,
                    !n.isPin, n.isArchived, n.isLock, n.reminderDateTime, n.checklist, n.reminderId,
                    n.fontStyle, n.fontName, n.imageAndTextData, n.isBold, n.isItalic, n.isUnderLine,
                    isStrikeThrow = n.isStrikeThrow,
                    textGravity = n.textGravity,
                    backgroundColor = n.backgroundColor,
                    linkAdd = n.linkAdd,
                    documentAdd = n.documentAdd,
                    audioAdd = n.audioAdd,
                    headerFontSize = n.headerFontSize,
                    textFontSize = n.textFontSize,
                    textColor = n.textColor,
                    alarmRepeatType = n.alarmRepeatType
                )
                act.viewModel.repository.notesDao.update(updated)
                p.dismiss()
            }
            2 -> {
                Bundle().apply {
                    putString("value", "DialogShareClick")
                }.also { MyApplication.firebaseAnalytics?.a(it, "ArchiveDataActivity") }
                // Blank checklist item titles are dropped before joining. For example, title
                // "Shop" with items "Milk", " " and "Eggs" shares "Shop\nMilk\nEggs". A null
                // checklist shares "Shop\n", and a null title becomes an empty first line.
                if (n.type == NoteType.CHECKLIST) {
                    val checklistText =
                        n.checklist?.map { it.title }
                            ?.filter { it.isNotBlank() }
                            ?.joinToString("\n")
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        setType("text/plain")
                        putExtra(Intent.EXTRA_TEXT, "${n.title ?: ""}\n${checklistText ?: ""}")
                    }
                    act.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    // adsShown is set only after the chooser has been started, in both share
                    // paths.
                    AdsHelper.adsShown = true
                } else {
                    // Every type other than CHECKLIST shares its notes as HTML reduced to plain
                    // text. The Spanned result is turned to a string by the template, so
                    // "<b>Hi</b>" is shared as "Hi". Null notes give an empty body.
                    val cleanText = HtmlCompat.fromHtml(
                        n.notes ?: "",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        setType("text/plain")
                        putExtra(Intent.EXTRA_TEXT, "${n.title ?: ""}\n$cleanText")
                    }
                    act.startActivity(Intent.createChooser(shareIntent, "Share via"))
                    AdsHelper.adsShown = true
                }
                p.dismiss()
            }
            else -> {
                Bundle().apply {
                    putString("value", "DialogExportPDFClick")
                }.also { MyApplication.firebaseAnalytics?.a(it, "ArchiveDataActivity") }
                val exportActivity = act
                // Only NOTE goes to PdfHelper. Every other type, CHECKLIST included, takes the
                // checklist path. Null lists on a note are replaced by empty lists, and null
                // title, notes and font by empty strings.
                if (n.type == NoteType.NOTE) {
                    PdfHelper().exportPdf(
                        activity = exportActivity,
                        title = n.title ?: "",
                        content = n.notes ?: "",
                        timeMillis = n.date,
                        fontName = n.fontName ?: "",
                        images = n.imageAdd ?: emptyList(),
                        audios = n.audioAdd ?: emptyList(),
                        documents = n.documentAdd ?: emptyList(),
                        links = n.linkAdd ?: emptyList()
                    )
                } else {
                    // When checklist is null, nothing is exported, but the popup is still
                    // dismissed below.
                    n.checklist?.let {
                        SharedHelper(29, false).exportChecklistPdf(
                            activity = exportActivity,
                            checklistTitle = n.title ?: "",
                            entries = it,
                            checklistId = n.date
                        )
                    }
                }
                p.dismiss()
            }
        }
    }
}
