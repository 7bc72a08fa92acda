/*
 * Image view that clips its drawing to a rounded rectangle covering its whole bounds, with a
 * corner radius that can be changed.
 */
package notes.notepad.checklist.calendar.todolist.other

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundedImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {
    /**
     * The setter triggers a redraw so a new radius is shown at once.
     */
    var cornerRadius = 15f
        set(value) {
            field = value
            invalidate()
        }

    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        // The clip path is rebuilt on every draw, so it follows size changes.
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        // Clipping before super.onDraw keeps the image inside the rounded corners.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
