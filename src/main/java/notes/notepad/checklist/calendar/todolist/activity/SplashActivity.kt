/*
 * Runs the launch screen. It installs the system splash, tints the progress bar with the saved
 * theme color and picks the next step by connectivity. With a validated network it gets the shared
 * ConsentManager and requests a consent info update, whose listeners hand off to
 * SplashConsentListener. Without one it goes straight to proceedAfterDelay. initRemoteConfig
 * fetches and activates Firebase Remote Config at most once per activity instance.
 * proceedAfterDelay posts a one-second delayed ReminderRunnable unless the activity is paused, and
 * onResume posts it again after a pause, so nothing is posted while the screen is in the
 * background.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.ads2.AdManager
import app.ads2.ConsentManager
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.S_2
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import callbacks.MessageDisplayer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.checklist.html.AppDefaults
import com.google.android.ump.ConsentRequestParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.dispatch.SpinnerAdapterHolder
import app.listeners.SplashConsentListener
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import reminders.ReminderRunnable
import app.support.ConcurrencyUtils
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class SplashActivity : BaseActivity() {
    lateinit var binding: SpinnerAdapterHolder
    /**
     * Set in onPause and cleared in onResume. proceedAfterDelay posts nothing while it is true.
     */
    var isPaused = false
    /**
     * Guards initRemoteConfig so only the first call fetches. getAndSet keeps this true even if
     * calls come from different threads.
     */
    val started = AtomicBoolean(false)
    lateinit var languagePrefs:SharedPreferences

    companion object{
        const val initialValue = 0
    }
    lateinit var consentManager : ConsentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, so the theme is in place before
        // the content is created.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        // Inflated without a parent. Each required child is then looked up, so a missing one fails
        // at once with its resource name.
        val root = layoutInflater.inflate(2131558453, null, false)
        // Every required child of the layout must be present, otherwise inflation fails
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        (ConcurrencyUtils.findChildViewById(root, 2131362351) as LottieAnimationView?) ?: missingView(2131362351)
        val rootLayout = root as RelativeLayout
        val progressBar = (ConcurrencyUtils.findChildViewById(root, 2131362717) as ProgressBar?) ?: missingView(2131362717)
        (ConcurrencyUtils.findChildViewById(root, 2131363009) as AppCompatTextView?) ?: missingView(2131363009)
        binding = SpinnerAdapterHolder(25, rootLayout, progressBar)
        setContentView(rootLayout)

        val bundle = Bundle().apply { putString("value", "onCreate") }
        MyApplication.firebaseAnalytics?.logEvent("SplashActivity", bundle)
        AppDefaults.initialized = false

        val splashPre = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        val isChecking = splashPre.getBoolean("checkkk", false)
        languagePrefs = getSharedPreferences("lanChange", MODE_PRIVATE)
        val firstConfig =languagePrefs.getBoolean("CheckRemoteconfig",false)
        val editor = languagePrefs.edit()

        // The shared isEnabled flag is cleared at launch, while proceedAfterDelay separately sets
        // isReady.
        ConcurrencyUtils.isEnabled = false
        onBackPressedDispatcher.addCallback(this, S_2(this,19))

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Counts as connected only when an active network exists, its capabilities are available
        // and it is validated. Any null along the way gives false.
        val isConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

        if (isConnected) {
            // Lazily created shared instance, guarded by the manager's lock
            val lock = ConsentManager.lock
            val context = applicationContext
            // Double-checked locking. The unlocked read skips the lock once an instance exists,
            // and the second read inside synchronized stops two threads from each creating one.
            consentManager = ConsentManager.instance ?: synchronized(lock) {
                ConsentManager.instance ?: ConsentManager(context).also { ConsentManager.instance = it }
            }
            val listener = SplashConsentListener(this)
            val request = ConsentRequestParameters.Builder().build()
            // The trailing lambda is the failure listener, so a failed update still moves on
            // through proceedAfterConsent. Success goes to the MessageDisplayer built with the
            // same listener.
            consentManager.consentInformation.requestConsentInfoUpdate(this, request, MessageDisplayer(25, this, listener)) { listener.proceedAfterConsent() }
        } else {
            // Offline launches skip the consent request and continue after the delay.
            proceedAfterDelay()
        }
        val savedColor = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B")
        // An empty saved color cannot be parsed, so the default is used for it. Any other value
        // goes to the else branch, where the preference is read again and parsed.
        if (savedColor != null && savedColor.isEmpty()) {
            val colorStateList = ColorStateList.valueOf(
                Color.parseColor("#F9BE2B")
            )
            (binding.progressBar as ProgressBar).indeterminateTintList = colorStateList

        }else{
            val colorStateList = ColorStateList.valueOf(
                Color.parseColor(getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B"))
            )
            (binding.progressBar as ProgressBar).indeterminateTintList = colorStateList

        }
        val interstitialAd: InterstitialAd? = AdManager.interstitialAd
    }



    fun initRemoteConfig() {
        // getAndSet returns the previous value, so a second call returns here without fetching.
        if (started.getAndSet(true)) return
        val listener = SplashConsentListener(this)
        FirebaseRemoteConfig.getInstance()
            .apply {
                // A zero interval lets each fetch go to the server instead of reusing a cached
                // config.
                val minimumInterval = 0L
                val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
                if (minimumInterval < 0L) {
                    throw IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. $minimumInterval is an invalid argument"
                    )
                }
                settingsBuilder.setMinimumFetchIntervalInSeconds(minimumInterval)
                // Settings are applied asynchronously, then the completion of fetchAndActivate is
                // handled by a MessageDisplayer with the splash listener.
                setConfigSettingsAsync(settingsBuilder.build())
                fetchAndActivate().addOnCompleteListener (MessageDisplayer(24, this, listener))
            }
    }


    fun proceedAfterDelay() {
        // Sets the shared ready flag even when the post below is skipped because the activity is
        // paused.
        ConcurrencyUtils.isReady = true
        // Posts to the main looper with a 1000 ms delay. A paused activity posts nothing and
        // relies on onResume to call this again.
        if (!isPaused) Handler(Looper.getMainLooper()).postDelayed(
            ReminderRunnable(this, 27), 1000L
        )
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // Only a resume that follows a pause posts again. The first resume after onCreate does
        // not, because isPaused starts false.
        if (isPaused) {
            isPaused = false
            proceedAfterDelay()
        }
    }
}
