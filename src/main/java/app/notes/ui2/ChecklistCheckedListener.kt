/*
 * Reacts to a checklist row's checkbox. A checked row becomes read-only and is drawn struck
 * through in the primary colour; an unchecked row is editable again and drawn in black. The new
 * state is written to the activity's checklist entry at the row's adapter position.
 */
package app.notes.ui2

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import notes.notepad.checklist.calendar.todolist.R
import dispatch.ItemClickHandler
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity

class ChecklistCheckedListener(
    private val itemHolder: NoteEditViewHolder,
    private val adapter: NoteListAdapter
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val binding = itemHolder.binding
        binding.editText.isEnabled = !isChecked
        // adapterPosition is -1 while the holder is not bound, and the size check keeps the write
        // inside the list. If either check fails, the styling below still runs.
        val pos = itemHolder.adapterPosition
        val mod = adapter.extra as ItemClickHandler
        if (pos >= 0) {
            val checkListActivity = mod.activity as CheckListActivity
            if (pos < checkListActivity.checklist.size) {
                checkListActivity.checklist[pos].checked = isChecked
            }
        }
        val editText = binding.editText
        val activity = adapter.activity as CheckListActivity
        if (isChecked) {
            // Default text flags plus strike-through
            editText.paintFlags = 209
            editText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        } else {
            // Assigning paintFlags replaces every flag rather than clearing a single one, so this
            // fixed value is the complete flag set for an unchecked row.
            editText.paintFlags = 193
            editText.setTextColor(ContextCompat.getColor(activity, R.color.black))
        }
    }
}
