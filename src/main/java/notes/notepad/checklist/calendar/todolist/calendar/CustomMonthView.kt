/*
 * Draws each day of a month grid on a Canvas by overriding drawing hooks of B_2. The constructor
 * builds the paints and reads theme_color from SharedPreferences to make a faint tint. g copies
 * the text size from n and derives the circle radius from A and z. h draws a small dot under a
 * day: white when the day matches the selection, otherwise in the theme color. j draws the tinted
 * circle behind days with o set that are not selected, then the day number with a paint chosen by
 * selection, hasScheduled and the day's flags.
 */
package notes.notepad.checklist.calendar.todolist.calendar

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import k7.B_2
import k7.d_2
import kotlin.math.min
import notes.notepad.checklist.calendar.todolist.R

open class CustomMonthView(context: Context) : B_2(context) {
    private val textPaint: Paint = Paint()
    private val dotPaint: Paint = Paint()
    private val selectedPaint: Paint = Paint()
    /**
     * Circle radius in pixels; it stays 0 until g sets it, and both i and j draw with it.
     */
    private var radius = 0
    private val dotRadius: Float

    init {
        val paint = Paint().apply {
            textSize = (8f * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
            color = ContextCompat.getColor(context, R.color.white_bg)
            isAntiAlias = true
            isFakeBoldText = true
        }

        textPaint.apply {
            color = ContextCompat.getColor(context, R.color.black)
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }

        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
            color = Color.WHITE
        }

        // ✅ Transparent themed circle fill
        selectedPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // The theme color falls back to the default hex when the key is absent; Color.parseColor
        // throws IllegalArgumentException if the stored value is malformed.
        val prefs = context.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        val colorCode = prefs.getString("theme_color", "#F9BE2B")
        val baseColor = Color.parseColor(colorCode)
        // Keeps the theme's RGB but forces alpha to 50 of 255, so the circle drawn in j is only a
        // faint tint behind the number.
        selectedPaint.color = Color.argb(50, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))

        // ✅ Dot paint for marker
        dotPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            color = Color.RED
        }

        // ✅ Dot size
        dotRadius = (2f * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
    }

    final override fun g() {
        textPaint.textSize = n.textSize
        // Integer division truncates before scaling: a min of 110 gives 110 / 11 = 10, times 5 =
        // 50; a min of 32 gives 2 * 5 = 10.
        radius = min(A, z) / 11 * 5
    }

    final override fun h(canvas: Canvas, day: d_2, x: Int, y: Int) {
        // Selection is decided by comparing the day's position in this.y with F.
        val isSelected = this.y?.indexOf(day) == F

        dotPaint.apply {
            color = Color.WHITE
        }

        if (isSelected) {
            dotPaint.color = Color.WHITE
        } else {
            // Preferences are read on each call, so a changed theme color shows on the next draw
            // without rebuilding the view.
            val prefs = context.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
            val colorCode = prefs.getString("theme_color", "#F9BE2B")
            dotPaint.color = Color.parseColor(colorCode)
        }

        val cx = x + A / 2f
        // The dot sits 3dp, rounded, above y + z: at density 2 that is 6.5, truncated to 6 px.
        val cy = y + z - ((3f * context.resources.displayMetrics.density) + 0.5f).toInt()
        canvas.drawCircle(cx, cy.toFloat(), dotRadius, dotPaint)
    }

    final override fun i(canvas: Canvas, x: Int, y: Int) {
        canvas.drawCircle(
            (A / 2 + x).toFloat(),
            (z / 2 + y).toFloat(),
            radius.toFloat(),
            s
        )
    }

    final override fun j(
        canvas: Canvas,
        day: d_2,
        x: Int,
        y: Int,
        hasScheduled: Boolean,
        isSelected: Boolean
    ) {
        val centerX = x + A / 2
        val centerY = y + z / 2

        // Because radius is 0 until g runs, this circle draws nothing before then.
        if (day.o && !isSelected) {
            canvas.drawCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                radius.toFloat(),
                selectedPaint
            )
        }

        when {
            // Branch order sets precedence: selection wins over hasScheduled, which wins over the
            // o and n flags.
            isSelected -> {
                canvas.drawText(
                    day.m.toString(),
                    centerX.toFloat(),
                    (y + B).toFloat(),
                    u
                )
            }

            hasScheduled -> {
                canvas.drawText(
                    day.m.toString(),
                    centerX.toFloat(),
                    (y + B).toFloat(),
                    if (day.n) t else m
                )
            }

            else -> {
                canvas.drawText(
                    day.m.toString(),
                    centerX.toFloat(),
                    (y + B).toFloat(),
                    when {
                        // Here o takes precedence over n, while the hasScheduled branch checks
                        // only n.
                        day.o -> v
                        day.n -> l
                        else -> m
                    }
                )
            }
        }
    }
}
