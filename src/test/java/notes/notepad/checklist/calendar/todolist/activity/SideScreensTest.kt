/*
 * Exercises the drawer's secondary screens: archive, trash, categories, theme, the settings
 * navigation cards and feedback. Each test seeds the database or preferences, starts one activity
 * and clicks through rows, popups and dialogs. It then checks the database, the preferences, the
 * latest toast or the next started activity. List rows are reached through the row helper, which
 * measures and lays out the list first so that it has children to return.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notes.ui2.NoteHeaderViewHolderB
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.nextStarted
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The drawer's screens: archive, trash, categories, theme and settings. */
@RunWith(RobolectricTestRunner::class)
class SideScreensTest {
    /**
     * Fetched from NotesDatabase.getInstance on each use rather than held in a field.
     */
    private val db get() = NotesDatabase.getInstance(TestSupport.app)

    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * Measures and lays out the list at exactly 1080 by 1920 so the adapter binds the rows that
     * fit. It then returns the laid-out child at index, which counts children rather than adapter
     * positions; past the last child, getChildAt returns null.
     */
    private fun RecyclerView.row(index: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return getChildAt(index)
    }

    /**
     * A trash entry with the same fields as a note; its time follows its id.
     */
    private fun trashed(id: Long, title: String) =
        DeletedNotes(id = id, title = title, date = 1, time = id, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None")

    @Test
    fun theArchiveListsArchivedNotesAndUnarchivesFromTheRowMenu() {
        // Seeded as already archived, so it is the only row on the archive screen.
        db.noteDao().insert(MyNotes(id = 1, title = "Old", date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, isArchived = true, alarmRepeatType = "None"))
        val archive = start(ArchiveDataActivity::class.java)
        val list = archive.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(1, list.adapter!!.itemCount)
        // Tapping the card opens the editor.
        list.row(0).findViewById<View>(R.id.note_card_main).performClick()
        assertEquals(CreateNotesActivity::class.java.name, nextStarted(archive))

        // On an archived note, the archive entry in the row's menu clears the flag, as the
        // database check below shows.
        list.row(0).findViewById<View>(R.id.note_icon_more).performClick()
        shadowOf(archive.application).latestPopupWindow.contentView.findViewById<View>(R.id.menu_archive).performClick()
        TestSupport.idle()
        assertFalse(db.noteDao().getNoteById(1).isArchived)
    }

    @Test
    fun theTrashRestoresANoteOrDeletesItForever() {
        db.deletedNotesDao().insertDeletedNotes(trashed(1, "Keep"))
        db.deletedNotesDao().insertDeletedNotes(trashed(2, "Drop"))
        val trash = start(RecyclerActivity::class.java)
        val list = trash.binding.recyclerView
        assertEquals(2, list.adapter!!.itemCount)
        // Each row is marked by a narrow rail down its left edge, as tall as the card.
        list.row(0).also { TestSupport.idle() }
        // The first layout binds the row and idle runs posted work; laying out again gives the
        // rail its final size before it is measured.
        val row = list.row(0)
        val rail = (list.getChildViewHolder(row) as NoteHeaderViewHolderB).binding.leftRail
        assertTrue(rail.left == 0 && rail.width < rail.height && rail.height == row.findViewById<View>(R.id.note_card_main).height)

        // Tapping a trash row opens an action dialog. Restore moves the note back, and the wait
        // lasts until the adapter drops to one row.
        list.row(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.trash_restore).performClick()
        TestSupport.waitFor { list.adapter!!.itemCount == 1 }
        // The remaining row is now the second entry. Delete asks for confirmation, so btn_delete
        // on the newest dialog completes it.
        list.row(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.trash_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete).performClick()
        TestSupport.idle()

        // Only the restored note is back among the notes, and neither id remains in the trash.
        assertEquals(listOf("Keep"), db.noteDao().searchNotes("").map { it.title })
        assertEquals(false, db.deletedNotesDao().isNoteInDeletedNotes(1) || db.deletedNotesDao().isNoteInDeletedNotes(2))
    }

    @Test
    fun categoriesAreRenamedAndDeletedButTheFirstStays() {
        // The screen is started only after this flag is set, so the rows below map to category ids
        // 1, 2 and 3.
        TestSupport.waitFor { TestSupport.prefs().getBoolean("firstTimeAddCategory", false) } // All, Work, Personal, ...
        val screen = start(CategoryActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.category_recycler)
        // Clicking a category row opens a popup, and entry is clicked inside the application's
        // latest popup window.
        fun popup(row: Int, entry: Int) {
            list.row(row).performClick()
            shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        }

        // Row 1 is category id 2. The rename dialog's field and its confirm view are found by
        // numeric view id.
        popup(1, R.id.edit_option)
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(2131362092).setText("Office")
        rename.findViewById<View>(2131362996).performClick()
        assertEquals("Office", db.categoryDao().checkCatId(2).title)

        // Row 0, the first category, is refused with a toast and stays.
        popup(0, R.id.delete_option)
        assertEquals(screen.getString(R.string._category_not_deleted_if_default), ShadowToast.getTextOfLatestToast())
        // Row 2 needs a confirmation and then disappears as id 3, while id 1 keeps its title.
        popup(2, R.id.delete_option)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteBtn).performClick()
        TestSupport.idle()
        assertEquals(null, db.categoryDao().checkCatId(3))
        assertEquals("All", db.categoryDao().checkCatId(1).title)
    }

    @Test
    fun aPickedThemeColourIsSavedOnApply() {
        val theme = start(ThemeActivity::class.java)
        // row(1) picks a colour and the next view applies it. The colour is stored as a hex string
        // and the screen finishes.
        theme.findViewById<RecyclerView>(2131362760).row(1).performClick()
        theme.findViewById<View>(2131362970).performClick()

        assertEquals("#343C60", TestSupport.prefs().getString("theme_color", null))
        assertEquals(true, theme.isFinishing)
        // A fresh MainActivity must read the saved colour back as its themeColor.
        val main = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(android.graphics.Color.parseColor("#343C60"), main.themeColor)
    }

    @Test
    fun settingsCardsOpenTheirScreensAndTheHeaderGoesBack() {
        val settings = start(SettingActivity::class.java)
        val cards = settings.binding
        // Each card's intent is taken in turn from the started queue.
        cards.cardSix.performClick()
        assertEquals(LanguageActivity::class.java.name, nextStarted(settings))
        cards.cardTwo.performClick()
        assertEquals(AppLockActivity::class.java.name, nextStarted(settings))
        cards.cardThree.performClick()
        val changePin = shadowOf(settings).nextStartedActivity
        assertEquals(SetPinLockActivity::class.java.name, changePin.component!!.className)
        // The PIN card marks its intent as a change of an existing PIN.
        assertEquals(true, changePin.getBooleanExtra("changePass", false))
        // The header acts as the back button and finishes the screen.
        cards.headerLayout.performClick()
        assertEquals(true, settings.isFinishing)
    }

    @Test
    fun feedbackWithATopicIsAcceptedOnlyWithEnoughText() {
        val feedback = start(RateFeedBackActivity::class.java)
        // The first child of the topic container is tapped, so the selection holds exactly its
        // text.
        val topic = feedback.findViewById<ViewGroup>(2131362148).getChildAt(0) as android.widget.TextView
        topic.performClick()
        assertEquals(setOf(topic.text.toString()), feedback.selectedItems)

        // Three characters are below the minimum: the toast appears and the screen stays open.
        feedback.findViewById<EditText>(2131362128).setText("bad")
        feedback.findViewById<View>(2131362997).performClick()
        assertEquals("Add At least 6 character", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)

        // A longer text is accepted, sets the rating flags in two preference files and closes the
        // screen.
        feedback.findViewById<EditText>(2131362128).setText("Search misses titles")
        feedback.findViewById<View>(2131362997).performClick()
        assertEquals(true, TestSupport.prefs().getBoolean("rate", false))
        assertEquals(true, feedback.getSharedPreferences("RatingApps", 0).getBoolean("RateAllow", false))
        assertEquals(true, feedback.isFinishing)
    }
}
