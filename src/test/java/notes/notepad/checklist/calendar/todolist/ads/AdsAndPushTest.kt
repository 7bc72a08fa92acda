package notes.notepad.checklist.calendar.todolist.ads

import android.app.NotificationManager
import android.content.Intent
import android.net.NetworkCapabilities
import android.widget.EditText
import app.ads.AdsHelper
import com.google.firebase.messaging.RemoteMessage
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.online
import notes.notepad.checklist.calendar.todolist.TestSupport.app
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyFirebaseMessagingService
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsAndPushTest {
    @After
    fun tearDown() = TestSupport.resetDatabase()

    @Test
    fun withAdsOnAndNoFillTheNoteIsStillSavedWhenLeavingTheEditor() {
        TestSupport.returningUser()
        app.getSharedPreferences("MySharedPref", 0).edit().putString("adsDataV1",
            "{\"Ads_status\":true,\"Interstitial_All\":\"unit-i\",\"Banner_All\":\"unit-b\",\"Native_All\":\"unit-n\"}").apply()
        online()
        assertTrue(AdsHelper.isOnline(app))
        val intent = Intent(app, CreateNotesActivity::class.java).putExtra("isUpdate", false).putExtra("categoryId", 1)
        val editor = TestSupport.start(CreateNotesActivity::class.java, intent)
        editor.binding.titleEditor.setText("Trip")
        (editor.binding.editor as EditText).setText("Pack the tent")
        editor.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle()

        assertEquals(1, NotesDatabase.getInstance(app).noteDao().searchNotes("Trip").size)
    }

    @Test
    fun aPushMessageIsNotifiedAndOpensTheSplashAndTheTokenIsKept() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("token-1")
        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("Hello", "News")))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        assertEquals("token-1", app.getSharedPreferences("_", 0).getString("fb", null))
    }
}
