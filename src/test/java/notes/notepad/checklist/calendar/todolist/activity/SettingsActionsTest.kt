/*
 * Checks the settings cards that send the user to other apps or ask for permissions. Each outcome
 * is read from what Robolectric recorded: the next started intent, the latest toast, or the last
 * permission request. Before each test, the preferences set the onboarding flags and store a
 * security question.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** Settings cards that leave the app or ask for permissions (SettingClickListener 0, 1, 4, 6, 7, 10). */
@RunWith(RobolectricTestRunner::class)
class SettingsActionsTest {
    @Before
    fun returningUser() {
        TestSupport.prefs().edit().putBoolean("checkkk", true).putBoolean("firstTimeLunch", true)
            .putString("myQuestion", "Pet?").apply()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    @Test
    fun cardsSendMailShareTheAppOpenThePolicyAndTheQuestionAndNeedANetworkForPrivacy() {
        val settings = start(SettingActivity::class.java)
        // Each call takes the next intent off the shadow's started queue, so the order of clicks
        // and next() calls must match.
        fun next() = shadowOf(settings).nextStartedActivity
        settings.binding.cardFive.performClick()
        val mail = next()
        // The mail card targets one mail app's package directly, and its subject carries device
        // details including the Android version.
        assertEquals("com.google.android.gm", mail.`package`)
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("Android Version"))
        settings.binding.cardTen.performClick()
        // The share card starts a chooser. The shared intent is its EXTRA_INTENT, and the text
        // ends with "id=" plus the package name.
        val share = next().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + settings.packageName))
        settings.binding.cardSeven.performClick()
        assertEquals("https", next().data!!.scheme)
        settings.binding.cardFour.performClick()
        val question = next()
        assertEquals(SecurityQuestionActivity::class.java.name, question.component!!.className)
        assertTrue(question.getBooleanExtra("change", false))
        settings.binding.cardEight.performClick()
        // The test never calls online(), so the privacy card shows the connection-required toast
        // instead of going on.
        assertEquals(settings.getString(R.string.required_to_connect_to_an_internet_connection_to_proceed),
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAfterCallCardAsksForItsPermissionsAndTurnsTheScreenOnOnceGranted() {
        // Turns the after-call screen on in the stored ads settings, which makes cardOne visible.
        TestSupport.app.getSharedPreferences("MySharedPref", 0).edit()
            .putString("adsDataV1", """{"Ad_After_Call_Screen":true}""").apply()
        // Built through a controller rather than start, so the test can pause and resume it later.
        val controller = org.robolectric.Robolectric.buildActivity(SettingActivity::class.java).setup()
        val settings = controller.get()
        assertEquals(View.VISIBLE, settings.binding.cardOne.visibility)
        settings.binding.cardOne.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_open_permision).performClick()
        val asked = shadowOf(settings).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions)

        // The shadow does not answer a permission request by itself, so the test grants both
        // permissions, allows overlays and delivers the result by hand.
        shadowOf(settings).grantPermissions(*asked.requestedPermissions)
        ShadowSettings.setCanDrawOverlays(true)
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(2) { PackageManager.PERMISSION_GRANTED })
        // After the pause and resume, the preference is on and the card is hidden.
        controller.pause().resume()
        assertTrue(TestSupport.prefs().getBoolean("after_call_screen", false))
        assertEquals(View.GONE, settings.binding.cardOne.visibility)
    }
}
