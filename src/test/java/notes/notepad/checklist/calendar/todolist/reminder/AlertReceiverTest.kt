/*
 * Calls AlertReceiver.onReceive directly with the extras an alarm would carry, after inserting the
 * note and granting notifications. It then checks the posted notification, any rescheduled alarm,
 * and the reminder time stored on note 1.
 */
package notes.notepad.checklist.calendar.todolist.reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertReceiverTest {
    private val app = TestSupport.app as Application
    private val dao get() = NotesDatabase.getInstance(app).noteDao()

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * The intent carries id 1, which the freshly reset table is expected to give the inserted
     * note, plus the reminderId, the title and the repeat type.
     */
    private fun fire(note: MyNotes, repeat: String) {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        dao.insert(note)
        AlertReceiver().onReceive(app, Intent(app, AlertReceiver::class.java)
            .putExtra("id", 1).putExtra("reminderId", note.reminderId).putExtra("title", note.title)
            .putExtra("repeatType", repeat))
        TestSupport.idle()
    }

    /**
     * With repeat "30 min", one notification must be posted and an alarm set again. The stored
     * time must be at least due plus 1,800,000 ms (30 × 60 × 1000), less 1,000 ms of slack.
     */
    @Test
    fun aDueRepeatingReminderNotifiesAndIsSetAgainHalfAnHourLater() {
        val due = System.currentTimeMillis()
        fire(MyNotes(title = "Call mum", date = 1, time = 1, type = NoteType.NOTE, reminderDateTime = due.toString(), alarmRepeatType = "30 min"), "30 min")

        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertNotNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
        assertTrue(dao.getNoteById(1).reminderDateTime!!.toLong() >= due + 30 * 60 * 1000L - 1000)
    }

    /**
     * With repeat None, the notification is still posted and reminderDateTime goes back to null.
     */
    @Test
    fun aOneTimeReminderNotifiesAndIsCleared() {
        fire(MyNotes(title = "Dentist", date = 1, time = 1, type = NoteType.NOTE, reminderDateTime = "1", alarmRepeatType = "None"), "None")

        assertEquals(1, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        assertNull(dao.getNoteById(1).reminderDateTime)
    }
}
