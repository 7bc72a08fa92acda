package binding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/**
 * A note's popup menu (layout note_menu). Row texts: plainNoteItem share, pinItem pin,
 * reminderItem reminder, lockItem lock, labelItem home-screen widget, archiveItem archive,
 * deleteItem export PDF, moreItem delete (the order the calendar and reminder screens wire them).
 */
class NoteMenuBinding private constructor(
    val root: LinearLayout,
    val plainNoteItem: TextView,
    val pinItem: TextView,
    val reminderItem: TextView,
    val lockItem: TextView,
    val labelItem: TextView,
    val archiveItem: TextView,
    val deleteItem: TextView,
    val moreItem: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): NoteMenuBinding {
            val root = inflater.inflate(R.layout.note_menu, null, false) as LinearLayout
            return NoteMenuBinding(
                root, root.findViewById(R.id.menu_share), root.findViewById(R.id.menu_pin), root.findViewById(R.id.menu_reminder),
                root.findViewById(R.id.menu_lock), root.findViewById(R.id.menu_widget), root.findViewById(R.id.menu_archive),
                root.findViewById(R.id.menu_pdf), root.findViewById(R.id.menu_delete)
            )
        }
    }
}
