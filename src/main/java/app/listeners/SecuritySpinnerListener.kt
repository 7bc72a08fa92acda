package app.listeners

import android.view.View
import android.widget.AdapterView
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity

/**
 * kind 0 casts owner to MainSecurityActivity, kind 1 to SecurityQuestionActivity; other kinds do
 * nothing.
 */
class SecuritySpinnerListener(private val owner: Any, private val kind: Int) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (this.kind) {
            0 -> (this.owner as MainSecurityActivity).binding.categorySpinner
                .setSelection(position)
            1  -> (this.owner as SecurityQuestionActivity).binding.categorySpinner
                .setSelection(position)
            // Other kinds were appcompat's own ListPopupWindow listener (library internals); no
            // app caller builds one.
            else -> {}
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
