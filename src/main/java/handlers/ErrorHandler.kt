package handlers

import androidx.core.content.ContextCompat
import notes.notepad.checklist.calendar.todolist.activity.DrawingViewActivity

/** The app's one-argument callbacks to a screen (target), one case per caller. */
class ErrorHandler(@JvmField val target: Any?, @JvmField val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (case) {
            // Archive: the archived notes are listed; the header include shows only when there
            // are none.
            5 -> {
                val activity = target as notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity
                @Suppress("UNCHECKED_CAST")
                val list = (value as List<notes.notepad.checklist.calendar.todolist.dataModel.MyNotes>?) ?: emptyList()
                activity.adapter.differ.submitList(list)
                activity.toolbarBinding.rootLayout.visibility = if (list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }
            // Categories: the list is shown in the category adapter.
            6 -> {
                val activity = target as notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
                @Suppress("UNCHECKED_CAST")
                activity.categoryListAdapter.differ.submitList(value as List<notes.notepad.checklist.calendar.todolist.dataModel.CategoryName>?)
            }
            // Drawing palette: the picked colour resource becomes the brush colour.
            7 -> {
                val activity = target as DrawingViewActivity
                activity.binding.drawingView.setBrushColor(ContextCompat.getColor(activity, (value as Number).toInt()))
            }
            // Trash: the deleted notes are listed; the header include shows only when there are none.
            8 -> {
                val activity = target as notes.notepad.checklist.calendar.todolist.activity.RecyclerActivity
                @Suppress("UNCHECKED_CAST")
                val list = (value as List<notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes>?) ?: emptyList()
                (activity.recyclerListAdapter.items as androidx.recyclerview.widget.AsyncListDiffer<notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes>).submitList(list)
                activity.includeBinding.rootLayout.visibility = if (list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }
}
