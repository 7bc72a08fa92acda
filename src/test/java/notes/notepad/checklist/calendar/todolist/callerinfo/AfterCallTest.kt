package notes.notepad.checklist.calendar.todolist.callerinfo

import android.app.Application
import android.content.Intent
import android.telephony.TelephonyManager
import notes.notepad.checklist.calendar.todolist.TestSupport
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

    private fun phoneState(state: String) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"))
        TestSupport.idle()
    }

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
}
