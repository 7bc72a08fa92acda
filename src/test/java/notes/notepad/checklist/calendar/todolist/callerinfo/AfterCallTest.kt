package notes.notepad.checklist.calendar.todolist.callerinfo

import android.app.AlarmManager
import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.contactinfo.ReminderListFragment
import app.notes.ui.AddReminderDialog
import com.prisazo.aftercall.others.DateTimePicker
import com.prisazo.aftercall.receivers.CallerReminderReceiver
import handler.ItemClickHandler
import notes.notepad.checklist.calendar.todolist.R
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.telephony.TelephonyManager
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.phoneState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AfterCallTest {
    private val app = TestSupport.app as Application

    @After
    fun tearDown() = TestSupport.resetDatabase()

    @Test
    fun aMissedCallOpensTheCallerScreenWhenTheSettingIsOn() {
        TestSupport.prefs().edit().putBoolean("after_call_screen", true).apply()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CallerInfoActivity::class.java.name, opened.component!!.className)
        assertEquals("5551234", opened.getStringExtra("mobile_number"))
        assertEquals("Missed Call", opened.getStringExtra("CallType"))
    }

    @Test
    fun aCallerReminderSavedOnTheRemindersTabSetsItsAlarm() {
        val intent = Intent(app, CallerInfoActivity::class.java).putExtra("mobile_number", "5551234").putExtra("CallType", "Missed Call")
            .putExtra("duration", "00:00").putExtra("StartTime", 1L).putExtra("pos", 2)
        val screen = TestSupport.start(CallerInfoActivity::class.java, intent)
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        TestSupport.idle()
        ReminderListFragment.instance!!.addReminderButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AddReminderDialog
        TestSupport.idle() // its first layout sets the wheels to now

        // Drag the day wheel to its last day, slowly, and let it settle.
        val wheel = dialog.findViewById<DateTimePicker>(R.id.cr_dialog_picker).dayPicker
        listOf(MotionEvent.ACTION_DOWN to 0L, MotionEvent.ACTION_MOVE to 1000L, MotionEvent.ACTION_UP to 2000L).forEach { (action, at) ->
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, at, action, 50f, if (action == MotionEvent.ACTION_DOWN) 5000f else 0f, 0))
        }
        TestSupport.idle(10)
        wheel.computeScroll()
        dialog.findViewById<EditText>(R.id.cr_dialog_name).setText("Call back")
        dialog.findViewById<View>(R.id.cr_dialog_save).performClick()

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        assertEquals(CallerReminderReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals("Call back", ItemClickHandler(app).getAllReminders().single().name)
    }
}
