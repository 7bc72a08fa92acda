/*
 * Chooses, by an integer type, which LiveData query to expose and keeps two lazily built DAOs for
 * later calls. The init block reads the primary lazy at construction to obtain liveData, so that
 * DAO opens immediately, while the secondary opens only when a getter reaches it. Types map as 1
 * all notes, 2 note count, 3 deleted notes, 4 notes with reminders, and any other value archive
 * data.
 */
package t7

import android.app.Application

import androidx.lifecycle.LiveData

import notes.notepad.checklist.calendar.todolist.database.DeletedNotesDao
import notes.notepad.checklist.calendar.todolist.database.NotesDao

class NoteQueryHolder(application: Application, type: Int) {
    val liveData: LiveData<*>
    /**
     * Typed Lazy<Any>, so callers must cast; Lazy's covariance lets a Lazy<NotesDao> or
     * Lazy<DeletedNotesDao> be stored here.
     */
    val primaryLazy: Lazy<Any>
    val secondaryLazy: Lazy<Any>

    /** The notes DAO, whichever part holds it (second for the trash holder, type 3, else first). */
    val notesDao: NotesDao
        get() = listOf(primaryLazy, secondaryLazy).first { it.value is NotesDao }.value as NotesDao
    /** The trash DAO, whichever part holds it (first for type 3, second for 1 and 4). */
    val deletedNotesDao: DeletedNotesDao
        get() = listOf(primaryLazy, secondaryLazy).first { it.value is DeletedNotesDao }.value as DeletedNotesDao
    /** The notes table of holders whose primary part is the NotesDao (types 1, 2, 4 and the rest). */
    fun dao(): NotesDao = primaryLazy.value as NotesDao
    /**
     * Shares the cast in dao(), so on a type-3 holder, whose primary part is a DeletedNotesDao, it
     * throws ClassCastException.
     */
    fun notesDao(): NotesDao = dao()

    init{
        when(type){
            1 -> {
                val primary = lazy(NoteDaoProvider(application))
                primaryLazy = primary
                val secondary = lazy(DeletedNotesDaoProvider(application))
                secondaryLazy = secondary
                liveData = (primary.value as NotesDao).getAllNotes()
            }
            2 -> {
                val primary = lazy(NoteDaoSupplier(application))
                primaryLazy = primary
                liveData = (primary.value as NotesDao).getNotesCount()
                secondaryLazy = lazy(CategoryDaoSupplier(application))
            }
            3 -> {
                val primary = lazy(DeletedNotesDaoSupplier(application))
                primaryLazy = primary
                liveData = (primary.value as DeletedNotesDao).getAllDeletedNotes()
                secondaryLazy = lazy(NoteDaoResolver(application))
            }
            4 -> {
                val primary = lazy(NoteDaoHelper(application))
                primaryLazy = primary
                liveData = (primary.value as NotesDao).getNotesWithReminder()
                secondaryLazy = lazy(DeletedNotesDaoHelper(application))
            }
            else -> {
                val primary = lazy(NoteDaoFactory(application))
                primaryLazy = primary
                liveData = (primary.value as NotesDao).getArchiveData()
                secondaryLazy = lazy(DeletedNotesDaoFactory(application))
            }
        }
    }
}
