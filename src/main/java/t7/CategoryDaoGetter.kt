/*
 * Zero-argument function object that, on each call, gets the NotesDatabase for the given
 * Application and returns its category DAO.
 */
package t7

import android.app.Application

import kotlin.jvm.internal.Lambda

import notes.notepad.checklist.calendar.todolist.database.CategoryDao
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase

class CategoryDaoGetter(val application: Application) : Lambda<CategoryDao>(0), () -> CategoryDao {
    override fun invoke(): CategoryDao = NotesDatabase.getInstance(application).categoryDao()
}
