/*
 * Checks the splash screen's consent and remote-config steps, and what each ad kind does when no
 * ad is returned. Ad units are written as JSON into the adsDataV1 preference that AdsHelper reads,
 * and online() marks the device as connected before a screen starts. The assertions then read
 * AdManager's static loading flags and caches, the app-open callbacks held by MyApplication, shown
 * dialogs and toasts, and logged analytics events. tearDown clears the remote-config defaults and
 * the database, because both outlive a single test.
 */
package notes.notepad.checklist.calendar.todolist.ads

import android.app.ProgressDialog
import android.content.Intent
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.ads.AdsHelper
import app.ads2.AdManager
import app.ads2.ConsentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.online
import notes.notepad.checklist.calendar.todolist.TestSupport.app
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.SettingActivity
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity
import notes.notepad.checklist.calendar.todolist.activity.ThemeActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The splash's consent and remote-config steps and each ad kind's no-fill path (the stand-ins never fill). */
@RunWith(RobolectricTestRunner::class)
class AdPlumbingTest {
    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() {
        // The remote-config instance is shared, so defaults set by one test would otherwise reach
        // the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        TestSupport.resetDatabase()
    }

    /** Ad units as remote config would give them, stored where AdsHelper reads them. */
    private fun adUnits(json: String) = app.getSharedPreferences("MySharedPref", 0).edit().putString("adsDataV1", json).apply()

    /**
     * Each logged event is read as its name at index 0 and its Bundle at index 1. The helper keeps
     * the events called name and returns each one's "value" string, which is null when the bundle
     * lacks that key.
     */
    private fun events(name: String) = FirebaseAnalytics.getInstance(app).loggedEvents().filter { it[0] == name }
        .map { (it[1] as android.os.Bundle).getString("value") }

    /** The splash runs its asynchronous steps (consent, remote config, ads init on IO, the 1 s delay) to the next screen. */
    private fun splashRoute(): String? {
        val splash = start(SplashActivity::class.java)
        // Each poll idles twice so that posted and delayed steps keep running until the splash
        // finishes itself. The next started intent shows where it routed, or gives null if none
        // was started.
        TestSupport.waitFor { TestSupport.idle(2); splash.isFinishing }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun onlineTheSplashAsksForConsentAndGoesOnToTheNextScreen() {
        online()
        // A returning user is routed to the main screen.
        assertEquals(MainActivity::class.java.name, splashRoute())
        assertTrue(ConsentManager.instance!!.consentInformation.canRequestAds())
        // Consent led on to remote config, which kept the (default) ad settings.
        assertTrue(app.getSharedPreferences("MySharedPref", 0).contains("adsDataV1"))
        // The splash logs an onCreate event under its own name.
        assertTrue("onCreate" in events("SplashActivity"))
    }

    @Test
    fun remoteConfigValuesAreStoredAsTheAdsResponseAndRouteTheSplash() {
        online()
        // With firstTimeLunch false and Intro_status on, the expected route is the intro screen.
        TestSupport.prefs().edit().putBoolean("firstTimeLunch", false).apply()
        // These defaults are the values the config returns when nothing is fetched. The app copies
        // them into adsDataV1, as the next assertion checks.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("Banner_All" to "unit-b", "Intro_status" to true, "Ads_status" to false))

        assertEquals(IntroScreenActivity::class.java.name, splashRoute())
        assertTrue(app.getSharedPreferences("MySharedPref", 0).getString("adsDataV1", "")!!.contains("\"Banner_All\":\"unit-b\""))
        // AdsHelper parses the stored JSON, so the banner unit and both flags come back as they
        // were set.
        val ads = AdsHelper.getAdsResponse()
        assertEquals("unit-b", ads.banner_All)
        assertTrue(ads.intro_status)
        assertFalse(ads.ads_status)
    }

    @Test
    fun aBannerHidesWhenAdsAreOffAndEmptiesItsPlaceholderWhenNoAdFills() {
        // Before online() and with no ad units stored, the banner container is hidden.
        assertEquals(View.GONE, (start(ThemeActivity::class.java).binding.adContainer as View).visibility)

        online()
        adUnits("{\"Ads_status\":true,\"Banner_All\":\"unit-b\"}")
        val banner = start(ThemeActivity::class.java).binding.adContainer as FrameLayout
        assertEquals(View.VISIBLE, banner.visibility)
        // With ads on, the container is shown but holds no child, because nothing loaded.
        assertEquals(0, banner.childCount)
    }

    @Test
    fun aNativeAdThatDoesNotFillLeavesTheSettingsScreenWithoutPlaceholder() {
        online()
        adUnits("{\"Ads_status\":true,\"Native_Banner_All\":\"unit-n\"}")
        val settings = start(SettingActivity::class.java)

        // No placeholder child is left in the native slot.
        assertEquals(0, (settings.binding.badgeFrame as FrameLayout).childCount)
        // A request was made for this screen's key and has ended, so the next visit may ask again.
        assertEquals(false, AdManager.nativeLoading["SettingActivity"])
        // The cache under this screen's key is also empty, so no earlier ad is shown later.
        assertNull(AdManager.nativeAds["SettingActivity"])
    }

    @Test
    fun withNoInterstitialLoadedTheChecklistIsStillSavedAndTheNextAdRequested() {
        online()
        adUnits("{\"Ads_status\":true,\"Interstitial_All\":\"unit-i\"}")
        val intent = Intent(app, CheckListActivity::class.java).putExtra("isUpdate", false).putExtra("categoryId", 1)
        // Starts a new checklist in category 1.
        val checklist = start(CheckListActivity::class.java, intent)
        (checklist.binding.iconView as EditText).setText("Packing")
        // The save must not wait for an interstitial: with none loaded, it saves and finishes.
        checklist.binding.saveButton.performClick()
        TestSupport.idle()

        assertTrue(checklist.isFinishing)
        // Exactly one note matches the typed title.
        assertEquals(1, NotesDatabase.getInstance(app).noteDao().searchNotes("Packing").size)
        // The preload started by the save has failed and left the way open for the next one.
        assertFalse(AdManager.interstitialLoading)
        assertNull(AdManager.interstitialAd)
    }

    @Test
    fun theMainScreenInterstitialThatDoesNotFillClosesItsProgressDialog() {
        online()
        adUnits("{\"Ads_status\":true,\"Interstitial_Main\":\"unit-m\"}")
        val main = start(MainActivity::class.java)

        // single() requires exactly one ProgressDialog to have been shown at startup. After the
        // failed load it is dismissed and the main screen stays open.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().single()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)
    }

    @Test
    fun anAppOpenAdThatDoesNotFillShowsNothingWhenTheAppComesBack() {
        online()
        adUnits("{\"Ads_status\":true,\"Appopen_Resume\":\"unit-o\"}")
        // Built through a controller so the activity can be sent to the background and brought
        // back.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        TestSupport.idle()
        // The app-open manager is the lifecycle callbacks object held by the application. After
        // the failed load it is neither loading nor holding an ad.
        val manager = MyApplication.instance!!.lifecycleCallbacks!!
        assertFalse(manager.isLoading)
        assertNull(manager.ad)

        // Drains the intents started at startup, so the last check sees only what the return
        // opens.
        while (shadowOf(main).nextStartedActivity != null) { /* what the cold start opened */ }
        // Stopping and then restarting the activity takes the app to the background and back,
        // which is when the app-open manager acts.
        controller.pause().stop()
        controller.restart().start().resume()
        TestSupport.idle()
        // The manager tracks the resumed activity, yet it shows no ad and starts nothing.
        assertSame(main, manager.currentActivity)
        assertFalse(manager.isShowingAd)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun onlineThePrivacyOptionsFromSettingsGoThroughConsentAndAreLogged() {
        online()
        // Events pile up across screens, so the count is taken before starting and exactly one
        // more is expected afterwards.
        val logged = events("SettingActivity").count { it == "clickPrivacySetting" }
        val settings = start(SettingActivity::class.java)
        settings.binding.cardEight.performClick()
        TestSupport.idle()
        // No offline toast: the consent update ran and its privacy form (not required) closed at once.
        assertNull(ShadowToast.getLatestToast())
        assertFalse(settings.isFinishing)
        assertEquals(logged + 1, events("SettingActivity").count { it == "clickPrivacySetting" })
    }
}
