/*
 * Routes clicks for three unrelated controls through one View.OnClickListener, chosen by an
 * integer kind that is fixed at construction. Kind 0 checks a URL typed into an input dialog and
 * writes it into a note's link list. Kind 1 selects a note background in BackgroundAdapter and
 * then applies or downloads its image. Kind 8 only dismisses a dialog. Each public constructor
 * stores its arguments in generic slots, and onClick casts them back according to kind, so the
 * type in each slot depends on which constructor was used.
 */
package app.listeners

import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import databinding.DialogInputBinding
import app.notes.ui2.BackgroundAdapter
import app.notes.ui2.RelativeProgressViewHolder
import app.notes.ui2.downloadBackgroundJob
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.BackgroundColor

class DialogClickListener private constructor(
    private val kind: Int,
    private val ownerA: Any?,
    private val index: Int,
    private val ownerB: Any?,
    private val extraA: Any?,
    private val extraB: Any?
) : View.OnClickListener {

    constructor(
        inputBinding: DialogInputBinding,
        activity: CreateNotesActivity,
        position: Int,
        dialog: AlertDialog,
        popupWindow: PopupWindow
    ) : this(0, inputBinding, position, activity, dialog, popupWindow)

    constructor(
        adapter: BackgroundAdapter,
        position: Int,
        file: File,
        item: BackgroundColor,
        holder: RelativeProgressViewHolder
    ) : this(1, adapter, position, file, item, holder)

    /** A dialog's close icon (8: the settings screen's after-call permission dialog). */
    constructor(dialog: AlertDialog, kind: Int) : this(kind, dialog, -1, null, null, null)

    override fun onClick(view: View) {
        val obj4: Any? = this.extraB
        val obj3: Any? = this.extraA
        val obj2: Any? = this.ownerB
        val obj: Any? = this.ownerA
        when  (this.kind) {
            // The after-call permission dialog's close icon.
            8 -> (obj as AlertDialog).dismiss()
            0 -> {

                val url = ((obj as DialogInputBinding).urlInput as EditText).text.toString().trim()
                val activity = obj2 as CreateNotesActivity
                if ((url.startsWith("http://") ||
                            url.startsWith("https://") ||
                            url.startsWith("www.")) && Patterns.WEB_URL.matcher(url)
                        .matches()
                ) {
                    // index is the link slot being edited, so this replaces that entry instead of
                    // appending. The input dialog stays open on failure so the text can be
                    // corrected, while the popup window is closed either way.
                    activity.linkList[this.index] = url
                    activity.linkAdapter.setImages(activity.linkList)
                    (obj3 as AlertDialog).dismiss()
                } else {
                    Toast.makeText(activity, "URL not valid", Toast.LENGTH_SHORT).show()
                }
                (obj4 as PopupWindow).dismiss()

            }

            else -> {

                val i2 = this.index
                val backgroundAdapter = obj as BackgroundAdapter
                val file = obj2 as File
                val backgroundColor = obj3 as BackgroundColor
                val relativeProgressViewHolder = obj4 as RelativeProgressViewHolder

                // selectedPosition is -1 when nothing is selected. Otherwise the old row is
                // redrawn to clear its highlight, and then the new row is redrawn.
                val previousBackground: Int = backgroundAdapter.selectedPosition
                backgroundAdapter.selectedPosition = i2

                if (previousBackground != -1) {
                    backgroundAdapter.notifyItemChanged(previousBackground)
                }
                backgroundAdapter.notifyItemChanged(i2)

                val callbackBridge = backgroundAdapter.binding

                // Position 0 clears the tint with an empty path. Other positions use the cached
                // file if it exists; if not, img is fetched from the media base URL on an IO
                // coroutine, and the row shows its progress bar in place of its image.
                if (i2 == 0) {
                    callbackBridge?.setBackgroundTint("")
                } else {

                    if (file.exists()) {
                        callbackBridge?.setBackgroundTint(file.absolutePath)
                    } else {
                        val url = URL(app.checklist.html.ApiServiceProvider.mediaBaseUrl() + backgroundColor.img)
                        relativeProgressViewHolder.binding.progressBar.visibility = View.VISIBLE
                        relativeProgressViewHolder.binding.imageView.visibility = View.GONE

                        CoroutineScope(Dispatchers.IO).launch {
                            downloadBackgroundJob(
                                url,
                                backgroundAdapter,
                                relativeProgressViewHolder,
                                i2
                            )
                        }
                    }
                }
            }
        }
    }
}
