/*
 * Runs the backup screen's Google Drive sign-in, backup and restore against a DriveServer that
 * keeps its files in a temporary directory, then runs sign-out from the main screen's drawer.
 * Before each test, TestSupport makes the user a returning one who is online, and after each test
 * it resets the database. The first test runs all three Drive steps in order on one screen and one
 * server, so each step starts from the state the step before it left. The second test seeds the
 * account preferences directly and checks that confirming the drawer's logout blanks them and
 * brings back the sign-in button.
 */
package notes.notepad.checklist.calendar.todolist.sync

import android.app.Activity
import android.view.View
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.core.view.GravityCompat
import java.nio.file.Files
import localserver.DriveServer
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.TestSupport.waitFor
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Drive sync from the backup screen against the local Drive server, and sign-out from the drawer. */
@RunWith(RobolectricTestRunner::class)
class DriveSyncTest {
    /**
     * This is a getter, so NotesDatabase.getInstance is called on every use instead of once when
     * the test instance is built.
     */
    private val dao get() = NotesDatabase.getInstance(TestSupport.app).noteDao()
    private val prefs get() = TestSupport.prefs()

    @Before
    fun returningUserOnline() {
        TestSupport.returningUser()
        TestSupport.online()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * The use block closes the DriveServer when the test ends, whether it passes or fails. The
     * driveRootUrl preference is written before SyncBackupActivity is started.
     */
    @Test
    fun signInBacksUpToDriveAndRestoresFromIt() = DriveServer(Files.createTempDirectory("drive").toFile()).use { drive ->
        prefs.edit().putString("driveRootUrl", drive.rootUrl()).apply()
        // This is the only row the restore step looks for later.
        dao.insert(MyNotes(title = "Groceries", date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None"))
        val sync = start(SyncBackupActivity::class.java)

        // Sign in: the sign-in intent's result comes back to the screen.
        sync.binding.signInButton.performClick()
        // The sign-in screen's class is read from the intent the backup screen started, so the
        // test never names it. Robolectric builds that screen, and its result intent is handed
        // back to the backup screen as RESULT_OK.
        val signIn = shadowOf(sync).nextStartedActivityForResult
        val signInScreen = Robolectric.buildActivity(Class.forName(signIn.intent.component!!.className).asSubclass(Activity::class.java), signIn.intent).setup().get()
        shadowOf(sync).receiveResult(signIn.intent, Activity.RESULT_OK, shadowOf(signInScreen).resultIntent)
        TestSupport.idle()
        // These values come from the account that the sign-in screen returned.
        assertEquals("local.user@localhost", prefs.getString("myEmailLogin", null))
        assertEquals("Local User", prefs.getString("myEmailName", null))
        assertEquals("local.user@localhost", sync.binding.valueText.text.toString())

        // Back up: the database files and the images zip are uploaded; the panel shows the date.
        sync.binding.driveBackupButton.performClick()
        // The backup finishes after the click returns, so the test waits for the saved toast
        // instead of asserting right away.
        waitFor { ShadowToast.getTextOfLatestToast() == sync.getString(R.string.data_saved_on_google_drive) }
        // Zip names are filtered out and the rest are sorted, so the comparison is about which
        // database files were uploaded, not about their order.
        assertEquals(listOf("HD - Notes", "RUNotesDatabaseNew", "RUNotesDatabaseNew-shm", "RUNotesDatabaseNew-wal"),
            drive.list().map { it.get("name").asString }.filterNot { it.endsWith(".zip") }.sorted())
        assertEquals(View.VISIBLE, sync.binding.panelEnd.visibility)
        assertTrue(prefs.getLong("myLastBackup", 0) > 0)

        // Restore into an emptied database: the note comes back.
        dao.deletedNotes(1)
        // Note 1 was deleted just before this, so the search below can only succeed if the restore
        // brings it back.
        sync.binding.driveRestoreButton.performClick()
        waitFor { dao.searchNotes("Groceries").isNotEmpty() }
        waitFor { ShadowToast.getTextOfLatestToast() == sync.getString(R.string.sync_completed) }
    }

    @Test
    fun signOutFromTheDrawerClearsTheAccount() {
        // These are the two keys that sign-in wrote in the first test.
        prefs.edit().putString("myEmailLogin", "local.user@localhost").putString("myEmailName", "Local User").apply()
        val main = start(MainActivity::class.java)
        main.bindingDrawer.logoutItem.performClick()
        // The logout asks for confirmation, and yesBtn is the button that accepts it.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.yesBtn).performClick()
        TestSupport.idle()

        // After sign-out both keys hold an empty string. With null as the default, a missing key
        // would read as null and fail this check.
        assertEquals("", prefs.getString("myEmailLogin", null))
        assertEquals("", prefs.getString("myEmailName", null))
        // The drawer, opened again, offers the Sign-in button in place of the account.
        main.binding.sideDrawer.openDrawer(GravityCompat.START, false)
        TestSupport.idle()
        assertTrue(main.bindingDrawer.loginButton.isShown)
        assertFalse(main.bindingDrawer.nameText.isShown)
    }
}
