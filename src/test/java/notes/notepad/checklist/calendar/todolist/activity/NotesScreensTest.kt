/*
 * Tests the main list, the note editor and the checklist screen through their own bound views,
 * with a returning user. Notes are read and written straight through the DAO, and the database is
 * reset after every test. The editors are started with isUpdate false and categoryId 1. Each test
 * then checks what searchNotes finds by title after the editor leaves or saves.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.nextStarted
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main list, the note editor and the checklist screen, through their own views. */
@RunWith(RobolectricTestRunner::class)
class NotesScreensTest {
    private val dao get() = NotesDatabase.getInstance(TestSupport.app).noteDao()

    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    @Test
    fun mainListsTheStoredNotesAndItsButtonsOpenTheEditors() {
        // The adapter must hold this one note as soon as start returns.
        dao.insert(MyNotes(title = "Groceries", date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None"))
        val main = start(MainActivity::class.java)
        assertEquals(1, main.binding.notesRecycler.adapter!!.itemCount)

        // Each raw-id view must start its editor: CreateNotesActivity first, then
        // CheckListActivity.
        main.findViewById<View>(2131362124).performClick()
        assertEquals(CreateNotesActivity::class.java.name, nextStarted(main))
        main.findViewById<View>(2131362122).performClick()
        assertEquals(CheckListActivity::class.java.name, nextStarted(main))
    }

    @Test
    fun aNoteTypedInTheEditorIsSavedWhenLeaving() {
        val intent = Intent(TestSupport.app, CreateNotesActivity::class.java).putExtra("isUpdate", false).putExtra("categoryId", 1)
        val editor = start(CreateNotesActivity::class.java, intent)
        editor.binding.titleEditor.setText("Trip")
        (editor.binding.editor as EditText).setText("Pack the tent")
        // Back is what saves here; the idle lets the save finish before searchNotes looks for the
        // title.
        editor.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle()

        val saved = dao.searchNotes("Trip").single()
        assertEquals(NoteType.NOTE, saved.type)
        // contains is used, so only the typed text has to appear in the stored body.
        assertEquals(true, saved.notes!!.contains("Pack the tent"))
    }

    @Test
    fun aChecklistIsSavedFromItsSaveButton() {
        val intent = Intent(TestSupport.app, CheckListActivity::class.java).putExtra("isUpdate", false).putExtra("categoryId", 1)
        val checklist = start(CheckListActivity::class.java, intent)
        (checklist.binding.iconView as EditText).setText("Packing")
        // The checklist is saved by its button, not by back, and must be stored as a CHECKLIST.
        checklist.binding.saveButton.performClick()
        TestSupport.idle()

        assertEquals(NoteType.CHECKLIST, dao.searchNotes("Packing").single().type)
    }
}
