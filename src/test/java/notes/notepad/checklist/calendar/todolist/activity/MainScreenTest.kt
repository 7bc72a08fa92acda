/*
 * Tests the main screen of a returning user, with notes inserted straight through the DAO before
 * or after MainActivity starts. The helpers do what Robolectric leaves out: rows() measures and
 * lays out a RecyclerView so its children exist, and drawerOpenAfterFrame draws a frame so the
 * drawer settles. The list loads asynchronously, so tests poll with TestSupport.waitFor rather
 * than asserting right after start. Several buttons are found by raw resource id and clicked; each
 * test then checks either the next started activity, the list contents, the latest dialog or
 * toast, or the state of the update manager.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import app.listeners.MainUpdateHandler
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.nextStarted
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The main screen: empty state, category chips, opening notes, layout, search, drawer, rate/exit, update. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so each access asks NotesDatabase.getInstance again and gets whatever instance
     * exists after the last reset.
     */
    private val dao get() = NotesDatabase.getInstance(TestSupport.app).noteDao()

    @Before
    fun returningUser() {
        // Sets up the stored state of a returning user, so MainActivity opens without the
        // first-run screens.
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * Date is fixed at 1 and time equals id, so a higher id counts as newer; the defaults give a
     * plain, unlocked note in category 1.
     */
    private fun note(id: Long, title: String, category: Int = 1, type: NoteType = NoteType.NOTE, lock: Boolean = false) =
        MyNotes(id = id, title = title, date = 1, time = id, type = type, categoryId = category, isLock = lock, alarmRepeatType = "None")

    /**
     * Exact 1080 by 1920 specs force a real layout, which Robolectric never runs itself; only rows
     * that fit in that height become children, so very long lists would not all be returned.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches any descendant whose text contains the
     * string, ignoring case, so "Plain" finds the row titled Plain.
     */
    private fun View.shows(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** Draws one frame late enough for the drawer's slide to settle (Robolectric draws none itself). */
    private fun drawerOpenAfterFrame(main: MainActivity): Boolean {
        // One idle step lets the drawer start its slide, the draw into a 320 by 470 bitmap gives
        // it a frame to compute its offset, and the final idle runs what that frame posted before
        // isDrawerOpen is read.
        TestSupport.idle(1)
        main.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(320, 470, android.graphics.Bitmap.Config.ARGB_8888)))
        TestSupport.idle()
        return main.binding.drawerLayout.isDrawerOpen(main.binding.navigationView)
    }

    private fun toggleDrawer(main: MainActivity): Boolean {
        // Clicks the view with this raw id and reports the drawer state afterwards, so the same
        // call both opens and closes the drawer.
        main.findViewById<View>(2131362407).performClick()
        return drawerOpenAfterFrame(main)
    }

    /**
     * notesList is null until the first load, and orEmpty turns that into an empty list of titles
     * instead of a failure.
     */
    private fun titles(main: MainActivity) = main.notesList.orEmpty().map { it.title }

    /** Starts the main screen and waits until its list (loaded on Dispatchers.IO) holds [count] notes. */
    private fun startMain(count: Int) = start(MainActivity::class.java).also { main ->
        TestSupport.waitFor { main.notesList?.size == count && main.binding.notesRecycler.adapter!!.itemCount == count }
    }

    @Test
    fun withoutNotesTheEmptyPanelShowsAndANewNoteHidesIt() {
        val main = startMain(0)
        // With no notes, panelTwo must show and panelOne stay hidden; the insert that follows must
        // swap them while the activity is still running, so the screen has to pick up database
        // changes by itself.
        TestSupport.waitFor { main.binding.panelTwo.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.binding.panelOne.visibility)

        dao.insert(note(1, "First"))
        TestSupport.waitFor { main.binding.panelOne.visibility == View.VISIBLE }
        assertEquals(View.GONE, main.binding.panelTwo.visibility)
    }

    @Test
    fun aCategoryChipFiltersTheList() {
        dao.insert(note(1, "Anything"))
        dao.insert(note(2, "Report", category = 2))
        val main = startMain(2)
        // "Report" has id 2 and so time 2, and it is expected ahead of "Anything" with time 1.
        assertEquals(listOf("Report", "Anything"), titles(main))

        // Chip 1 narrows the list to category 2, whose only note is "Report"; the click on the
        // raw-id view must then start a screen with categoryId 2, so the chosen chip carries over.
        main.binding.categoryRecycler.rows()[1].performClick()
        TestSupport.waitFor { titles(main) == listOf("Report") }
        main.findViewById<View>(2131362124).performClick()
        assertEquals(2, shadowOf(main).nextStartedActivity.getIntExtra("categoryId", 0))
        // Chip 0 must bring back both notes.
        main.binding.categoryRecycler.rows()[0].performClick()
        TestSupport.waitFor { titles(main).size == 2 }
    }

    @Test
    fun theTemplatesButtonOfflineShowsTheNoInternetToast() {
        val main = start(MainActivity::class.java)
        val connectivity = main.getSystemService(android.net.ConnectivityManager::class.java)
        // Capabilities with nothing set make the active network look offline to the app's check.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        main.findViewById<View>(2131362125).performClick()
        assertEquals(main.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast())
        // Offline, the click must start nothing.
        assertEquals(null, nextStarted(main))
    }

    @Test
    fun aRowOpensItsNoteInTheMatchingScreen() {
        dao.insert(note(1, "Plain"))
        dao.insert(note(2, "Todo", type = NoteType.CHECKLIST))
        dao.insert(note(3, "Secret", lock = true))
        val main = startMain(3)
        // Picks the laid-out row showing the title, clicks its card and returns the class name
        // started in response.
        fun open(title: String): String? {
            main.binding.notesRecycler.rows().first { it.shows(title) }.findViewById<View>(R.id.note_card_main).performClick()
            return nextStarted(main)
        }

        assertEquals(CreateNotesActivity::class.java.name, open("Plain"))
        assertEquals(CheckListActivity::class.java.name, open("Todo"))
        // A locked note with no myPassword stored leads to PIN setup; once myPassword exists, the
        // same row must lead to NotesLockActivity.
        assertEquals(SetPinLockActivity::class.java.name, open("Secret"))
        TestSupport.prefs().edit().putString("myPassword", "1234").apply()
        assertEquals(NotesLockActivity::class.java.name, open("Secret"))
    }

    @Test
    fun theLayoutButtonTogglesListAndGrid() {
        dao.insert(note(1, "One"))
        val main = startMain(1)
        val toggle = main.findViewById<View>(2131362272)

        // Each click flips the layout manager between staggered grid and linear, and the adapter's
        // gridMode must follow, so both are asserted after each click.
        toggle.performClick()
        assertTrue(main.binding.notesRecycler.layoutManager is StaggeredGridLayoutManager)
        assertTrue(main.notesListAdapter.gridMode)
        toggle.performClick()
        assertTrue(main.binding.notesRecycler.layoutManager is LinearLayoutManager)
        assertFalse(main.notesListAdapter.gridMode)
    }

    @Test
    fun searchFindsClearsAndOpensAHit() {
        dao.insert(note(1, "Garden plan"))
        dao.insert(note(2, "Tax return"))
        val main = startMain(2)
        main.findViewById<View>(2131362289).performClick()
        // The search screen is started with the exact intent the main screen sent, so any extras
        // it added reach it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchDataActivity::class.java.name, intent.component!!.className)

        val search = start(SearchDataActivity::class.java, intent)
        (search.binding.etSearch as EditText).setText("Garden")
        // Results arrive through the adapter's differ, which updates its list asynchronously, so
        // the test waits on currentList; "Garden" matches only the first note.
        TestSupport.waitFor { search.notesListAdapter.differ.currentList.size == 1 }
        search.binding.clearIcon.performClick()
        // Clearing must empty the results rather than show every note.
        TestSupport.waitFor { search.notesListAdapter.differ.currentList.isEmpty() }

        (search.binding.etSearch as EditText).setText("Tax")
        TestSupport.waitFor { search.notesListAdapter.differ.currentList.size == 1 }
        search.binding.rvNotes.rows()[0].findViewById<View>(R.id.note_card_main).performClick()
        assertEquals(CreateNotesActivity::class.java.name, nextStarted(search))
        (search.binding.containerLayout as View).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun theCalendarButtonOpensTheCalendar() {
        val main = start(MainActivity::class.java)
        main.findViewById<View>(2131362368).performClick()
        assertEquals(CalendarActivity::class.java.name, nextStarted(main))
    }

    @Test
    fun eachDrawerEntryOpensItsScreen() {
        val main = start(MainActivity::class.java)
        // A ResolveInfo is registered for the market intent so that it resolves under Robolectric
        // when the rate entry fires it.
        val market = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + main.packageName))
        shadowOf(main.packageManager).addResolveInfoForIntent(market, android.content.pm.ResolveInfo())
        // Each drawer item maps to what it must start: an activity class name, the market URI for
        // rate, ACTION_CHOOSER for share, or a web address for privacy.
        val table = mapOf(
            R.id.nav_settings to SettingActivity::class.java.name, R.id.nav_theme to ThemeActivity::class.java.name,
            R.id.nav_widget to WidgetTutorialActivity::class.java.name, R.id.nav_archive to ArchiveDataActivity::class.java.name,
            R.id.nav_reminders to ReminderDataActivity::class.java.name, R.id.nav_category to CategoryActivity::class.java.name,
            R.id.nav_trash to RecyclerActivity::class.java.name, R.id.nav_backup to SyncBackupActivity::class.java.name,
            R.id.nav_login to SyncBackupActivity::class.java.name, R.id.nav_change_pin to SetPinLockActivity::class.java.name,
            R.id.nav_security_question to SecurityQuestionActivity::class.java.name, R.id.nav_rate to market.dataString,
            R.id.nav_share to Intent.ACTION_CHOOSER, R.id.nav_privacy to "https://policy.example/notes-privacy",
        )
        for ((id, expected) in table) {
            assertTrue(toggleDrawer(main))
            main.findViewById<View>(id).performClick()
            // One idle step lets the click's posted work start its activity before it is read.
            TestSupport.idle(1)
            val started = shadowOf(main).nextStartedActivity
            // Falls back from component to data to action, so explicit screens, view intents and
            // the chooser fit one table.
            assertEquals(expected, started.component?.className ?: started.dataString ?: started.action)
            // Some entries may leave the drawer open; only then is it toggled shut, so every pass
            // starts from a closed drawer.
            if (main.binding.drawerLayout.isDrawerOpen(main.binding.navigationView)) assertFalse(toggleDrawer(main))
        }
        assertTrue(toggleDrawer(main))
        main.findViewById<View>(R.id.nav_close).performClick()
        assertFalse(drawerOpenAfterFrame(main))
    }

    @Test
    fun backClosesTheDrawerFirstThenAsksForARatingThenOffersExit() {
        val main = start(MainActivity::class.java)
        assertTrue(toggleDrawer(main))
        // The first back press only closes the drawer and must show no dialog.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(drawerOpenAfterFrame(main))
        assertEquals(null, ShadowDialog.getLatestDialog())

        // With the drawer closed and no rating stored yet, back must show the rating dialog.
        main.onBackPressedDispatcher.onBackPressed()
        val rate = ShadowDialog.getLatestDialog()
        assertNotNull(rate.findViewById<View>(R.id.rate_submit))
        rate.findViewById<View>(R.id.rate_later).performClick()

        // Once rate is true, back skips rating and must show a dialog holding the view with this
        // raw id.
        TestSupport.prefs().edit().putBoolean("rate", true).apply()
        main.onBackPressedDispatcher.onBackPressed()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(2131362984))
    }

    @Test
    fun lowStarsOpenTheFeedbackScreenAndHighStarsThePlayReview() {
        val main = start(MainActivity::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        // Two stars followed by submit must open the feedback screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_star2).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_submit).performClick()
        assertEquals(RateFeedBackActivity::class.java.name, nextStarted(main))

        main.onBackPressedDispatcher.onBackPressed()
        // Five stars followed by submit must store rate and RateAllow, end with the failure toast,
        // and start no activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_star5).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rate_submit).performClick()
        TestSupport.idle()
        assertTrue(TestSupport.prefs().getBoolean("rate", false))
        assertTrue(main.getSharedPreferences("RatingApps", 0).getBoolean("RateAllow", false))
        // The served review library answers PLAY_STORE_NOT_FOUND here; the app's completion callback reports it.
        TestSupport.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.failed_to_in_app_redirect) }
        assertEquals(null, nextStarted(main))
    }

    @Test
    fun aDownloadedFlexibleUpdateIsInstalledFromTheSnackbar() {
        val connectivity = TestSupport.app.getSystemService(android.net.ConnectivityManager::class.java)
        // A capability set holding NET_CAPABILITY_INTERNET makes the device look online before
        // MainActivity starts.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val main = start(MainActivity::class.java)
        assertNotNull(main.appUpdateManager)
        val fake = FakeAppUpdateManager(main)
        // The real manager finds no Play Store here: a fake stands in for it, wired as onCreate wires the real one.
        main.appUpdateManager = fake
        fake.registerListener(main.appUpdateListener)
        // The available update's version code is 2, and MainUpdateHandler gets the resulting
        // AppUpdateInfo from the success listener, as onCreate's wiring would pass it.
        fake.setUpdateAvailable(2)
        fake.appUpdateInfo.addOnSuccessListener { MainUpdateHandler(main, 2)(it) }
        TestSupport.idle()
        // The handler must have begun a flexible update, which the fake records as a visible
        // confirmation dialog and a FLEXIBLE type in progress.
        assertTrue(fake.isConfirmationDialogVisible)
        assertEquals(AppUpdateType.FLEXIBLE, fake.typeForUpdateInProgress)

        // Accept, download start and download complete are called in the order the fake's state
        // machine expects; completion reaches appUpdateListener, which must add the Install
        // action.
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        TestSupport.idle()
        // Exactly one view may show "Install"; single fails on none or several, and clicking it
        // must bring up the fake's install splash.
        val install = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Install", View.FIND_VIEWS_WITH_TEXT) }
        install.single().performClick()
        assertTrue(fake.isInstallSplashScreenVisible)
    }
}
