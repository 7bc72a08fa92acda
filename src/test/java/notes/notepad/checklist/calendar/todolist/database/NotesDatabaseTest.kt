/*
 * Checks the note database through its DAOs in two ways. The first test writes a category and a
 * checklist note, reads the note back by search and compares every field. The second test builds
 * an old-schema SQLite file by hand, marks it version 1 and lets getInstance open it, so that the
 * upgrade path runs on real rows. After each test, closeDatabase closes the shared instance and
 * clears its cached reference, so the next test starts from a new database.
 */
package notes.notepad.checklist.calendar.todolist.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The data layer alone: Application instead of the app's, which seeds categories at start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotesDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        NotesDatabase.getInstance(app).close()
        // The private field is cleared through reflection. set(null, …) only works on a static
        // field, so getInstance builds a new database next time instead of returning the one that
        // was just closed.
        NotesDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun noteWrittenThroughTheDaoIsReadBackWithItsConvertedColumns() {
        val db = NotesDatabase.getInstance(app)
        // The category goes in first, as the first row, so that categoryId = 1 on the note and
        // checkCatId(1) below both point at it.
        db.categoryDao().insert(CategoryName(title = "Work"))
        val note = MyNotes(
            title = "Shopping", date = 20261216L, time = 1000L, type = NoteType.CHECKLIST, categoryId = 1,
            imageAdd = arrayListOf("a.png"), checklist = listOf(CheckItem("milk", true)), alarmRepeatType = "None"
        )
        db.noteDao().insert(note)

        val read = db.noteDao().searchNotes("Shop").single()
        // Only the id is taken from the stored row. The copy must otherwise equal what was
        // inserted, so the list, checklist and NoteType columns must survive their round trip
        // through the converters unchanged.
        assertEquals(note.copy(id = read.id), read)
        assertEquals("Work", db.categoryDao().checkCatId(1).title)
        assertEquals(1, db.categoryDao().getNotesCountForCategory(1))
    }

    @Test
    fun versionOneFileIsMigratedToThreeKeepingNotesWithTheirOwnReminderIds() {
        // The file must sit at the path and under the name that getInstance opens, so that it
        // finds these tables instead of creating new ones.
        val file = app.getDatabasePath("RUNotesDatabaseNew").apply { parentFile!!.mkdirs() }
        // This old column list is shared by notes and deleted_notes. It has no alarmRepeatType,
        // and no reminderId appears among the columns.
        val notesV1 = "`id` INTEGER NOT NULL, `title` TEXT, `date` INTEGER NOT NULL, `time` INTEGER NOT NULL, " +
            "`type` TEXT NOT NULL, `notes` TEXT, `categoryId` INTEGER, `background` INTEGER, `imageAdd` TEXT, " +
            "`isPin` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isLock` INTEGER NOT NULL, " +
            "`reminderDateTime` TEXT, `checklist` TEXT"
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE notes ($notesV1, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE category (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT)")
            old.execSQL("CREATE TABLE deleted_notes ($notesV1, PRIMARY KEY(`id`))")
            // Two rows are written so the test can check that the upgrade gives them different
            // reminder ids, not one shared value.
            for (id in 1..2) {
                // The values follow the order of notesV1. For example, id 1 gets title 'old 1',
                // type 'NOTE', categoryId 1, and NULL for imageAdd, reminderDateTime and
                // checklist.
                old.execSQL("INSERT INTO notes VALUES ($id, 'old $id', 1, $id, 'NOTE', 'text', 1, 0, NULL, 0, 0, 0, NULL, NULL)")
            }
            // This sets SQLite's user_version, which Room reads to decide that the file needs
            // upgrading from version 1.
            old.version = 1
        }

        // Opening the DAO here is what first opens the file and runs the upgrade.
        val dao = NotesDatabase.getInstance(app).noteDao()

        val first = dao.getNoteById(1)
        val second = dao.getNoteById(2)
        assertEquals("old 1", first.title)
        assertEquals("None", first.alarmRepeatType)
        assertNotEquals(first.reminderId, second.reminderId)
        // Each migrated row must get a 36-character reminderId of its own.
        assertEquals(36, first.reminderId.length)
    }
}
