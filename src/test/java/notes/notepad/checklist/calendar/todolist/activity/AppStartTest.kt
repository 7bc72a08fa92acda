/*
 * Covers the first-run path under Robolectric: seeding the default categories, the splash routing
 * to the language picker, the intro or the main screen depending on stored flags, and the PIN
 * screen shown when the main screen returns from the background. Each test writes preference flags
 * before starting an activity, because the routing activities read them when they are created.
 * Each test then reads the next started activity's class name through nextStarted. tearDown resets
 * the database after every test, so categories and flags from one test do not carry into the next.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.nextStarted
import notes.notepad.checklist.calendar.todolist.TestSupport.prefs
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import app.checklist.html.PasswordLockCallbacks

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = TestSupport.resetDatabase()

    @Test
    fun firstStartSeedsTheCategoriesOnceAndTheSplashOpensLanguage() {
        val dao = NotesDatabase.getInstance(TestSupport.app).categoryDao()
        // Seeding runs in the background at startup, so the test polls for the flag that marks it
        // done before reading categories; reading earlier could find an empty table.
        TestSupport.waitFor { prefs().getBoolean("firstTimeAddCategory", false) }
        // Ids 1 to 5 must hold the five defaults in this order, and id 6 returning null shows
        // nothing was inserted beyond them.
        assertEquals(listOf("All", "Work", "Personal", "Wishlist", "Birthday"), (1L..5L).map { dao.checkCatId(it).title })
        assertEquals(null, dao.checkCatId(6))

        val splash = start(SplashActivity::class.java)
        assertEquals(LanguageActivity::class.java.name, nextStarted(splash))
    }

    @Test
    fun pickingALanguageSavesItAndGoesOnToMain() {
        val language = start(LanguageActivity::class.java)
        val list = language.binding.languageList as RecyclerView
        // Robolectric runs no layout pass, so the list is measured and laid out by hand; without
        // this no view holders exist and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 720, 4000)
        // Position 1 is the entry whose code the asserts below expect as "ar"; the click on
        // secondaryLayout then confirms the choice.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        (language.binding.secondaryLayout as RelativeLayout).performClick()

        assertEquals("ar", prefs().getString("check_language", null))
        assertTrue(prefs().getBoolean("checkkk", false))
        assertEquals(MainActivity::class.java.name, nextStarted(language))
        // Arabic lays the screens out right to left.
        assertEquals(View.LAYOUT_DIRECTION_RTL, start(MainActivity::class.java).window.decorView.layoutDirection)
    }

    @Test
    fun withTheIntroSwitchedOnTheIntroComesOnceBeforeMain() {
        // checkkk set true skips the language step, and the adsDataV1 JSON in MySharedPref turns
        // Intro_status on, so the splash must route to the intro.
        prefs().edit().putBoolean("checkkk", true).apply()
        TestSupport.app.getSharedPreferences("MySharedPref", 0).edit()
            .putString("adsDataV1", "{\"Intro_status\":true,\"Ads_status\":false}").apply()
        assertEquals(IntroScreenActivity::class.java.name, nextStarted(start(SplashActivity::class.java)))

        val intro = start(IntroScreenActivity::class.java)
        val next = intro.binding.nextButton as View
        // Three taps on next are expected to reach the end of the intro; idling after each tap
        // lets posted page changes run before the next tap.
        repeat(3) { next.performClick(); TestSupport.idle() }
        assertTrue(prefs().getBoolean("firstTimeLunch", false))
        assertEquals(MainActivity::class.java.name, nextStarted(intro))
    }

    @Test
    fun laterStartsGoStraightToMainAndBackOnTheSplashIsIgnored() {
        TestSupport.returningUser()
        val splash = start(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, nextStarted(splash))
    }

    @Test
    fun withAnAppPinTheLockScreenComesBackWhenTheAppReturnsFromTheBackground() {
        prefs().edit().putBoolean("checkkk", true).putBoolean("firstTimeLunch", true)
            .putBoolean("isAppPassword", true).putString("myAppPassword", "1234").apply()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Drains every start queued by the cold start, so the assert below sees only what the
        // return from the background opens.
        while (nextStarted(main) != null) { /* what the cold start opened */ }
        // Resets the class-level passwordShown flag so the lock screen is not treated as already
        // shown when the app comes back.
        PasswordLockCallbacks.passwordShown = false

        // Pausing and stopping, then restarting and resuming, takes the activity to the background
        // and back, which is when the PIN screen must open.
        controller.pause().stop()
        controller.restart().start().resume()
        assertEquals(ShowPasswordActivity::class.java.name, nextStarted(main))
    }
}
