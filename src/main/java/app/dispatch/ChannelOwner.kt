package app.dispatch

import android.app.Application

import notes.notepad.checklist.calendar.todolist.database.NotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase

/**
 * Repository of ItemViewModel (the checklist screen): the categories, with the DAOs its callers
 * reach through it.
 */
class ChannelOwner(application: Application) {
    private val database = NotesDatabase.getInstance(application)
    val notesDao: NotesDao = database.noteDao()
    val categoryDao = database.categoryDao()
    val deletedNotesDao = database.deletedNotesDao()
    val liveData = categoryDao.getAllCategories()

    fun noteDao(): NotesDao = notesDao
}
