package handlers

import androidx.core.content.ContextCompat
import notes.notepad.checklist.calendar.todolist.activity.DrawingViewActivity

/** The app's one-argument callbacks to a screen (target), one case per caller. */
class ErrorHandler(@JvmField val target: Any?, @JvmField val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            // Drawing palette: the picked colour resource becomes the brush colour.
            7 -> {
                val activity = target as DrawingViewActivity
                activity.binding.drawingView.setBrushColor(ContextCompat.getColor(activity, (value as Number).toInt()))
            }
        }
    }
}
