package app.dialogs

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/**
 * The add-link dialog (layout dialog_add_link): the link field, Add (primaryText) and Cancel
 * (dismissText). ActionClickListener 10 reads the same binding as DialogAddImageLayoutBinding.
 */
class CardBinding(
    val root: LinearLayout,
    val etLink: EditText,
    val primaryText: TextView,
    val dismissText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CardBinding {
            val view = inflater.inflate(R.layout.dialog_add_link, null, false) as LinearLayout
            return CardBinding(view, view.findViewById(R.id.etLink), view.findViewById(R.id.primaryText), view.findViewById(R.id.dismissText))
        }
    }
}
