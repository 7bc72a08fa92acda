/*
 * Draws a filled, anti-aliased circle at the centre of the view. Its radius is a fraction of the
 * view width, and that fraction grows when the view is selected. Changing the selection or the
 * colour redraws the view only when the value really changes.
 */
package notes.notepad.checklist.calendar.todolist.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class DrawCircleView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val circlePaint = Paint()

    init {
        circlePaint.style = Paint.Style.FILL
        circlePaint.isAntiAlias = true
        circlePaint.color = Color.BLACK
    }

    private val tintPaint = Paint()
    /**
     * Radius is width times this scale. For a width of 40, that gives 14 when unselected and 20
     * when selected, where 0.5 makes the diameter equal to the width.
     */
    var radiusScale: Float = 0.35f
    var curSelected = false
        set(value) {
            if (field != value) {
                field = value
                radiusScale = if (value) 0.5f else 0.35f
                invalidate()
            }
        }
    /**
     * The value is treated as a colour resource id and resolved through resources.getColor.
     * Setting the same id again is ignored.
     */
    var drawColorResId = Color.BLACK
        set(value) {
            if (field != value) {
                field = value
                circlePaint.color = resources.getColor(value, null)
                tintPaint.color = resources.getColor(value, null)
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            width * radiusScale,
            circlePaint
        )
        super.onDraw(canvas)

    }
}
