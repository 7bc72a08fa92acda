/*
 * A long press on a list row turns on multi-selection in MainActivity. The first long press starts
 * selection mode with an empty selection, shows panelFour, and stops sync, footer and sort taps
 * from reaching their handlers. Every long press, including that first one, then toggles the
 * pressed row's selection.
 */
package app.checklist.html

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

class ItemLongPressListener(
		val recyclerView: RecyclerView,
		val touchHandler: ItemTouchListener,
) : GestureDetector.SimpleOnGestureListener() {
		
		override fun onLongPress(e: MotionEvent) {
				recyclerView.findChildViewUnder(e.x, e.y)?.let {
						val target = (touchHandler.host.target as MainActivity)
						val position = recyclerView.getChildViewHolder(it)?.absoluteAdapterPosition ?: -1
						if (!target.selectionMode) {
								target.selectedPositions = ArrayList()
								target.selectionMode = true
								target.binding.panelFour.isVisible = true
								target.binding.iconSync.isClickable = false
								target.binding.footerPanel.isClickable = false
								target.binding.iconSort.isClickable = false
						}
						target.toggleSelection(position)
				}
		}

		/**
		 * Returning true makes the detector report a completed tap, and ItemTouchListener toggles
		 * the tapped row on that signal while selection mode is on.
		 */
		override fun onSingleTapUp(e: MotionEvent): Boolean = true
		
}
