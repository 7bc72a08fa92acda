/*
 * Handles a category list for CheckListActivity, with the action chosen by kind. Kind 0 stores the
 * list in pendingItems and looks up the title for the activity's categoryId. If an open note's
 * category has no title, it resets the note to id 1 in the database, then sets the title view. Any
 * other kind replaces itemsCheckItem with the non-null titles.
 */
package app.listeners

import androidx.appcompat.widget.AppCompatTextView
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

class CheckListCategoryHandler(
    private val activity: CheckListActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<CategoryName>?
                activity.pendingItems = list
                val categoryName = list?.find { it.id == activity.categoryId.toLong() }?.title
                // Fall back to the default category when the note's category no longer exists
                if (categoryName.isNullOrEmpty()) {
                    activity.note?.let {
                        activity.categoryId = 1
                        activity.viewModel.repository.notesDao.updateCategoryMyCategoryId(activity.categoryId.toLong(), it.id.toInt())
                    }
                }
                // Example: with categoryId 5 and no id 5 in the list, an open note is reset to 1.
                // Without a note the id stays 5, but the empty name still shows the label_category
                // string.
                if (activity.categoryId == 1 || categoryName.isNullOrEmpty()) {
                    (activity.binding.titleView as AppCompatTextView).text = activity.resources.getString(R.string.label_category)
                } else {
                    (activity.binding.titleView as AppCompatTextView).text = categoryName
                }
            }
            else -> {
                // A null list leaves itemsCheckItem cleared and empty.
                val list = value as List<CategoryName>?
                val titles = list?.mapNotNull { it.title } ?: emptyList<String>()
                activity.itemsCheckItem.clear()
                activity.itemsCheckItem.addAll(titles)
            }
        }
    }
}
