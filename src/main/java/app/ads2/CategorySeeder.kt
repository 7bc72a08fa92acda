/*
 * Seeds the notes database with five default categories, then records in preferences that this was
 * done.
 */
package app.ads2

import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase

fun seedCategories(app: MyApplication) {
    val dao = NotesDatabase.getInstance(app).categoryDao()
    val list = arrayOf(
        CategoryName(title = "All"),
        CategoryName(title = "Work"),
        CategoryName(title = "Personal"),
        CategoryName(title = "Wishlist"),
        CategoryName(title = "Birthday")
    )
    for (category in list) {
        dao.insert(category)
    }
    // Mode 0 is Context.MODE_PRIVATE; apply writes the flag in the background.
    val edit = app.getSharedPreferences("MyNotesAppCostumePreference", 0).edit()
    edit.putBoolean("firstTimeAddCategory", true)
    edit.apply()
}
