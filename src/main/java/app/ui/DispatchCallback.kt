package app.ui

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.RelativeLayout
import android.widget.Toast
import app.checklist.html.PdfHelper
import app.listeners.restoreFromDrive
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.jvm.internal.Lambda
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

/**
 * One-argument callback that runs one of several bodies, selected by [kind],
 * on the two captured values [context_input] and [context_output].
 */
class DispatchCallback(
    val kind: Int,
    val context_input: Any?,
    val context_output: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds other than 3 and 4 do nothing.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Backup file list
        3 -> onSuccess_3(p1)
        // HTML card for an attached file
        4 -> onSuccess_4(p1)
        else -> Unit
    }

    /** Shows an error for an empty backup list, otherwise launches the upload. */
    private fun onSuccess_3(t_: Any?): Any? {
        val list = t_ as List<Uri>
        // An empty list means no backup file was created, so the error toast is shown and the side
        // panel replaces the bottom panel.
        if (list.isEmpty()) {
            // error path
            val activity = context_input as SyncBackupActivity
            val msg = activity.getString(R.string.error_creating_backup_file)
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            val panelBottom = activity.binding.panelBottom as RelativeLayout
            panelBottom.visibility = View.GONE
            val panelSide = activity.binding.panelSide as RelativeLayout
            panelSide.visibility = View.VISIBLE
        } else {
            val count = list.size
            @Suppress("UNCHECKED_CAST")
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                restoreFromDrive(list as List<com.google.api.services.drive.model.File>, context_input as SyncBackupActivity, count, context_output as (() -> Unit)?)
            }
        }
        return Unit
    }

    /** Builds an HTML card with a preview or type icon, the name and the size of the file at the given path. */
    private fun onSuccess_4(t_: Any?): Any? {
        val path = t_ as String
        val uri = Uri.parse(path)
        val file = java.io.File(path)
        // The name is HTML-escaped because it goes straight into the card markup.
        val fileName = TextUtils.htmlEncode(file.name)
        val fileSize = file.length()
        context_input as PdfHelper
        val sizeStr = when {
            // Thresholds use powers of 1024. For example, 1536 bytes gives "1.50 KB" and 5,000,000
            // bytes gives "4.77 MB". The default locale sets the decimal separator.
            fileSize >= 1024 * 1024 * 1024 -> String.format("%.2f GB", fileSize / (1024.0 * 1024 * 1024))
            fileSize >= 1024 * 1024 -> String.format("%.2f MB", fileSize / (1024.0 * 1024))
            fileSize >= 1024 -> String.format("%.2f KB", fileSize / 1024.0)
            else -> "$fileSize B"
        }
        val extension = path.substringAfterLast('.', "")
        // Only the MIME lookup lowercases the extension; the icon checks below compare it as
        // given.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
        // Matching "image" or "video" anywhere accepts every subtype, such as image/png.
        val isImage = mimeType?.contains("image") == true
        val isVideo = mimeType?.contains("video") == true
        // Images and videos embed a preview of the file; all other types get a type icon.
        val base64DataUri = if (isImage || isVideo) {
            val uriString = uri.toString()
            PdfHelper.imageFileToDataUri(context_output as Context, uriString)
        } else {
            val iconResId = when {
                mimeType?.contains("audio") == true -> R.drawable.img_voice
                extension == "pdf" -> R.drawable.img_pdf_icon
                extension in listOf("doc", "docx") -> R.drawable.img_word_icon
                extension in listOf("xls", "xlsx") -> R.drawable.img_excel_icon
                extension in listOf("ppt", "pptx") -> R.drawable.img_powerpoint_icon
                else -> R.drawable.img_document_icon
            }
            PdfHelper.drawableToDataUri(context_output as Context, iconResId)
        }
        return (
            """
    <div style="margin: 16px 0; padding: 12px; background-color: #f0f0f0; border-radius: 8px; display: flex; align-items: center;">
        <img src="$base64DataUri" style="width: 60px; height: 60px; object-fit: cover; border-radius: 6px; margin-right: 12px;" />
        <div>
            <div style="font-weight: bold; font-size: 18px;">$fileName</div>
            <div style="color: #555; font-size: 16px;">$sizeStr</div>
        </div>
    </div>
    """
        ).trimIndent()
    }
}
