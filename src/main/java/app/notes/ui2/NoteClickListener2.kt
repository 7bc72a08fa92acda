/*
 * Routes a click on a note row to the adapter's listener, either opening the note or showing its
 * menu, based on the action code fixed at construction.
 */
package app.notes.ui2

import android.view.View
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes

class NoteClickListener2(
    val adapter: NoteAdapter, val holder: NoteItemViewHolder,
    val note: MyNotes, val action: Int
):View.OnClickListener{
    override fun onClick(view: View?) {
        // Codes 0 and 2 open the note; 1 and every other value show the menu.
        when(action){
            0 ->{
                val pos = holder.adapterPosition
                adapter.listener!!.onNoteClick(note)
            }
            1 ->{
                val pos = holder.position
                // An unset listener or a null view throws here.
                adapter.listener!!.onNoteMenuClick(view!!, note)
            }
            2 -> {
                val pos = holder.adapterPosition
                adapter.listener!!.onNoteClick(note)
            }
            else -> {
                val pos = holder.adapterPosition
                adapter.listener!!.onNoteMenuClick(view!!, note)
            }
        }
    }
}
