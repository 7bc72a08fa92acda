/*
 * Handles taps in an attachment popup menu. `type` picks the action, and `position` indexes
 * activity.imageFiles, audioFiles or linkUrls. Types 0 and 1 open or share an image, and 3 and 4
 * do the same for audio. Type 6 opens a link and 7 edits it. Types 2, 5 and any other value show a
 * delete confirmation built from dialog_image, each wired to DeleteItemClickListener with its own
 * code. Every branch dismisses popupWindow, and the open, share and view-link branches first set
 * AdsHelper.adsShown to true.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.g_2
import app.ads.AdsHelper
import app.notes.ui2.AudioClipAdapter
import databinding.DialogInputBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import app.support.ConcurrencyUtils as ViewLookup

class NoteMenuClickListener(
    private val activity: CreateNotesActivity,
    private val position: Int,
    private val popupWindow: PopupWindow,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                AdsHelper.adsShown = true
                // Throws IndexOutOfBoundsException if position is outside imageFiles.
                val imagePath = activity.imageFiles[position]
                CreateNotesActivity.openFile(activity, File(imagePath))
                popupWindow.dismiss()
            }

            1 -> {
                AdsHelper.adsShown = true
                val imagePath = activity.imageFiles[position]
                CreateNotesActivity.shareFile(activity, File(imagePath))
                popupWindow.dismiss()
            }

            2 -> {
                // The saved language code, defaulting to "en", is passed through g_2, and the
                // resulting configuration is applied to the activity's resources. The getString
                // calls below therefore run after that update.
                val prefs =
                    activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val langCode = prefs.getString("check_language", "en") ?: "en"
                val locale = g_2.s(langCode)
                val res = activity.resources
                res.updateConfiguration(g_2.k(res, locale, locale), res.displayMetrics)

                val dialog = ThemedDialog(activity, R.style.AudioDialogTheme)
                val inflater = activity.layoutInflater.inflate(R.layout.dialog_image, null, false)

                // Each lookup searches the inflated root by ID. A missing view comes back null
                // rather than throwing.
                val buttonRow = ViewLookup.findChildViewById(inflater, R.id.layout_buttons) as LinearLayout?
                val header = ViewLookup.findChildViewById(inflater, R.id.subheader) as RelativeLayout?
                val txtCancel = ViewLookup.findChildViewById(inflater, R.id.txt_cancel) as TextView?
                val txtTitle = ViewLookup.findChildViewById(inflater, R.id.title) as AppCompatTextView?
                val btnDelete = ViewLookup.findChildViewById(inflater, R.id.btn_delete) as TextView?
                val txtRemove = ViewLookup.findChildViewById(inflater, R.id.subtitle) as AppCompatTextView?

                // Report the first required view that the layout lacks
                if (buttonRow == null || header == null || txtCancel == null ||
                    txtTitle == null || btnDelete == null || txtRemove == null
                ) {
                    // Only the first missing view, in this order, is named. For example, if both
                    // header and txtTitle are null, the message names the subheader ID.
                    val missingId = when {
                        buttonRow == null -> R.id.layout_buttons
                        header == null -> R.id.subheader
                        txtCancel == null -> R.id.txt_cancel
                        txtTitle == null -> R.id.title
                        btnDelete == null -> R.id.btn_delete
                        else -> R.id.subtitle
                    }
                    val resourceName = inflater.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }

                // The cast throws ClassCastException if dialog_image's root is not a
                // RelativeLayout.
                dialog.setContentView(inflater as RelativeLayout)
                dialog.setCancelable(false)

                txtTitle.text = activity.getString(R.string.are_you_sure)
                // The subtitle and the button both show the delete string; the title asks for
                // confirmation.
                txtRemove.text = activity.getString(R.string.delete)
                btnDelete.text = activity.getString(R.string.delete)

                val themeColorList = ColorStateList.valueOf(activity.themeColor)
                btnDelete.setTextColor(themeColorList)

                // The cancel and delete listeners get codes 10 and 2 here. The audio branch uses 8
                // and 0, and the fallback branch uses 9 and 1.
                txtCancel.setOnClickListener(DialogDismissClickListener(dialog, 10))
                btnDelete.setOnClickListener(DeleteItemClickListener(activity, position, dialog, 2))

                dialog.show()
                popupWindow.dismiss()
            }

            3 -> {
                AdsHelper.adsShown = true
                val audioPath = activity.audioFiles[position]
                CreateNotesActivity.openFile(activity, File(audioPath))
                popupWindow.dismiss()
            }

            4 -> {
                AdsHelper.adsShown = true
                val audioPath = activity.audioFiles[position]
                CreateNotesActivity.shareFile(activity, File(audioPath))
                popupWindow.dismiss()
            }

            5 -> {
                val prefs =
                    activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val lang = prefs.getString("check_language", "en") ?: "en"
                val locale = g_2.s(lang)
                val cfg = g_2.k(activity.resources, locale, locale)
                activity.resources.updateConfiguration(cfg, activity.resources.displayMetrics)

                val adapter: AudioClipAdapter = activity.audioAdapter
                // Stop playback if this clip is the one playing
                if (adapter.playingPosition == position) {
                    adapter.stopPlayback()
                }

                val dialog = ThemedDialog(activity, R.style.AudioDialogTheme)
                dialog.setContentView(R.layout.dialog_image)
                dialog.setCancelable(false)

                // Here views come from dialog.findViewById. A missing title or delete button is
                // skipped through `?.`, but the `!!` calls below throw if cancel or delete is
                // absent.
                val txtCancel = dialog.findViewById<TextView>(R.id.txt_cancel)
                val btnDelete = dialog.findViewById<TextView>(R.id.btn_delete)
                val txtTitle = dialog.findViewById<TextView>(R.id.title)
                txtTitle?.text = activity.getString(R.string.remove_audio)
                btnDelete?.setTextColor(ColorStateList.valueOf(activity.themeColor))

                txtCancel!!.setOnClickListener(DialogDismissClickListener(dialog, 8))
                btnDelete!!.setOnClickListener(
                    DeleteItemClickListener(
                        activity,
                        position,
                        dialog,
                        0
                    )
                )

                dialog.show()
                popupWindow.dismiss()
            }

            6 -> {
                AdsHelper.adsShown = true
                val url = activity.linkUrls[position]

                // Add scheme if missing
                val fullUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
                    url
                } else {
                    "https://$url"
                }

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl))
                try {
                    activity.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(activity, "No browser found", Toast.LENGTH_SHORT).show()
                }
                popupWindow.dismiss()
            }

            7 -> {
                val builder = AlertDialog.Builder(activity, R.style.LinkDialogTheme)
                val binding = DialogInputBinding.inflate(activity.layoutInflater)
                builder.setView(binding.root)

                val dialog = builder.create()
                dialog.window?.let { g_2.t(0, it) }
                dialog.show()
                // The wrap-content size is applied after show(), to the window that is now
                // displayed.
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val themeColorList = ColorStateList.valueOf(activity.themeColor)
                binding.saveButton.setTextColor(themeColorList)

                // The field is prefilled with the stored link at this position and focused, so the
                // user edits the existing value.
                val currentUrl = activity.linkUrls[position]
                binding.inputField.setText(currentUrl)
                binding.inputField.requestFocus()

                // The save listener receives the binding, position, dialog and popupWindow. The
                // popup itself is dismissed below, right after this wiring, not on save.
                binding.saveButton.setOnClickListener(
                    DialogClickListener(
                        binding,
                        activity,
                        position,
                        dialog,
                        popupWindow
                    )
                )
                // Cancel uses DismissClickListener with code 3, a different class from the
                // DialogDismissClickListener used by the delete dialogs.
                binding.cancelButton.setOnClickListener(DismissClickListener(dialog, 3))

                popupWindow.dismiss()
            }

            else -> {
                // Reached for any type other than 0 to 7, including negative values. It builds the
                // same confirmation as type 5 but sets no title text and does not stop audio.
                val prefs =
                    activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val lang = prefs.getString("check_language", "en") ?: "en"
                val locale = g_2.s(lang)
                val cfg = g_2.k(activity.resources, locale, locale)
                activity.resources.updateConfiguration(cfg, activity.resources.displayMetrics)

                val dialog = ThemedDialog(activity, R.style.AudioDialogTheme)
                dialog.setContentView(R.layout.dialog_image)
                dialog.setCancelable(false)

                val txtCancel = dialog.findViewById<TextView>(R.id.txt_cancel)
                val btnDelete = dialog.findViewById<TextView>(R.id.btn_delete)
                btnDelete?.setTextColor(ColorStateList.valueOf(activity.themeColor))

                txtCancel!!.setOnClickListener(DialogDismissClickListener(dialog, 9))
                btnDelete!!.setOnClickListener(DeleteItemClickListener(activity, position, dialog, 1))

                dialog.show()
                popupWindow.dismiss()
            }
        }
    }
}
