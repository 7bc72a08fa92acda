package notes.notepad.checklist.calendar.todolist.calendar

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.app
import notes.notepad.checklist.calendar.todolist.TestSupport.nextStarted
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import notes.notepad.checklist.calendar.todolist.other.BootReceiver
import notes.notepad.checklist.calendar.todolist.reminder.AlertDismissReceiver
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import app.support.ConcurrencyUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The calendar's day list (add, open, popup, reminders, back) and the reminder list's actions. */
@RunWith(RobolectricTestRunner::class)
class CalendarActionsTest {
    private val db get() = NotesDatabase.getInstance(app)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun note(id: Long, title: String, type: NoteType = NoteType.NOTE, reminder: String? = null) = db.noteDao().insert(
        MyNotes(id = id, title = title, date = today, time = id, type = type, categoryId = 1, reminderDateTime = reminder, alarmRepeatType = "None"))

    @Before
    fun returningUser() {
        TestSupport.returningUser()
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun tearDown() {
        ConcurrencyUtils.lastTimestamp = 0
        TestSupport.resetDatabase()
    }

    /** The laid-out row of [list] that shows [title]. */
    private fun row(list: RecyclerView, title: String): View {
        list.measure(0, 0); list.layout(0, 0, 720, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            ArrayList<View>().also { row.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
    }

    /** Taps the row's "more" icon, then the popup entry [entry]. */
    private fun menu(list: RecyclerView, title: String, entry: Int) {
        row(list, title).findViewById<View>(R.id.note_icon_more).performClick()
        shadowOf(app as Application).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        TestSupport.idle()
    }

    private val CalendarActivity.list get() = binding.contentView as RecyclerView

    @Test
    fun aChecklistAddedFromTheCalendarIsDatedOnThePickedDay() {
        val calendar = TestSupport.start(CalendarActivity::class.java)
        calendar.binding.iconLeft.performClick() // next month: its first day is picked
        calendar.binding.saveButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_camera).performClick()
        assertEquals(CreateNotesActivity::class.java.name, nextStarted(calendar))
        calendar.binding.saveButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_todo).performClick()
        val opened = shadowOf(calendar).nextStartedActivity

        val checklist = TestSupport.start(CheckListActivity::class.java, opened)
        (checklist.binding.iconView as EditText).setText("Party")
        checklist.binding.saveButton.performClick()
        TestSupport.idle()
        val firstOfNext = Calendar.getInstance().apply { timeInMillis = today; set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, 1) }
        assertEquals(firstOfNext.timeInMillis, db.noteDao().searchNotes("Party").single().date)
    }

    @Test
    fun aDayNoteOpensInItsEditorAndBackLeavesTheCalendar() {
        note(1, "Shopping", NoteType.CHECKLIST)
        val calendar = TestSupport.start(CalendarActivity::class.java)
        TestSupport.waitFor { calendar.adapter.itemCount == 1 }
        row(calendar.list, "Shopping").findViewById<View>(R.id.note_card_main).performClick()
        val opened = shadowOf(calendar).nextStartedActivity
        assertEquals(CheckListActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("isUpdate", false) && opened.getStringExtra("notesList")!!.contains("Shopping"))

        calendar.binding.todayLayout.performClick()
        assertTrue(calendar.isFinishing)
    }

    @Test
    fun theDayNotePopupPinsArchivesSharesLocksAndDeletes() {
        note(1, "Recipe")
        note(2, "Old plan")
        val calendar = TestSupport.start(CalendarActivity::class.java)
        TestSupport.waitFor { calendar.adapter.itemCount == 2 }
        menu(calendar.list, "Old plan", R.id.menu_archive) // archived notes leave the day list
        TestSupport.waitFor { db.noteDao().getNoteById(2).isArchived && calendar.adapter.itemCount == 1 }
        menu(calendar.list, "Recipe", R.id.menu_pin)
        TestSupport.waitFor { db.noteDao().getNoteById(1).isPin }
        menu(calendar.list, "Recipe", R.id.menu_share)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(calendar).nextStartedActivity.action)
        menu(calendar.list, "Recipe", R.id.menu_lock) // no PIN yet: the PIN screen comes first
        assertEquals(SetPinLockActivity::class.java.name, nextStarted(calendar))

        menu(calendar.list, "Recipe", R.id.menu_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_Delete).performClick()
        TestSupport.waitFor { db.noteDao().getNoteById(1) == null }
        assertTrue(db.deletedNotesDao().isNoteInDeletedNotes(1))
    }

    @Test
    fun aReminderIsSetMovedAndDeletedFromTheCalendar() {
        note(1, "Call mum")
        db.noteDao().update(db.noteDao().getNoteById(1).copy(isStrikeThrow = true, textGravity = "Center"))
        val calendar = TestSupport.start(CalendarActivity::class.java)
        TestSupport.waitFor { calendar.adapter.itemCount == 1 }
        val stored = { db.noteDao().getNoteById(1).reminderDateTime }
        for (step in 1..2) { // set, then edit: the alarm is replaced, not added
            menu(calendar.list, "Call mum", R.id.menu_reminder)
            calendar.addReminderBinding.rootLayout.findViewById<View>(R.id.reminder_next).performClick()
            calendar.addReminderBinding.saveButton.performClick()
            TestSupport.waitFor { stored() == alarms.scheduledAlarms.singleOrNull()?.triggerAtTime?.toString() }
            TestSupport.waitFor { calendar.adapter.differ.currentList.single().reminderDateTime == stored() }
        }
        assertTrue(alarms.scheduledAlarms.single().triggerAtTime > System.currentTimeMillis() + 28L * 24 * 3600 * 1000)
        assertTrue(db.noteDao().getNoteById(1).run { isStrikeThrow && textGravity == "Center" })

        menu(calendar.list, "Call mum", R.id.menu_reminder)
        calendar.addReminderBinding.removeButton.performClick()
        TestSupport.waitFor { stored() == null }
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun aReminderWithoutADayOrInThePastIsRefused() {
        note(1, "Call mum")
        val calendar = TestSupport.start(CalendarActivity::class.java)
        TestSupport.waitFor { calendar.adapter.itemCount == 1 }
        menu(calendar.list, "Call mum", R.id.menu_reminder)
        calendar.addReminderBinding.saveButton.performClick()
        assertEquals("Please set a date and time", ShadowToast.getTextOfLatestToast())
        menu(calendar.list, "Call mum", R.id.menu_reminder)
        calendar.addReminderBinding.rootLayout.findViewById<View>(R.id.reminder_prev).performClick()
        calendar.addReminderBinding.saveButton.performClick()
        assertEquals("Please move the reminder from the past to the future", ShadowToast.getTextOfLatestToast())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun theReminderListOpensNotesRunsItsPopupAndItsFloatingMenu() {
        note(1, "Dentist", reminder = (System.currentTimeMillis() + 3_600_000).toString())
        note(2, "Vet", reminder = (System.currentTimeMillis() + 7_200_000).toString())
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED)) // both alarms set
        val screen = TestSupport.start(ReminderDataActivity::class.java)
        val list = screen.binding.recyclerView as RecyclerView
        TestSupport.waitFor { screen.adapter.itemCount == 2 }
        row(list, "Dentist").findViewById<View>(R.id.note_card_main).performClick()
        assertEquals(CreateNotesActivity::class.java.name, nextStarted(screen))

        menu(list, "Dentist", R.id.menu_pin)
        TestSupport.waitFor { db.noteDao().getNoteById(1).isPin }
        menu(list, "Vet", R.id.menu_archive)
        TestSupport.waitFor { db.noteDao().getNoteById(2).isArchived }
        menu(list, "Vet", R.id.menu_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete).performClick()
        TestSupport.waitFor { db.noteDao().getNoteById(2) == null }
        assertTrue(db.deletedNotesDao().isNoteInDeletedNotes(2))
        assertEquals(listOf(1), alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getIntExtra("id", 0) }) // the Vet's alarm is gone

        (screen.binding.icon2 as View).performClick()
        TestSupport.idle()
        assertTrue(screen.binding.menu.isOpened)
        screen.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle()
        assertFalse(screen.binding.menu.isOpened || screen.isFinishing)
        (screen.binding.addButton as View).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CreateNotesActivity::class.java.name, opened.component!!.className)
        assertFalse(opened.getBooleanExtra("isUpdate", true))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theReminderNotificationIsClearedByItsDismissAndOpenActions() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        note(3, "Dentist", reminder = System.currentTimeMillis().toString())
        val fire = {
            AlertReceiver().onReceive(app, Intent(app, AlertReceiver::class.java).putExtra("id", 3).putExtra("title", "Dentist")
                .putExtra("reminderId", db.noteDao().getNoteById(3).reminderId).putExtra("repeatType", "None"))
            TestSupport.idle()
        }
        fire()
        val (dismiss, open) = notifications.allNotifications.single().actions.map { shadowOf(it.actionIntent).savedIntent }
        AlertDismissReceiver().onReceive(app, dismiss)
        assertTrue(notifications.allNotifications.isEmpty())

        fire()
        assertEquals(1, notifications.allNotifications.size)
        TestSupport.start(MainActivity::class.java, open)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
