package adapter

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

/** Told which category was picked in a category list. */
interface CategorySelectListener {
    fun onCategorySelected(name: CategoryName)
}
