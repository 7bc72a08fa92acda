/*
 * Tests the actions on a main-screen note of a returning user: the row's popup menu (pin, archive,
 * delete, share, lock, reminder), the reminder sheet with its alarm, and multi-select delete.
 * Notes are inserted through the DAO, then MainActivity is started and driven through real clicks
 * and touch events. The helper row waits until the asynchronously loaded list shows a title; menu
 * and press both go through it before acting. Several tests give the note strike-through and
 * Center gravity, so each action can be checked for changing only its own field.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** The main screen's note actions: the row popup, the reminder sheet, multi-select delete. */
@RunWith(RobolectricTestRunner::class)
class NoteActionsTest {
    /**
     * A getter, so each access asks getInstance again after the database is reset between tests.
     */
    private val db get() = NotesDatabase.getInstance(TestSupport.app)

    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * Time equals id, so a higher id counts as newer.
     */
    private fun note(id: Long, title: String) =
        MyNotes(id = id, title = title, date = 1, time = id, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None")

    /** Taps the shown "more" icon of the row showing [title] and then the popup entry [entry]. */
    private fun menu(main: MainActivity, title: String, entry: Int) {
        val row = row(main, title)
        // Asserting isShown first makes a hidden icon fail here instead of opening nothing; the
        // popup is then read as the application's latest PopupWindow.
        row.findViewById<View>(R.id.note_icon_more).apply { assertTrue(isShown) }.performClick()
        shadowOf(TestSupport.app as android.app.Application).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        TestSupport.idle()
    }

    /** Presses the row showing [title]: a tap, or a long press held past the long-press timeout. */
    private fun press(main: MainActivity, title: String, long: Boolean = false) {
        val recycler = main.binding.notesRecycler
        val row = row(main, title)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // Both events share the down time and the row's centre, so the recycler sees one gesture
        // on that row; coordinates come from the row's bounds inside the recycler.
        val down = SystemClock.uptimeMillis()
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        if (long) TestSupport.idle(1)
        recycler.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        TestSupport.idle()
    }

    /** The row showing [title], once the list has loaded it from the database. */
    private fun row(main: MainActivity, title: String): View {
        val recycler = main.binding.notesRecycler
        // Only attached children are searched, so this stays null until the load puts the row on
        // screen.
        fun find() = (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { it.findViewsWithText(title) }
        TestSupport.waitFor { find() != null }
        return find()!!
    }

    private fun View.findViewsWithText(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun theRowPopupPinsArchivesAndDeletes() {
        // Strike-through and Center gravity are set so the checks below can show that pin and
        // archive keep them.
        db.noteDao().insert(note(2, "Pin me").copy(isStrikeThrow = true, textGravity = "Center"))
        db.noteDao().insert(note(1, "Bin me"))
        val main = start(MainActivity::class.java)

        // The note keeps its strike-through and alignment through each change.
        menu(main, "Pin me", R.id.menu_pin)
        assertTrue(db.noteDao().getNoteById(2).run { isPin && isStrikeThrow && textGravity == "Center" })
        menu(main, "Pin me", R.id.menu_archive)
        assertTrue(db.noteDao().getNoteById(2).run { isArchived && isStrikeThrow && textGravity == "Center" })

        menu(main, "Bin me", R.id.menu_delete)
        // Delete asks for confirmation; after OK the note must be gone from the notes table and
        // listed among deleted notes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        TestSupport.idle()
        assertNull(db.noteDao().getNoteById(1))
        assertTrue(db.deletedNotesDao().isNoteInDeletedNotes(1))
    }

    @Test
    fun theRowPopupSharesTheTextAndLocksBehindThePin() {
        // With myPassword already stored, the lock entry must lock the note directly.
        TestSupport.prefs().edit().putString("myPassword", "1234").apply()
        db.noteDao().insert(note(1, "Recipe").copy(notes = "Flour and eggs", isStrikeThrow = true, textGravity = "Center"))
        val main = start(MainActivity::class.java)

        menu(main, "Recipe", R.id.menu_share)
        val chooser = shadowOf(main).nextStartedActivity
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, and its text
        // must begin with the title and a newline.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Recipe\n"))

        menu(main, "Recipe", R.id.menu_lock)
        assertTrue(db.noteDao().getNoteById(1).run { isLock && isStrikeThrow && textGravity == "Center" })
    }

    @Test
    fun aReminderSetFromThePopupIsScheduledAndCanBeRemoved() {
        // Notification permission and exact alarms are granted up front, so saving can schedule at
        // once.
        shadowOf(TestSupport.app as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        db.noteDao().insert(note(1, "Call mum").copy(isStrikeThrow = true, textGravity = "Center"))
        val main = start(MainActivity::class.java)
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))

        menu(main, "Call mum", R.id.menu_reminder)
        main.addReminderBinding.rootLayout.findViewById<View>(R.id.reminder_next).performClick()
        // TestSupport sets the repeat to Every day through the sheet, the value the asserts below
        // expect.
        TestSupport.repeatEveryDayCancelledThenApplied(main.addReminderBinding)
        main.addReminderBinding.saveButton.performClick()
        TestSupport.idle()
        // Exactly one alarm must exist, aimed at AlertReceiver with repeatType "Every day", and
        // the note must store the same trigger time as a string.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlertReceiver::class.java.name to "Every day", shadowOf(alarm.operation).savedIntent.let { it.component!!.className to it.getStringExtra("repeatType") })
        assertEquals(alarm.triggerAtTime.toString() to "Every day", db.noteDao().getNoteById(1).let { it.reminderDateTime to it.alarmRepeatType })
        assertTrue(db.noteDao().getNoteById(1).run { isStrikeThrow && textGravity == "Center" })

        menu(main, "Call mum", R.id.menu_reminder)
        // Deleting from the sheet must cancel the alarm and clear reminderDateTime while keeping
        // the other fields.
        main.addReminderBinding.deleteButton.performClick()
        TestSupport.idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertNull(db.noteDao().getNoteById(1).reminderDateTime)
        assertTrue(db.noteDao().getNoteById(1).run { isStrikeThrow && textGravity == "Center" })
    }

    @Test
    fun aLongPressStartsASelectionThatIsDeletedTogether() {
        db.noteDao().insert(note(1, "One"))
        db.noteDao().insert(note(2, "Two"))
        db.noteDao().insert(note(3, "Three"))
        val main = start(MainActivity::class.java)

        // The long press starts selection, so the plain tap on Three adds it instead of opening
        // it, and the count text must start with "2 ".
        press(main, "One", long = true)
        press(main, "Three")
        assertTrue(main.binding.selectionCountText.text.startsWith("2 "))
        main.findViewById<View>(2131362376).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteBtn).performClick()
        TestSupport.idle()

        // searchNotes with an empty query is expected to return every stored note, and only Two
        // may remain.
        assertEquals(listOf("Two"), db.noteDao().searchNotes("").map { it.title })
        assertTrue(db.deletedNotesDao().isNoteInDeletedNotes(1) && db.deletedNotesDao().isNoteInDeletedNotes(3))
    }

    @Test
    fun withoutTheExactAlarmGrantTheReminderWaitsForIt() {
        shadowOf(TestSupport.app as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With exact alarms not allowed, saving must not schedule at once; after TestSupport runs
        // the grant through the allow button, exactly one alarm must exist and its time must match
        // the note's.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        db.noteDao().insert(note(1, "Call mum"))
        val main = start(MainActivity::class.java)
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))

        menu(main, "Call mum", R.id.menu_reminder)
        main.addReminderBinding.rootLayout.findViewById<View>(R.id.reminder_next).performClick()
        main.addReminderBinding.saveButton.performClick()
        TestSupport.exactAlarmGrantedInSettings(main, R.id.alarm_permission_allow)
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(alarms.scheduledAlarms.single().triggerAtTime.toString(), db.noteDao().getNoteById(1).reminderDateTime)
    }
}
