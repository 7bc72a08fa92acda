package app.dispatch

import androidx.constraintlayout.widget.ConstraintLayout
import notes.notepad.checklist.calendar.todolist.other.DrawCircleView

/** One colour circle of the drawing screen's palette (layout item_constraint_layout). */
class NoteFlow(@JvmField val root: ConstraintLayout, @JvmField val circleView: DrawCircleView) {
    val firstView: DrawCircleView get() = circleView
}
