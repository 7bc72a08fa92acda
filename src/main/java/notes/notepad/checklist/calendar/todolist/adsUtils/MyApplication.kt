/*
 * Sets up the whole process at start. It registers the app-open ad manager, creates the ad state
 * holder once, and fills the analytics object that other classes read through the companion. On a
 * run where the category flag is unset, it starts seeding categories and forces light mode, and it
 * finally registers the password-lock activity callbacks. Companion fields stay null until
 * onCreate has run.
 */
package notes.notepad.checklist.calendar.todolist.adsUtils

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsHelper
import app.ads2.AppOpenAdManager
import app.ads2.seedCategories
import app.checklist.html.PasswordLockCallbacks
import app.state.AdStateHolder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyApplication: Application(), LifecycleObserver {
    /**
     * The same AppOpenAdManager instance is registered in init both as activity lifecycle
     * callbacks and as a process lifecycle observer.
     */
    var lifecycleCallbacks: AppOpenAdManager? = null
    companion object {
        var instance: MyApplication? = null
        var firebaseAnalytics: FirebaseAnalytics? = null
        var isReady = false
    }

    fun init() {
        // super.onCreate() is reached only through this call, so onCreate must keep calling init
        // first.
        super.onCreate()
        instance = this
        AdsHelper.sharedPreferences = getSharedPreferences(
            "MySharedPref",
            MODE_PRIVATE
        )
        val appOpenAdManager = AppOpenAdManager()
        registerActivityLifecycleCallbacks(appOpenAdManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAdManager)
        lifecycleCallbacks = appOpenAdManager
    }

    override fun onCreate() {
        init()

        // The null check creates the holder and its package-named preferences once per process.
        if (AdStateHolder.instance == null) {
            val instance = AdStateHolder(29)
            val preferences = getSharedPreferences(packageName, MODE_PRIVATE)
            AdStateHolder.preferences = preferences
            AdStateHolder.instance = instance
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)


        val sharedPref = getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        // This file only reads the flag. Until it reads true, every launch starts the seeding
        // again and forces light mode.
        val isCategoriesInserted = sharedPref.getBoolean("firstTimeAddCategory", false)

        if (!isCategoriesInserted) {
            // The scope is not tied to any lifecycle, so onCreate returns without waiting for the
            // seeding to finish.
            CoroutineScope(Dispatchers.IO).launch {
                seedCategories(this@MyApplication)
            }
            // Force light mode and re-apply it to every active delegate
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                // Re-applies the mode to every active delegate
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

        }

        // inBackground is set to true before registration, so the callbacks start in that state
        // for the first activity they see.
        val passwordLockCallbacks = PasswordLockCallbacks().apply {
            inBackground = true
        }
        registerActivityLifecycleCallbacks(passwordLockCallbacks)

    }

}
