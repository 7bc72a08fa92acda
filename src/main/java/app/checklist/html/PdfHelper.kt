/*
 * Exports a note to PDF and turns images into inline data URIs for the note page. exportPdf shows
 * a non-cancellable progress dialog and reduces the HTML body to plain text. It then starts a
 * coroutine that calls exportPdfInBackground, which passes all the note's parts and the dialog on
 * to loadNotePreview. The two converters encode a drawable resource or an image file as Base64
 * inside a data URI. Both return null when the image can't be opened, decoded or encoded.
 */
package app.checklist.html

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.core.graphics.scale
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File

class PdfHelper {
    companion object {

        /** Builds the note page and prints it (see loadNotePreview). */
        suspend fun exportPdfInBackground(
            timeMillis: Long,
            context: Activity,
            pdfHelper: PdfHelper,
            title: String,
            fontName: String,
            content: String,
            images: List<String>,
            audios: List<String>,
            documents: List<String>,
            links: List<String>,
            progressDialog: ProgressDialog
        ) = loadNotePreview(timeMillis, context, pdfHelper, title, content, fontName, images, audios, documents, links, progressDialog)

        /**
         * Draws the drawable at its intrinsic size into an ARGB bitmap and returns it as a
         * lossless PNG data URI. A drawable with no intrinsic size reports -1, which makes
         * createBitmap throw, so that case also ends as null.
         */
        fun drawableToDataUri(context: Context, resId: Int): String? {
            return try {
                val drawable = context.getDrawable(resId) ?: return null
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // A drawable's bounds start empty, so without this call it would draw nothing and
                // the bitmap would stay transparent.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                ByteArrayOutputStream().use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    // NO_WRAP keeps the Base64 text on one line, because line breaks inside a data
                    // URI would break it.
                    val base64Data =
                        Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                    "data:image/png;base64,$base64Data"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        fun imageFileToDataUri(context: Context, path: String): String? {
            return try {
                val originalBitmap = (if (!path.startsWith("content://")) {
                    BitmapFactory.decodeFile(path)
                } else {
                    context.contentResolver
                        .openInputStream(path.toUri())?.use { stream ->
                            BitmapFactory.decodeStream(stream)
                        }
                }) ?: return null

                val targetWidth = 600
                // Integer math derives the height from the width ratio. For example, 1200x900
                // gives 900*600/1200 = 450, and 300x200 gives 400. A very wide image can round
                // down to 0, so the height is raised to 1 because scale needs a positive size.
                val targetHeight =
                    (originalBitmap.height * targetWidth / originalBitmap.width).coerceAtLeast(1)

                val scaledBitmap = originalBitmap.scale(targetWidth, targetHeight)

                ByteArrayOutputStream().use { outputStream ->
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
                    val base64Data =
                        Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                    "data:image/jpeg;base64,$base64Data"
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
	/**
	 * The dialog is shown before the coroutine starts and is handed to the export, so the user
	 * can't interact while the page is built.
	 */
	fun exportPdf(
        activity: Activity,
            title: String,
            content: String,
            timeMillis : Long,
            fontName: String,
            images: List<String>,
            audios: List<String>,
            documents: List<String>,
            links: List<String>
    ){
                val progressDialog = ProgressDialog(activity).apply {
                    setMessage("Preparing PDF...")
                    setCancelable(false)
                    show()
                }

                // The main dispatcher runs the suspend export on the UI thread, where the activity
                // and the dialog may be touched.
                val mainScope = CoroutineScope(Dispatchers.Main)
                mainScope.launch {
                        // Flag 0 is legacy HTML mode, and trim drops the newlines that block tags
                        // leave around the text. For example, <p>Milk</p> becomes Milk.
                        Companion.exportPdfInBackground(
                                timeMillis = timeMillis,
                                context = activity,
                                pdfHelper = this@PdfHelper,
                                title = title,
                                fontName = fontName,
                                // the note body is stored as HTML; the page shows its text
                                content = android.text.Html.fromHtml(content, 0).toString().trim(),
                                images = images,
                                audios = audios,
                                documents = documents,
                                links = links,
                                progressDialog = progressDialog
                        )
                }
        }

	/** The same export under the name the note menu uses. */
	fun exportNote(
        activity: Activity, title: String, content: String, timeMillis: Long, fontName: String,
        images: List<String>, audios: List<String>, documents: List<String>, links: List<String>
    ) = exportPdf(activity, title, content, timeMillis, fontName, images, audios, documents, links)
}
