package app.checklist.html

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import androidx.core.graphics.scale
import androidx.core.net.toUri
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import display.Dimens
import math.MathUtils
import jobs.ExportJob
import results.ExportResult
import widgets.ContentSizedView
import exporting.Exportable

class PdfHelper : Exportable {
    companion object {

        /**
         * A null view gives an empty rect, so the indicator edge moves toward 0 for that side.
         */
        fun tabRect(layout: TabLayout, view: View?): RectF {
            if (view == null) return RectF()

            // A full-width indicator, or a view that can't report content size, spans the whole
            // tab view.
            return if (layout.isTabIndicatorFullWidth || view !is ContentSizedView) {
                RectF(
                    view.left.toFloat(),
                    view.top.toFloat(),
                    view.right.toFloat(),
                    view.bottom.toFloat()
                )
            } else {
                val width = view.contentWidth
                val height = view.contentHeight

                // Content narrower than 24dp is widened so the indicator never shrinks below that.
                val minWidth = Dimens.dpToPx(view.context, 24).toInt()
                val adjustedWidth = if (width < minWidth) minWidth else width

                // Centers use integer halving: left 100, right 300, content 50 gives 175..225; an
                // odd width of 51 still yields 50 pixels.
                val centerX = (view.left + view.right) / 2
                val centerY = (view.top + view.bottom) / 2

                RectF(
                    (centerX - adjustedWidth / 2).toFloat(),
                    (centerY - height / 2).toFloat(),
                    (centerX + adjustedWidth / 2).toFloat(),
                    (centerY + height / 2).toFloat()
                )
            }
        }

        fun drawableToDataUri(context: Context, resId: Int): String? {
            return try {
                val drawable = context.getDrawable(resId) ?: return null
                // A drawable with no intrinsic size reports -1, which makes createBitmap throw;
                // the catch below then returns null.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)

                // PNG is lossless, so the quality value has no effect here.
                ByteArrayOutputStream().use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    // NO_WRAP keeps the Base64 on one line, since line breaks would corrupt the
                    // data URI.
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

                // Every image is scaled to 600 px wide, including upscaling smaller ones.
                val targetWidth = 600
                // Height keeps the aspect ratio: 1200x800 becomes 600x400; 3000x4 rounds to 0, so
                // it is raised to 1.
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
	fun exportPdf(
        activity: Activity,
            title: String,
            fontName: String,
            timeMillis : Long,
            content: String,
            checklistItems: List<AiChecklist>,
            blocks: List<AiTableBlock>,
            images: List<NoteImage>,
            links: List<String>
    ){
                // Non-cancelable and shown before the coroutine starts, so the user can't interact
                // during export; the dialog is handed to the background export.
                val progressDialog = ProgressDialog(activity).apply {
                    setMessage("Preparing PDF...")
                    setCancelable(false)
                    show()
                }

                // Launched on the main dispatcher because the export receives UI objects (the
                // activity and dialog).
                val mainScope = CoroutineScope(Dispatchers.Main)
                mainScope.launch {
                        Companion.exportPdfInBackground(
                                timeMillis = timeMillis,
                                context = activity,
                                exportable = this@PdfHelper,
                                title = title,
                                fontName = fontName,
                                content = content,
                                checklistItems = checklistItems,
                                blocks = blocks,
                                links = links,
                                images = images,
                                progressDialog = progressDialog
                        )
                }
        }
	override fun getOutputFile(job: ExportJob): File? = null
	override fun onPrepared(job: ExportJob, result: ExportResult) {}
	
		
	fun applyTabIndicatorBounds(
        layout: TabLayout,
        startView: View?,
        endView: View?,
        progress: Float,
        drawable: Drawable
    ) {
        val startRect = tabRect(layout, startView)
        val endRect = tabRect(layout, endView)

        // Only horizontal edges are blended by progress; the drawable keeps its own top and
        // bottom.
        val left = MathUtils.lerp(progress, startRect.left.toInt(), endRect.left.toInt())
        val right = MathUtils.lerp(progress, startRect.right.toInt(), endRect.right.toInt())

        drawable.setBounds(left, drawable.bounds.top, right, drawable.bounds.bottom)
    }
}
