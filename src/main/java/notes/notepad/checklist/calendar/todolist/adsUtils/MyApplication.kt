package notes.notepad.checklist.calendar.todolist.adsUtils

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsHelper
import app.ads2.AppOpenAdManager
import app.ads2.CategorySeeder
import app.checklist.html.PasswordLockCallbacks
import app.delegate.DayNightDelegate
import app.delegate.DayNightDelegateImpl
import app.state.AdStateHolder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyApplication: Application(), LifecycleObserver {
    var lifecycleCallbacks: AppOpenAdManager? = null
    companion object {
        var instance: MyApplication? = null
        var firebaseAnalytics: FirebaseAnalytics? = null
        var isReady = false
    }

    /**
     * Runs super.onCreate() and the ad setup. onCreate calls this first, so instance and AdsHelper
     * preferences are set before anything below.
     */
    fun init() {
        super.onCreate()
        instance = this
        AdsHelper.sharedPreferences = getSharedPreferences(
            "MySharedPref",
            MODE_PRIVATE
        )
        val appOpenAdManager = AppOpenAdManager()
        registerActivityLifecycleCallbacks(appOpenAdManager)
        // The same manager gets activity callbacks and process lifecycle events, and
        // lifecycleCallbacks keeps a reference to it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenAdManager)
        lifecycleCallbacks = appOpenAdManager
    }

    override fun onCreate() {
        init()

        // Only the first creation builds the holder. Preferences are assigned before the instance
        // is published.
        if (AdStateHolder.instance == null) {
            val instance = AdStateHolder(29)
            val preferences = getSharedPreferences(packageName, MODE_PRIVATE)
            AdStateHolder.preferences = preferences
            AdStateHolder.instance = instance
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)


        val sharedPref = getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        // The flag is read here but never written in this method, so this block repeats on each
        // start until something else sets it.
        val isCategoriesInserted = sharedPref.getBoolean("firstTimeAddCategory", false)

        if (!isCategoriesInserted) {
            // Seeding runs on the IO dispatcher, so onCreate does not wait for it.
            CoroutineScope(Dispatchers.IO).launch {
                CategorySeeder(this@MyApplication)
            }
            // Force light mode and re-apply it to every active delegate
            if (DayNightDelegate.defaultNightMode != AppCompatDelegate.MODE_NIGHT_NO) {
                DayNightDelegate.defaultNightMode = AppCompatDelegate.MODE_NIGHT_NO
                // The lock is held while walking the weak references. Delegates that have already
                // been collected are skipped.
                synchronized(DayNightDelegate.lock) {
                    for (ref in DayNightDelegate.activeDelegates) {
                        val delegate = ref.get()
                        if (delegate != null) {
                            (delegate as DayNightDelegateImpl).applyDayNight(true, true)
                        }
                    }
                }
            }

        }

        val passwordLockCallbacks = PasswordLockCallbacks().apply {
            // The callbacks start with inBackground set, before any activity has been created.
            inBackground = true
        }
        registerActivityLifecycleCallbacks(passwordLockCallbacks)

    }

}
