package app.dispatch

import android.app.Dialog
import android.widget.PopupWindow
import adapter.CategorySelectListener
import androidx.appcompat.widget.AppCompatTextView
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

/** Category picks from the category popups and dialogs, one case per caller. */
class MainFlow(val case: Int, val activity: Any, val popup: Any) : CategorySelectListener {
    override fun onCategorySelected(name: CategoryName) {
        when (case) {
            // Checklist popup or category dialog: the picked category becomes the note's, its title
            // is shown (the general label for category 1) and the popup or dialog closes.
            21 -> {
                val a = activity as CheckListActivity
                a.categoryId = name.id.toInt()
                (a.binding.titleView as AppCompatTextView).text =
                    if (a.categoryId == 1) a.resources.getString(R.string.label_category) else name.title
                if (popup is PopupWindow) popup.dismiss() else (popup as Dialog).dismiss()
            }
        }
    }
}
