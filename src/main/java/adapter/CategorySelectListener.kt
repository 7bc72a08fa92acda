package adapter

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

/** Told which category row of a CategoryAdapter was tapped. */
interface CategorySelectListener {
    fun onCategorySelected(name: CategoryName)
}
