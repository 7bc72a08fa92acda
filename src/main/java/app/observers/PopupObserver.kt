package app.observers

import android.widget.PopupWindow
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MainFlow
import app.notes.ui2.CategoryAdapter
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

/** Fills a category popup's list when the categories arrive, one case per caller. */
class PopupObserver(val activity: Any, val recyclerView: RecyclerView, val popup: PopupWindow, val case: Int) :
    Observer<List<CategoryName>> {
    override fun onChanged(value: List<CategoryName>) {
        when (case) {
            // Checklist: the list is kept, shown with the note's category selected, and a pick
            // goes to MainFlow 21.
            1 -> {
                val a = activity as CheckListActivity
                a.pendingItems = value
                a.customsAdapter = CategoryAdapter(a, a.categoryId, value)
                recyclerView.adapter = a.customsAdapter
                a.customsAdapter.notifyListener = MainFlow(21, a, popup)
            }
        }
    }
}
