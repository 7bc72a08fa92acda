package notes.notepad.checklist.calendar.todolist.callerinfo

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.contactinfo.CallerInfoFragment
import app.contactinfo.ReminderListFragment
import app.contactinfo.ReplyFragment
import handler.ItemClickHandler
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.callerinfo.work_scheduler.PhoneStateReceiver
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.phoneState
import notes.notepad.checklist.calendar.todolist.TestSupport.waitFor
import notes.notepad.checklist.calendar.todolist.activity.AfterCallFeaturesActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The in-call overlay and the after-call screen's header and four tabs. */
@RunWith(RobolectricTestRunner::class)
class CallerTabsTest {
    private val app = TestSupport.app as Application

    @Before
    fun returningUser() {
        TestSupport.prefs().edit().putBoolean("checkkk", true).putBoolean("firstTimeLunch", true).putBoolean("after_call_screen", true).apply()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /** The after-call screen for a missed call from 5551234, opened on [tab] and laid out. */
    private fun callerScreen(tab: Int): CallerInfoActivity {
        val intent = Intent(app, CallerInfoActivity::class.java).putExtra("mobile_number", "5551234").putExtra("CallType", "Missed Call")
            .putExtra("duration", "01:05").putExtra("StartTime", 1L).putExtra("pos", tab)
        val screen = TestSupport.start(CallerInfoActivity::class.java, intent)
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        TestSupport.idle()
        return screen
    }

    private inline fun <reified T : Fragment> CallerInfoActivity.tab(): T = supportFragmentManager.fragments.filterIsInstance<T>().last()

    private fun CallerInfoActivity.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun theInCallOverlayOpensTheCallerTabsMutesAndCloses() {
        ShadowSettings.setCanDrawOverlays(true)
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        val overlay = windows.views.single { it.findViewById<View>(R.id.ov_notes) != null }

        listOf(R.id.ov_notes to 0, R.id.ov_reply to 1, R.id.ov_reminder to 2).forEach { (button, tab) ->
            overlay.findViewById<View>(button).performClick()
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(CallerInfoActivity::class.java.name, opened.component!!.className)
            assertEquals(tab, opened.getIntExtra("pos", -1))
            assertEquals("5551234", opened.getStringExtra("mobile_number"))
        }
        overlay.findViewById<View>(R.id.ov_app).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        overlay.findViewById<View>(R.id.ov_mute).performClick()
        assertTrue(app.getSystemService(AudioManager::class.java).isMicrophoneMute)

        // Dragged and dropped on the trash area, the overlay folds away.
        val caller = overlay.findViewById<View>(R.id.ov_profile)
        fun drag(action: Int, x: Float, y: Float) = caller.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)).also { TestSupport.idle() }
        drag(MotionEvent.ACTION_DOWN, 10f, 400f)
        drag(MotionEvent.ACTION_MOVE, 10f, 300f)
        val trash = IntArray(2).also { PhoneStateReceiver.trash_area!!.getLocationOnScreen(it) }
        drag(MotionEvent.ACTION_UP, trash[0] + 1f, trash[1] + 1f)
        assertEquals(View.GONE, overlay.findViewById<View>(R.id.ov_vertical).visibility)
        assertEquals(1, windows.views.size)

        overlay.findViewById<View>(R.id.ov_close_v).performClick()
        assertTrue(windows.views.isEmpty())
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
    }

    @Test
    fun theCallerHeaderShowsTheCallAndDialsBackOrOpensTheApp() {
        val screen = callerScreen(0)
        assertEquals(app.getString(R.string.missed_call), screen.findViewById<TextView>(R.id.caller_call_status).text)
        assertEquals("01:05", screen.findViewById<TextView>(R.id.caller_call_time).text)

        screen.findViewById<View>(R.id.caller_dial).performClick()
        assertEquals(Intent.ACTION_DIAL, screen.started().action)
        screen.findViewById<View>(R.id.caller_app_icon).performClick()
        assertEquals(MainActivity::class.java.name, screen.started().component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theNotesTabListsTheNotesAndAddsANoteOrAChecklist() {
        NotesDatabase.getInstance(app).noteDao()
            .insert(MyNotes(title = "Ask about the invoice", date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None"))
        val screen = callerScreen(0)
        val notes = screen.tab<CallerTabFragment>()
        waitFor { notes.recyclerView.adapter!!.itemCount == 1 }
        notes.recyclerView.apply { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)); layout(0, 0, 720, 1000) }
        notes.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.note_card_main).performClick()
        assertTrue(screen.started().getStringExtra("notesList")!!.contains("Ask about the invoice"))

        notes.notesLayout.performClick()
        val note = screen.started()
        assertEquals(CreateNotesActivity::class.java.name, note.component!!.className)
        assertFalse(note.getBooleanExtra("isUpdate", true))
        notes.checklistLayout.performClick()
        assertEquals(CheckListActivity::class.java.name, screen.started().component!!.className)
    }

    @Test
    fun theReplyTabSendsTheChosenOrTypedMessage() {
        val reply = callerScreen(1).tab<ReplyFragment>()
        reply.replyGroup.check(R.id.reply_call_back_radio)
        reply.replyLayout.performClick()
        val sms = (reply.requireActivity() as CallerInfoActivity).started()
        assertEquals("sms", sms.data!!.scheme)
        assertEquals(app.getString(R.string.reply_call_back), sms.getStringExtra("sms_body"))

        reply.messageInput.setText("On my way")
        reply.replyLayout.performClick()
        assertEquals("On my way", (reply.requireActivity() as CallerInfoActivity).started().getStringExtra("sms_body"))
    }

    @Test
    fun aDueCallerReminderIsNotifiedAndCanBeDeletedFromItsTab() {
        ItemClickHandler(app).addReminder("Call back", System.currentTimeMillis() + 60_000, 0xFF3366FF.toInt(), "5551234", "")
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.single().operation!!.send()
        TestSupport.idle()
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("CallStateServices", posted.channelId)
        assertEquals("Call back", shadowOf(posted).contentTitle)
        assertEquals("5551234", shadowOf(posted).contentText)

        val reminders = callerScreen(2).tab<ReminderListFragment>()
        val list = reminders.recyclerView
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cr_row_delete).performClick()
        TestSupport.idle()
        assertTrue(ItemClickHandler(app).getAllReminders().isEmpty())
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(View.VISIBLE, reminders.emptyView.visibility)
    }

    @Test
    fun theMoreTabSendsItsIntents() {
        val screen = callerScreen(3)
        val more = screen.tab<CallerInfoFragment>()
        fun tap(row: View): Intent = row.performClick().let { screen.started() }

        assertEquals(ContactsContract.Contacts.CONTENT_URI, tap(more.addContactRow).data)
        assertEquals("sms", tap(more.messageRow).data!!.scheme)
        assertEquals(Intent.ACTION_SENDTO, tap(more.emailRow).action)
        assertEquals("vnd.android.cursor.item/event", tap(more.calendarRow).type)
        assertEquals("5551234", tap(more.webRow).getStringExtra("query"))
        assertEquals(AfterCallFeaturesActivity::class.java.name, tap(more.settingsRow).component!!.className)
    }
}
