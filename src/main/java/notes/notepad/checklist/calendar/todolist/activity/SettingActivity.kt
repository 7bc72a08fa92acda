/*
 * Builds a settings screen from stored preferences. It shows the app version, reveals the password
 * and security-question rows only when those values are saved, and shows the chosen language's
 * English name. Each row gets a SettingClickListener with its own code. A remote ad config decides
 * whether the after-call row appears. A successful permission request leads on to the overlay
 * request. That request posts a delayed task, which onDestroy cancels. Each onResume re-checks the
 * three permissions and records the after-call screen as enabled once all are held.
 */
package notes.notepad.checklist.calendar.todolist.activity

import androidx.core.content.ContextCompat as h_2
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_PHONE_STATE
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.S_2
import app.ads.AdsHelper
import app.ads2.AdPosition
import com.facebook.appevents.l_2
import com.google.gson.Gson
import app.binding.ListItemCardBinding
import androidx.appcompat.app.AlertDialog as i_2
import app.listeners.DeferredTaskRunner
import app.listeners.SettingClickListener
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import java.util.Locale

class SettingActivity : BaseActivity() {
    /**
     * Created and posted by requestOverlayPermission; kept so onDestroy can remove it from handler
     * if it has not yet run.
     */
    var overlayCheckTask: DeferredTaskRunner? = null
    /**
     * Compared against requestCode in onRequestPermissionsResult; results carrying any other code
     * are ignored there.
     */
    val permissionRequestCode = 1001
    val overlayRequestCode = 1002
    var handler: Handler? = null
    lateinit var binding: ListItemCardBinding
    var progressDialog: i_2? = null
    companion object {
        /** Read by the overlay check and the dialogs' dismiss step (as SettingActivity.defaultFlag). */
        @JvmField
        var defaultFlag = 0
    }
    var themeColor = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListItemCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = Bundle().apply {
            putString("value", "onCreate")

        }
        MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color; an absent key falls back to "#F9BE2B".
        themeColor = Color.parseColor(
            getSharedPreferences(
                "MyNotesAppCostumePreference",
                MODE_PRIVATE
            ).getString("theme_color", "#F9BE2B")
        )
        // On NameNotFoundException the trace is printed and detailText keeps whatever text the
        // layout gave it.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            binding.detailText.text = version
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val password = getSharedPreferences(
            "MyNotesAppCostumePreference",
            MODE_PRIVATE
        ).getString("myPassword", null)
        val questions = getSharedPreferences(
            "MyNotesAppCostumePreference",
            MODE_PRIVATE
        ).getString("myQuestion", null)

        // For example, a saved password "1234" with no question shows subtitleText and cardThree
        // and hides cardFour. With neither saved, subtitleText and footerRow are hidden. footerRow
        // is not touched when either value exists.
        if (!(password.isNullOrEmpty()) || !(questions.isNullOrEmpty())) {
            binding.subtitleText.setVisibility(View.VISIBLE)
            if (!password.isNullOrEmpty()) {
                binding.cardThree.setVisibility(View.VISIBLE)
            } else {
                binding.cardThree.setVisibility(View.GONE)
            }

            if (!questions.isNullOrEmpty()) {
                binding.cardFour.setVisibility(View.VISIBLE)
            } else {
                binding.cardFour.setVisibility(View.GONE)
            }
        } else {
            binding.subtitleText.setVisibility(View.GONE)
            binding.footerRow.setVisibility(View.GONE)
        }
        // Each listener gets this activity and an integer. Across this method the codes 0 through
        // 10 are each used exactly once, so a new row needs an unused code.
        binding.cardThree.setOnClickListener(SettingClickListener(this, 2))
        binding.cardFour.setOnClickListener(SettingClickListener(this, 4))
        binding.cardNine.setOnClickListener(SettingClickListener(this, 5))
        binding.cardTen.setOnClickListener(SettingClickListener(this, 6))
        binding.cardSeven.setOnClickListener(SettingClickListener(this, 7))
        binding.cardSix.setOnClickListener(SettingClickListener(this, 8))
        binding.cardTwo.setOnClickListener(SettingClickListener(this, 9))
        binding.cardOne.setOnClickListener(SettingClickListener(this, 10))

        // A missing adsDataV1 entry yields a default AdsResponse. Malformed JSON makes Gson throw
        // JsonSyntaxException, which is not caught here.
        val adsData = AdsHelper.sharedPreferences.getString("adsDataV1", null)
        val adsResponse: AdsResponse = if (adsData == null) {
            AdsResponse()
        } else {
            Gson().fromJson(adsData, AdsResponse::class.java)
        }

        // onResume may later hide cardOne again once every after-call permission is granted.
        if (adsResponse.ad_After_Call_Screen) binding.cardOne.visibility = View.VISIBLE
        else binding.cardOne.visibility = View.GONE

        binding.cardEight.setOnClickListener(SettingClickListener(this, 0))
        binding.cardFive.setOnClickListener(SettingClickListener(this, 1))
        binding.headerLayout.setOnClickListener(SettingClickListener(this, 3))

        onBackPressedDispatcher.addCallback(
            this,
            S_2(this, 17)
        )
        var language = getSharedPreferences(
            "MyNotesAppCostumePreference",
            MODE_PRIVATE
        ).getString("check_language", "en")
        // A stored empty code falls back to "en". A code such as "fr" becomes "French", because
        // getDisplayLanguage is asked for English names.
        if (language!!.isEmpty()) language = "en"
        val locale = Locale(language)
        val displayName = locale.getDisplayLanguage(Locale.ENGLISH)
        binding.titleText.text = displayName
        AdsHelper.showNativeAd(
            this, binding.badgeFrame, AdPosition.SMALL_NATIVE_BANNER,
            AdsHelper.getAdsResponse().native_Banner_All, "SettingActivity", l_2(11)
        )
    }

    // Opens the overlay permission screen if needed, then schedules overlayCheckTask after 500 ms.
    fun requestOverlayPermission() {
        // The delayed task is posted whether or not the settings screen was opened. Each call
        // replaces handler and overlayCheckTask, so onDestroy can only remove the most recent
        // task.
        if (!Settings.canDrawOverlays(this)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            startActivityForResult(intent, overlayRequestCode)
        }
        handler = Handler(Looper.getMainLooper())
        overlayCheckTask = DeferredTaskRunner(this, 0)
        handler!!.postDelayed(overlayCheckTask!!, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the pending callback keeps the task from running against a destroyed activity.
        // A dialog still showing is dismissed so its window is not left attached.
        if (overlayCheckTask != null && handler != null) {
            handler!!.removeCallbacks(overlayCheckTask!!)
        }
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        AdsHelper.adsShown = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as with a cancelled request, does nothing. A single denied
        // permission stops the chain, and only a full grant moves on to the overlay step.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                var allGranted = true
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false
                        break
                    }
                }
                if (allGranted) {
                    requestOverlayPermission()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With all permissions for the after-call screen granted, enable it and hide its setting row.
        val phoneStateGranted =
            h_2.checkSelfPermission(this, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so it counts as
        // granted on older versions.
        val notificationGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            h_2.checkSelfPermission(this, POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        val overlayGranted = Settings.canDrawOverlays(this)
        // The flag is rewritten on every resume while all three checks hold. Nothing here ever
        // sets it back to false if a permission is later revoked.
        if (phoneStateGranted && notificationGranted && overlayGranted) {
            val editor =
                getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).edit()
            editor.putBoolean("after_call_screen", true)
            editor.apply()
            binding.cardOne.visibility = View.GONE
        }
    }

}
