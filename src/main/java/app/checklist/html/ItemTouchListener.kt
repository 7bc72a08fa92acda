/*
 * Watches touches on the notes list without consuming them. Each event over a row goes to a
 * gesture detector whose listener handles long presses. When the detector reports a tap and
 * selection mode is on, the tapped row's selection is toggled.
 */
package app.checklist.html

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.notes.handlers.MultiCallbackHandler
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

class ItemTouchListener(activity: MainActivity,view: RecyclerView,val host: MultiCallbackHandler): RecyclerView.OnItemTouchListener{
		val gestureDetector = GestureDetector(activity, ItemLongPressListener(view, this))
		override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
				view.findChildViewUnder(e.x, e.y)?.let {
						if (gestureDetector.onTouchEvent(e)) {
								val position = view.getChildViewHolder(it)?.absoluteAdapterPosition ?: -1
								val target = (host.target as MainActivity)
								if (target.selectionMode) {
										target.toggleSelection(position)
								}
						}
				}
				// Returning false leaves every event to the list and its rows, so scrolling and
				// row clicks still work alongside selection.
				return false
		}
		override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
		override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
	
}
