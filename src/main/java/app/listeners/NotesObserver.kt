/*
 * Pushes each new note list from LiveData into one of three screens, picked by the integer kind: 0
 * for the widget picker, 1 for the calendar, anything else for the main list. Each branch casts
 * the held reference to its activity type, submits the list to that screen's adapter differ and
 * shows or hides an empty-state layout. If kind does not match the referenced activity, the cast
 * throws a ClassCastException.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.delegate.ActivityRef
import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import com.github.clans.fab.FloatingActionMenu

class NotesObserver(private val target: ActivityRef, private val kind: Int) : Observer<List<MyNotes>> {

    override fun onChanged(value: List<MyNotes>) {

        val list = value

        when (kind) {

            // ── AddWidgetActivity ─────────────────────────────────────────────
            0 -> {
                // Filter out checklist-type and locked notes
                val filtered = list.filter { note -> note.type != NoteType.CHECKLIST && !note.isLock }

                val activity = target as AddWidgetActivity

                // Only the filtered list reaches the adapter, so the empty view and the FAB menu
                // follow what is shown, not the full list: one is visible exactly when the other
                // is hidden.
                activity.notesListAdapter.differ.submitList(filtered)

                (activity.includeWithBtnBinding.emptyLayout as RelativeLayout).visibility =
                    if (filtered.isEmpty()) View.VISIBLE else View.GONE

                (activity.binding.fabMenu as FloatingActionMenu).visibility =
                    if (filtered.isNotEmpty()) View.VISIBLE else View.GONE
            }

            // ── CalendarActivity ─────────────────────────────────────────────
            1 -> {
                val activity = target as CalendarActivity

                activity.adapter.differ.submitList(list)

                if (list.isEmpty()) {
                    (activity.binding.emptyNotesLayout as RelativeLayout).visibility = View.VISIBLE
                } else {
                    (activity.binding.emptyNotesLayout as RelativeLayout).visibility = View.GONE
                }
            }

            // ── MainActivity ────────────────────────────────────────────────
            else -> {
                val activity = target as MainActivity

                activity.notesListAdapter.differ.submitList(list)

                // Keeps a mutable copy on the activity next to the list held by the adapter's
                // differ.
                activity.notesList = list.toMutableList()

                if (list.isEmpty()) {
                    (activity.includeBinding.emptyView as RelativeLayout).visibility = View.VISIBLE
                } else {
                    (activity.includeBinding.emptyView as RelativeLayout).visibility = View.GONE
                    // With notes present, a ReminderRunnable is posted on the recycler view 200 ms
                    // later, so it runs after this callback and the list submission have returned.
                    activity.binding.recyclerLists.postDelayed(
                        reminders.ReminderRunnable(activity, 26),
                        200L
                    )
                }
            }
        }
    }
}
