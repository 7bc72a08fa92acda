/*
 * Sets the drawing view's brush and eraser size from a seek bar only when a drag ends; progress
 * changes during the drag are ignored.
 */
package app.listeners

import android.widget.SeekBar
import notes.notepad.checklist.calendar.todolist.activity.DrawingViewActivity

class BrushSizeListener(private val activity: DrawingViewActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean,
    ) = Unit

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Both sizes get the same progress value, e.g. progress 12 sets 12f for each.
        seekBar?.let {
            activity.binding.drawingView.setBrushSize(it.progress.toFloat())
            activity.binding.drawingView.setEraserSize(it.progress.toFloat())
        }
    }
}
