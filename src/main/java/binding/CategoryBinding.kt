package binding

import android.app.Application

import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase

/**
 * Repository of DeletedNotesViewModel: the note count and the categories, with the DAOs its
 * callers reach through it.
 */
class CategoryBinding(application: Application) {
    private val database = NotesDatabase.getInstance(application)
    val notesDao: NotesDao = database.noteDao()
    val categoryDao = database.categoryDao()
    val deletedNotesDao = lazy { database.deletedNotesDao() }
    val items = notesDao.getNotesCount()
    val deletedItems = categoryDao.getAllCategories()

    fun notesDao(): NotesDao = notesDao

    fun noteDao(): NotesDao = notesDao

    fun deleteNote(note: MyNotes) = notesDao.deletedNotes(note.id)
}
