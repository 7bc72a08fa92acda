/*
 * Callback interface reporting which category the user clicked, passing the category object.
 */
package app.notes.ui2;

import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName;

public interface CategoryClickListener {
    void onCategoryClick(CategoryName category);
}
