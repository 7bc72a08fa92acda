/*
 * Each touch gesture adds a path and its paint to the lists in drawStateRef, extends the path on
 * every move and fires onChange when the finger lifts. onDraw then replays every stored pair in
 * order. Brush settings are read only when a stroke starts, so a change applies to the next
 * stroke, not the one being drawn. Each new stroke empties the undone lists, so redo only ever
 * reaches strokes undone since the last drawing.
 */
package app.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Finger drawing surface of the drawing screen: solid, dashed and chisel brushes and an eraser,
 * with the strokes kept in drawStateRef for undo / redo / clear.
 */
class DrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The strokes drawn so far and the ones undone, each path with its paint. */
    class DrawState {
        /**
         * paths and paints are parallel lists: entry i of one belongs to entry i of the other. Any
         * code that undoes or clears strokes has to change both lists together.
         */
        val paths = ArrayList<Path>()
        val paints = ArrayList<Paint>()
        val undonePaths = ArrayList<Path>()
        val undonePaints = ArrayList<Paint>()
        /**
         * Fires once per finished stroke, on ACTION_UP or ACTION_CANCEL, not on each move.
         */
        var onChange: (() -> Unit)? = null
    }

    val drawStateRef = DrawState()
    private var brushSize = 15f
    private var eraserSize = 15f
    private var brushColor = Color.BLACK
    private var lineType = DrawLineType.SOLID
    private var currentPath: Path? = null
    private var currentPaint: Paint? = null

    init {
        // the eraser clears pixels, which needs an offscreen layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setBrushSize(size: Float) { brushSize = size }
    fun setEraserSize(size: Float) { eraserSize = size }
    fun setBrushColor(color: Int) { brushColor = color }
    fun setDrawLineType(type: DrawLineType) { lineType = type }

    /**
     * Builds a fresh Paint for every stroke from the current settings, so later changes never
     * restyle strokes already drawn. For example, with brushSize 15, DASH gives 30 px dashes with
     * 30 px gaps, and CHISEL gives a 22.5 px wide line with square ends.
     */
    private fun newPaint(): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.color = brushColor
        paint.strokeWidth = brushSize
        when (lineType) {
            DrawLineType.SOLID -> paint.strokeCap = Paint.Cap.ROUND
            DrawLineType.DASH -> {
                paint.strokeCap = Paint.Cap.ROUND
                paint.pathEffect = DashPathEffect(floatArrayOf(brushSize * 2, brushSize * 2), 0f)
            }
            DrawLineType.CHISEL -> {
                paint.strokeCap = Paint.Cap.SQUARE
                paint.strokeJoin = Paint.Join.BEVEL
                paint.strokeWidth = brushSize * 1.5f
            }
            DrawLineType.ERASER -> {
                paint.strokeCap = Paint.Cap.ROUND
                // The eraser uses eraserSize rather than brushSize. Its colour has no effect,
                // because CLEAR zeroes the pixels under the stroke.
                paint.strokeWidth = eraserSize
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
        }
        return paint
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val path = Path()
                path.moveTo(x, y)
                // Adding a lineTo at the same point makes a single tap draw a dot; a path holding
                // only a moveTo draws nothing.
                path.lineTo(x, y)
                val paint = newPaint()
                currentPath = path
                currentPaint = paint
                drawStateRef.paths.add(path)
                drawStateRef.paints.add(paint)
                drawStateRef.undonePaths.clear()
                drawStateRef.undonePaints.clear()
            }
            MotionEvent.ACTION_MOVE -> currentPath?.lineTo(x, y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentPath?.lineTo(x, y)
                currentPath = null
                currentPaint = null
                drawStateRef.onChange?.invoke()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Taking minOf keeps the loop within both lists, even if their lengths ever differ.
        val n = minOf(drawStateRef.paths.size, drawStateRef.paints.size)
        for (i in 0 until n) {
            canvas.drawPath(drawStateRef.paths[i], drawStateRef.paints[i])
        }
    }
}
