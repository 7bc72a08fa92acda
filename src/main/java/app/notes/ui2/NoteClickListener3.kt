/*
 * Routes a click on a note row to the NotesAdapter's listener: mode 0 opens the note, and any
 * other mode asks for the note's menu anchored on the clicked view.
 */
package app.notes.ui2

import android.view.View
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes

// position is accepted but not used
class NoteClickListener3(
    val holder: NotesAdapter,
    position: Int,
    val note: MyNotes,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val l = this.holder.listener!!
                l.onNoteClick(note)
            }
            else -> {
                val l = this.holder.listener!!
                // Both branches assume the adapter's listener and the clicked view are set, and a
                // null in either throws here.
                l.onNoteMenuClick(v!!, note)
            }
        }
    }
}
