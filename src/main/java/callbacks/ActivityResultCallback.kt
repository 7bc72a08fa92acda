package callbacks

import android.view.View
import com.github.clans.fab.FloatingActionMenu
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity

/** Floating-menu toggles of the list screens, one case per screen. */
class ActivityResultCallback(val target: Any, val case: Int) : FloatingActionMenu.OnMenuToggleListener {
    override fun onMenuToggle(opened: Boolean) {
        when (case) {
            // Reminder list: the back icon hidden when the menu opened (ReminderActionClickListener 1)
            // comes back when it closes.
            29 -> if (!opened) (target as ReminderDataActivity).binding.backIcon.visibility = View.VISIBLE
        }
    }
}
