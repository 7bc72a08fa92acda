package app.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import app.drawing.DrawingView
import notes.notepad.checklist.calendar.todolist.R

/**
 * Views of the drawing screen (layout activity_drawing_view). The button fields carry the names
 * the screen gives them; each is bound to the view whose tap does what its DrawingToolClickListener
 * case does (0 solid, 1 dash, 2 chisel, 3 eraser, 4 undo, 5 redo, 6 clear, 7 colours, 8 save,
 * 9 back), and the brush icons are the same views as the tool buttons.
 */
class DrawingActivityBinding(
    val root: LinearLayout,
    val drawingView: DrawingView,
    val brushColorButton: ImageView,
    val clearButton: ImageView,
    val undoLabel: ImageView,
    val redoButton: ImageView,
    val eraserButton: ImageView,
    val saveButton: ImageView,
    val shareButton: ImageView,
    val backButton: ImageView,
    val addImageButton: ImageView,
    val colorPaletteButton: ImageView,
    val brushSizeSeekBar: SeekBar,
    val colorRecycler: RecyclerView,
    val bannerContainer: FrameLayout,
    val colorPickerLayout: LinearLayout,
) {
    val ivSolidBrush: ImageView get() = brushColorButton
    val ivDashBrush: ImageView get() = clearButton
    val ivChiselBrush: ImageView get() = undoLabel
    val ivEraser: ImageView get() = redoButton
    val ivBrushColor: ImageView get() = backButton

    fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DrawingActivityBinding {
            val v = inflater.inflate(R.layout.activity_drawing_view, null, false) as LinearLayout
            return DrawingActivityBinding(
                v,
                v.findViewById(R.id.drawingView),
                v.findViewById(R.id.toolSolid),
                v.findViewById(R.id.toolDash),
                v.findViewById(R.id.toolChisel),
                v.findViewById(R.id.toolEraser),
                v.findViewById(R.id.actionUndo),
                v.findViewById(R.id.actionRedo),
                v.findViewById(R.id.actionClear),
                v.findViewById(R.id.toolColor),
                v.findViewById(R.id.actionSave),
                v.findViewById(R.id.actionBack),
                v.findViewById(R.id.brushSizeSeekBar),
                v.findViewById(R.id.colorRecycler),
                v.findViewById(R.id.bannerContainer),
                v.findViewById(R.id.colorPickerLayout),
            )
        }
    }
}
