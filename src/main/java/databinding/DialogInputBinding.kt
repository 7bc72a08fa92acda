package databinding

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/** The edit-link dialog (layout dialog_input): the link field and Save / Cancel. */
class DialogInputBinding(
    val root: LinearLayout,
    val inputField: EditText,
    val saveButton: TextView,
    val cancelButton: TextView,
) {
    /** DialogClickListener 0 reads the field as urlInput. */
    val urlInput: EditText get() = inputField

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogInputBinding {
            val view = inflater.inflate(R.layout.dialog_input, null, false) as LinearLayout
            return DialogInputBinding(view, view.findViewById(R.id.inputField), view.findViewById(R.id.saveButton), view.findViewById(R.id.cancelButton))
        }
    }
}
