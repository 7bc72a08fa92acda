package app.dispatch

import android.app.Application
import android.view.View

import notes.notepad.checklist.calendar.todolist.database.NotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase

/**
 * Repository of ItemViewModel (the checklist screen): the categories, with the DAOs its callers
 * reach through it. The same name also serves as the language row binding (kind 8, see below);
 * the repository members are opened on first use, so a binding never touches the database.
 */
class ChannelOwner(application: Application?) {
    private val database by lazy { NotesDatabase.getInstance(application!!) }
    val notesDao: NotesDao by lazy { database.noteDao() }
    val categoryDao by lazy { database.categoryDao() }
    val deletedNotesDao by lazy { database.deletedNotesDao() }
    val liveData by lazy { categoryDao.getAllCategories() }

    fun noteDao(): NotesDao = notesDao

    // kind 8: language row (LanguageThemeAdapter): root, container (llBottom), name and sub-name
    @JvmField var root: View? = null
    @JvmField var container: View? = null
    @JvmField var languageName: View? = null
    @JvmField var subLanguage: View? = null
    @JvmField var kind: Int = 0

    constructor(root: View, container: View, languageName: View, subLanguage: View, kind: Int) : this(null) {
        this.root = root
        this.container = container
        this.languageName = languageName
        this.subLanguage = subLanguage
        this.kind = kind
    }
}
