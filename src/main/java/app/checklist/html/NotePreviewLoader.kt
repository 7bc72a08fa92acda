/*
 * Builds a styled HTML page for a note and loads it into a new WebView whose client is a
 * PrintPageClient in note mode. On Dispatchers.Default it picks a CSS font family and turns each
 * media URI into an inline image tile. Images and video frames become data URIs, so the page needs
 * no file access. Checklist items, sketches and labels are mapped to markup by separate renderers,
 * and all sections are placed into one page after the encoded title and text. After withContext
 * returns, the WebView is created on the caller's thread, which must be the UI thread.
 */
package app.checklist.html

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.webkit.MimeTypeMap
import android.webkit.WebView
import app.ui.DispatchCallback
import notes.notepad.checklist.calendar.todolist.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun loadNotePreview(
    createdOn: Long,
    context: Activity,
    pdfHelper: PdfHelper,
    title: String,
    text: String,
    font: String,
    media: List<String>,
    items: List<String>,
    sketches: List<String>,
    labels: List<String>,
    progressDialog: ProgressDialog
) {
    // The creation time is formatted as day/month/year in the default time zone and locale.
    val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(createdOn))
    val html = withContext(Dispatchers.Default) {
        val fontFamily = pdfHelper.run {
            run {
                run {
                    // A recognised name is wrapped in single quotes because several names contain
                    // spaces, e.g. Didact Gothic becomes 'Didact Gothic'. Any other value,
                    // including an empty one, falls back to unquoted Poppins. The nested run
                    // blocks only pass this value out.
                    when (font) {
                        "Kurale" -> "'Kurale'"
                        "Montez" -> "'Montez'"
                        "Lugrasimo" -> "'Lugrasimo'"
                        "Quando" -> "'Quando'"
                        "Rowdies" -> "'Rowdies'"
                        "Didact Gothic" -> "'Didact Gothic'"
                        "Port Lligat Slab" -> "'Port Lligat Slab'"
                        "Courgette" -> "'Courgette'"
                        "Satisfy" -> "'Satisfy'"
                        "Balsamiq Sans" -> "'Balsamiq Sans'"
                        "Niconne" -> "'Niconne'"
                        "Josefin Sans" -> "'Josefin Sans'"
                        "Signika" -> "'Signika'"
                        "DM Serif Display" -> "'DM Serif Display'"
                        "Coda" -> "'Coda'"
                        "Lato" -> "'Lato'"
                        "Berkshire Swash" -> "'Berkshire Swash'"
                        "Borel" -> "'Borel'"
                        "Kalam" -> "'Kalam'"
                        "League Spartan" -> "'League Spartan'"
                        "Fondamento" -> "'Fondamento'"
                        "Marmelad" -> "'Marmelad'"
                        "Philosopher" -> "'Philosopher'"
                        "Great Vibes" -> "'Great Vibes'"
                        "Dancing Script" -> "'Dancing Script'"
                        "Marcellus" -> "'Marcellus'"
                        "STIX Two Text" -> "'STIX Two Text'"
                        "Poppins" -> "'Poppins'"
                        "Agbalumo" -> "'Agbalumo'"
                        "Allura" -> "'Allura'"
                        "Marck Script" -> "'Marck Script'"
                        "Lobster" -> "'Lobster'"
                        "Chango" -> "'Chango'"
                        "Cinzel" -> "'Cinzel'"
                        "Cookie" -> "'Cookie'"
                        "Poetsen One" -> "'Poetsen One'"
                        else -> "Poppins"
                    }
                }
            }
        }
        // The fold collects one HTML tile per usable media URI into a list, keeping input order. A
        // URI whose type is neither image nor video, or whose data URI can't be produced, adds
        // nothing.
        val mediaHtml = pdfHelper.run pdfHelperRun@{ media.fold<String, ArrayList<String>>(ArrayList(), { acc, current ->
            val uri = Uri.parse(current)
            // The content resolver knows the type of content URIs only; for others it returns
            // null, so the type is guessed from the path's file extension instead.
            val mime = context.contentResolver.getType(uri) ?: run {
                val ext = uri.path?.substringAfterLast('.', "") ?: ""
                // The extension is lowercased before lookup so that, e.g., PHOTO.JPG maps to
                // image/jpeg; a path with no dot leaves the type null.
                if (ext.isNotEmpty()) MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase()) else null
            }

            val isVideo = mime?.startsWith("video") == true
            val isImage = mime?.startsWith("image") == true
            // Native dimensions are read only to keep the aspect ratio. Any failure, or an unknown
            // type, falls back to 300 by 300.
            val (rawWidth, rawHeight) = when {
                isImage -> {
                    try {
                        context.contentResolver.openInputStream(uri)?.use {
                            // inJustDecodeBounds fills outWidth and outHeight without allocating
                            // pixels; if decoding fails they are -1.
                            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            BitmapFactory.decodeStream(it, null, options)
                            options.outWidth to options.outHeight
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                isVideo -> {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(context, uri)
                        // The width or height metadata may be missing or non-numeric; either case
                        // yields null and so the 300 by 300 default.
                        val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                            ?.toIntOrNull()
                        val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                            ?.toIntOrNull()
                        if (w != null && h != null) w to h else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } finally {
                        // The retriever is released in finally so that native resources are freed
                        // on success and on error.
                        retriever.release()
                    }
                }

                else -> null
            } ?: (300 to 300)
            val fixedWidth = 300
            // Every tile is 300px wide and keeps the source ratio. A 1200 by 900 image gives 300 *
            // 900 / 1200 = 225px high. A non-positive width, such as -1 from a failed bounds
            // decode, gives 300.
            val fixedHeight = if (rawWidth > 0) (fixedWidth.toFloat() * rawHeight / rawWidth).toInt() else 300
            // For a video, the data URI is built here from a frame grabbed by a second retriever.
            // For an image, it comes from PdfHelper.imageFileToDataUri.
            val base64 = when {
                isVideo -> {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(context, uri)
                        // With no time argument, getFrameAtTime returns a frame near the start. A
                        // null frame leaves base64 null, and the video is skipped.
                        retriever.getFrameAtTime()?.let { bmp: Bitmap ->
                            val baos = ByteArrayOutputStream()
                            // The frame is compressed as JPEG at quality 80. It is then
                            // Base64-encoded with NO_WRAP, because line breaks would break the
                            // data URI.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                            "data:image/jpeg;base64," + Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } finally {
                        retriever.release()
                    }
                }

                isImage -> PdfHelper.imageFileToDataUri(context, current)
                else -> null
            }
            base64?.let { inputBase64 ->
                // Compose or ensure a full data URI
                val dataUri = if (inputBase64.startsWith("data:")) {
                    // A value that already starts with data: is used as is. Otherwise it is
                    // treated as raw Base64 and prefixed with the detected MIME type.
                    inputBase64
                } else {
                    "data:$mime;base64,${inputBase64}"
                }
                val html: String? = when {
                    isVideo -> {
                        // A video tile is emitted only if the play icon converts to a data URI;
                        // when it is null, the video is left out.
                        val playDataURI = PdfHelper.drawableToDataUri(
                            context,
                            R.drawable.exo_styled_controls_play
                        )
                        if (playDataURI != null) {
                            """
            <div style="position: relative; width: ${fixedWidth}px; height: ${fixedHeight}px; border-radius: 8px; overflow: hidden; margin: 4px;">
                <img src="$dataUri" style="width: 100%; height: 100%; object-fit: cover;" />
                <img src="$playDataURI" style="position: absolute; top: 50%; left: 50%; transform: translate(-50%, -50%); width: 48px; height: 48px;" />
            </div>
            """
                        } else {
                            null
                        }
                    }

                    isImage -> {
                        """
            <div style="width: ${fixedWidth}px; height: ${fixedHeight}px; overflow: hidden; border-radius: 8px; margin: 4px;">
                <img src="$dataUri" style="width: 100%; height: 100%; object-fit: contain;" />
            </div>
            """
                    }

                    else -> {
                        null
                    }
                }
                // Only non-null markup is added, so skipped media leave no empty boxes.
                html?.let { acc.add(it) }
            }
            acc
        })
        }
        // The tiles sit in a wrapping, centred flex row. With no media, an empty container is
        // still emitted.
        val mediaHtmlStr = """
    <div style="display: flex; flex-wrap: wrap; justify-content: center; margin: 0; padding: 0;">
        ${mediaHtml.joinToString("\n")}
    </div>
    """
        val squareCheckbox = PdfHelper.drawableToDataUri(context, R.drawable.ic_sketch_edit)
        val checkboxHtml = pdfHelper.run {
            run {
                items.joinToString("\n", transform = run {
                    // A renderer built with the helper, the activity, the checkbox data URI and
                    // PageMode.NOTE maps each item string to markup. The data URI is computed
                    // once, before the join, instead of once per item.
                    ChecklistItemRenderer(this,context, squareCheckbox, PageMode.NOTE)
                })
            }
        }
        val pencil = PdfHelper.drawableToDataUri(context, R.drawable.event_24px)
        val labelsHtml = pdfHelper.run {
            labels.joinToString("\n", transform = run {
                // Each label is mapped by a LabelRenderer given the pencil data URI and
                // PageMode.NOTE.
                LabelRenderer(pencil, PageMode.NOTE)
            })
        }

        val sketchHTML = pdfHelper.run {
            pdfHelper.run {
                // A new DispatchCallback with code 4 is created for each sketch, and its result is
                // cast to String. A non-String result throws ClassCastException.
                sketches.joinToString("\n", transform = { DispatchCallback(4, pdfHelper, context).invoke(it) as String })
            }
        }
        // Final html string
        val html = """
            
    <html>
    <head>
        <meta charset="utf-8">
        <link rel="preconnect" href="https://fonts.googleapis.com">
        <link rel="preconnect" href="https://fonts.gstatic.com" crossorigin>
         <link href="https://fonts.googleapis.com/css2?family=Agbalumo&family=Allura&family=Balsamiq+Sans&family=Berkshire+Swash&family=Borel&family=Chango&family=Cinzel&family=Coda&family=Cookie&family=Courgette&family=Dancing+Script&family=Didact+Gothic&family=DM+Serif+Display&family=Fondamento&family=Great+Vibes&family=Josefin+Sans&family=Kalam:wght@400;700&family=Kurale&family=Lato&family=Lobster&family=Lugrasimo&family=Marck+Script&family=Marmelad&family=Montez&family=Niconne&family=Philosopher&family=Platypi&family=Poetsen+One&family=Port+Lligat+Slab&family=Quando&family=Rowdies&family=Satisfy&family=Signika:wght@400;600;700&family=STIX+Two+Text&family=Poppins&family=League+Spartan:wght@100..900&family=Marcellus&display=swap"
          rel="stylesheet">
             <style>
                body {
                      font-family: $fontFamily;
                      font-size: 20.0px;
                      margin: 0;
                      padding: 0;
                }
                .page { 
                     padding: 30px;
                     box-sizing: border-box;
                     position: relative;
                     min-height: 100vh;
                     page-break-after: always;
                }
                h1 {
                    font-family: $fontFamily;
                    font-size: ${20f * 1.5}px;
                }
                .header-line {
                    border-bottom: 1px solid #333;
                    margin-bottom: 15px;
                }
                .note-text {
                    margin-top: 10px;
                    margin-bottom: 20px;
                    white-space: pre-wrap;
                    font-family: $fontFamily;
                }
                .section {
                    margin-top: 20px;
                    margin-bottom: 20px;
                }
                .section img {
                    max-width: 100%;
                    height: auto;
                }
                .section p {
                    margin-top: 8px;
                    margin-bottom: 30px;
                    font-family: $fontFamily;
                }
             </style>
    </head>
    <body>
        <div class="page">
            <div class="note-date"><i>$sdf</i></div>
            <div class="header-line"></div>
            <h1>${TextUtils.htmlEncode(title)}</h1>
            <div class="note-text">${TextUtils.htmlEncode(text)}</div>
            $mediaHtmlStr
            $checkboxHtml
            $sketchHTML
            $labelsHtml
        </div>
     </body>
    </html>
    """.trimIndent()

        // The title and text are HTML-encoded, while media, checklist, sketch and label markup are
        // inserted unescaped. pre-wrap on note-text keeps the text's newlines and spaces. The
        // stylesheet loads every listed family from Google Fonts, so the chosen font shows only
        // when the network is available.
        html
    }
    // The WebView is built after withContext returns, on the caller's thread, as WebView
    // construction requires the UI thread.
    val webView = WebView(context)
    webView.settings.javaScriptEnabled = true
    // The client is set before loading, so that it gets this page's callbacks in PageMode.NOTE.
    webView.webViewClient = PrintPageClient(pdfHelper, context, progressDialog, PageMode.NOTE)
    // The base URL is null, and all external references are absolute; media are already embedded
    // as data URIs.
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}
