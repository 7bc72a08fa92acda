/*
 * Handles taps on the drawing screen's toolbar, with one listener per button chosen by the integer
 * action. Each branch except the fallback first passes a Bundle naming the button to
 * MyApplication.firebaseAnalytics?.a. Brush and color taps set the DrawingView's line type and
 * re-tint the five tool icons so only the chosen one shows activity.themeColor. Undo, redo and
 * clear edit the shared drawStateRef lists, call its onChange hook and invalidate the view. Save
 * renders the view onto a white bitmap, writes it as a PNG in app storage, stores the path in
 * ConcurrencyUtils and finishes the activity.
 */
package app.listeners

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.drawing.DrawLineType
import app.support.ConcurrencyUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.DrawingViewActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

/**
 * Action codes: 0 solid, 1 dash, 2 chisel, 3 eraser, 4 undo, 5 redo, 6 clear, 7 color picker, 8
 * save; any other value finishes the activity.
 */
class DrawingToolClickListener(private val activity: DrawingViewActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val b = activity.binding
        when (action) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value","solidBrushClick")

                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")

                // Choosing a brush hides the color picker, so the picker is visible only after
                // action 7.
                b.colorPickerLayout.visibility=View.GONE
                b.drawingView.setDrawLineType(DrawLineType.SOLID)
                // The selected tool gets the theme color and the other four icons are reset to
                // black; branches 0 to 3 and 7 each repeat this pattern for their own icon.
                b.ivSolidBrush.imageTintList = ColorStateList.valueOf(activity.themeColor)
                b.ivDashBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivChiselBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivEraser.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivBrushColor.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
            }
            1 -> {
                val bundle = Bundle()
                bundle.putString("value","dashBrushClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")
                b.colorPickerLayout.visibility=View.GONE
                b.drawingView.setDrawLineType(DrawLineType.DASH)
                b.ivSolidBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivDashBrush.imageTintList = ColorStateList.valueOf(activity.themeColor)
                b.ivChiselBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivEraser.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivBrushColor.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
            }
            2 -> {
                val bundle = Bundle()
                bundle.putString("value","chiselBrushClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")
                b.colorPickerLayout.visibility=View.GONE
                b.drawingView.setDrawLineType(DrawLineType.CHISEL)
                b.ivSolidBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivDashBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivChiselBrush.imageTintList = ColorStateList.valueOf(activity.themeColor)
                b.ivEraser.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivBrushColor.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
            }
            3 -> {
                val bundle = Bundle()
                bundle.putString("value","eraserBrushClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")
                b.colorPickerLayout.visibility=View.GONE
                b.drawingView.setDrawLineType(DrawLineType.ERASER)
                b.ivSolidBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivDashBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivChiselBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivEraser.imageTintList = ColorStateList.valueOf(activity.themeColor)
                b.ivBrushColor.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
            }
            4 -> {
                val bundle = Bundle()
                bundle.putString("value","undoClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")
                val drawingView = b.drawingView
                val drawState = drawingView.drawStateRef
                // move the last stroke onto the redo stacks
                drawState.paths.removeLastOrNull()?.let { drawState.undonePaths.add(it) }
                // Paints are popped separately from paths, so the two lists must stay the same
                // length to keep each stroke paired with its paint; with paths [p1, p2] and paints
                // [q1, q2], undo leaves [p1] and [q1] and pushes p2 and q2 onto the undone lists.
                drawState.paints.removeLastOrNull()?.let { drawState.undonePaints.add(it) }
                // onChange runs even when both lists were empty and nothing moved, because
                // removeLastOrNull just returns null there.
                drawState.onChange?.invoke()

                drawingView.drawStateRef.paths.size
                // invalidate schedules a redraw so the removed stroke disappears from the screen.
                drawingView.invalidate()
            }
            5 -> {
                val bundle = Bundle()
                bundle.putString("value","redoBrushClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")
                val drawingView = b.drawingView
                val drawState = drawingView.drawStateRef
                // move the last undone stroke back onto the drawing
                drawState.undonePaths.removeLastOrNull()?.let { drawState.paths.add(it) }
                // Mirrors the undo step in reverse; if the undone lists are empty nothing is
                // restored.
                drawState.undonePaints.removeLastOrNull()?.let { drawState.paints.add(it) }
                drawState.onChange?.invoke()
                drawingView.invalidate()
            }
            6 -> {
                val bundle = Bundle()
                bundle.putString("value","clearDrawClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")
                val drawingView = b.drawingView
                val drawState = drawingView.drawStateRef
                drawState.paths.clear()
                drawState.paints.clear()
                // The redo stacks are emptied too, so redo after a clear cannot bring back
                // strokes.
                drawState.undonePaths.clear()
                drawState.undonePaints.clear()
                drawState.onChange?.invoke()
                drawingView.invalidate()
            }
            7 -> {
                val bundle = Bundle()
                bundle.putString("value","brushColorClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")

                // Opening the color picker also switches the line type back to solid, so an active
                // eraser or dash brush is dropped.
                b.drawingView.setDrawLineType(DrawLineType.SOLID)

                b.colorPickerLayout.visibility=View.VISIBLE

                b.ivSolidBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivDashBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivChiselBrush.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivEraser.imageTintList = ColorStateList.valueOf(activity.getColor(R.color.black))
                b.ivBrushColor.imageTintList = ColorStateList.valueOf(activity.themeColor)
            }
            8 -> {

                val bundle = Bundle()
                bundle.putString("value","saveDrawingClick")
                MyApplication.firebaseAnalytics?.a(bundle,"DrawingViewActivity")
                // Saving needs at least one stored path; with none, the else branch shows the
                // no-drawing toast.
                if (b.drawingView.drawStateRef.paths.size > 0) {
                    // The bitmap matches the view's current size, and draw copies what the view
                    // shows onto it.
                    val bitmap = Bitmap.createBitmap(
                        b.drawingView.width, b.drawingView.height, Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    b.drawingView.draw(canvas)

                    val src: Bitmap = bitmap
                    val dest = Bitmap.createBitmap(
                        src.width, src.height, Bitmap.Config.ARGB_8888
                    )
                    val dCanvas = Canvas(dest)
                    // The white fill goes down first and the snapshot is drawn on top, so
                    // transparent areas come out white in the saved PNG.
                    dCanvas.drawColor(Color.WHITE)
                    dCanvas.drawBitmap(src, 0f, 0f, null)

                    // The scan runs column by column (i is x, j is y); at the first non-zero pixel
                    // it saves and returns, so at most one file is written per tap, and the toast
                    // after the loops is reached only if every pixel is zero.
                    for (i in 0 until dest.width) {
                        for (j in 0 until dest.height) {
                            if (dest.getPixel(i, j) != 0) {
                                var path1: String? = null
                                val file = File(
                                    activity.filesDir.absolutePath,
                                    UUID.randomUUID().toString() + ".png"
                                )
                                try {
                                    // use closes the stream even if compress throws; the quality
                                    // value of 100 has no effect for lossless PNG.
                                    FileOutputStream(file).use { out ->
                                        dest.compress(Bitmap.CompressFormat.PNG,100,out)
                                    }
                                    path1=file.absolutePath
                                } catch (ae: Exception) {
                                    // On failure path1 stays null, so the activity stays open and
                                    // no toast is shown, yet the return below still ends the scan.
                                    ae.printStackTrace()
                                }
                                if (path1 != null) {
                                    // The saved file's path is stored in
                                    // ConcurrencyUtils.defaultText and isVisible is set before the
                                    // activity finishes.
                                    ConcurrencyUtils.isVisible = true
                                    ConcurrencyUtils.defaultText = path1
                                    activity.finish()
                                }
                                return
                            }
                        }
                    }
                    val toastMsg = activity.getString(R.string.no_drawing_toast)
                    Toast.makeText(
                        activity, toastMsg,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val toastMsg = activity.getString(R.string.no_drawing_toast)
                    Toast.makeText(
                        activity, toastMsg,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Unknown action codes just close the screen, without the analytics call.
                activity.finish()
            }
        }
    }
}
