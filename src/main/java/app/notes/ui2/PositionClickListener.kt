/*
 * Click listener for NoteListAdapter rows, whose behaviour is fixed by the constructor that built
 * it: (owner, position) reports the click, and (position, owner) deletes that row.
 */
package app.notes.ui2

import android.view.View
import app.actions.ItemSelectCallback
import app.listeners.CreateNotesCallback2

// mode 0 reports a click on the item, any other mode removes the item at the position
class PositionClickListener : View.OnClickListener {
    val mode: Int
    val position: Int
    val owner: NoteListAdapter
    constructor(position: Int, owner: NoteListAdapter) {
        this.mode = 1
        this.position = position
        this.owner = owner
    }
    constructor(owner: NoteListAdapter, position: Int) {
        this.mode = 0
        this.owner = owner
        this.position = position
    }
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val owner = this.owner
                // When no callback is set, the click is ignored.
                val block = owner.onClickListener as ItemSelectCallback?
                if (block != null) block.invoke((owner.items as ArrayList<Any>)[position], position)
            }
            else -> {
                val owner = this.owner
                val pos = position
                // Out-of-range positions are ignored. After removal, notifyItemRangeChanged
                // refreshes the rows from pos onward. With five items and pos 1, four rows remain
                // and all four, from position 1, are refreshed. The activity callback then
                // receives the removed position.
                if (pos >= 0 && pos < (owner.items as ArrayList<Any>).size) {
                    (owner.items as ArrayList<Any>).removeAt(pos)
                    owner.notifyItemRemoved(pos)
                    owner.notifyItemRangeChanged(pos, (owner.items as ArrayList<Any>).size)
                    val act = owner.activity as CreateNotesCallback2?
                    if (act != null) act.invoke(pos)
                }
            }
        }
    }
}
