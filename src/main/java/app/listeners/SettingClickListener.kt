/*
 * Dispatches clicks on the settings screen by the button index given at construction, covering
 * consent settings, a feedback email, PIN and security-question changes, rating, sharing, the
 * privacy policy, language, app lock and an after-call permission dialog. Every branch except app
 * lock first logs an analytics event whose "value" names the click. Each branch then starts an
 * activity, sends an intent or shows UI on the held SettingActivity. Some branches read stored
 * values from the "MyNotesAppCostumePreference" shared preferences.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.datastore.preferences.protobuf.g_2
import androidx.appcompat.app.AlertDialog
import com.facebook.appevents.l_2
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.lannetix.are.window.a_2
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.AppLockActivity
import notes.notepad.checklist.calendar.todolist.activity.LanguageActivity
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SettingActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import utils.BundleUtils
import app.support.ConcurrencyUtils
import callbacks.MessageDisplayer

class SettingClickListener(
    private val activity: SettingActivity,
    private val buttonIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Indices 0 to 9 pick the branches below; any other index opens the after-call dialog.
        when (buttonIndex) {

            // privacy / consent
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickPrivacySetting")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")

                val connectivityManager = activity.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                // A connection counts only when an active network exists and reports validated
                // capability; no network or no capabilities gives false, so the consent update is
                // never requested offline.
                val network = connectivityManager.getActiveNetwork()
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                val isConnected = capabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                ) == true

                if (isConnected) {
                    val requestParams = ConsentRequestParameters.Builder().build()
                    val consentInfo = UserMessagingPlatform.getConsentInformation(activity)
                    // Following the UMP argument order, MessageDisplayer receives the success
                    // callback and l_2(12) the failure callback.
                    consentInfo.requestConsentInfoUpdate(
                        activity,
                        requestParams,
                        MessageDisplayer(20, consentInfo, activity),
                        l_2(12)
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.required_to_connect_to_an_internet_connection_to_proceed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // email feedback
            1 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickFeedBack")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")

                val manufacture = Build.MODEL
                val androidVersion = Build.VERSION.RELEASE
                // A null versionName falls back to "N/A", and a failed package lookup falls back
                // to "Unknown".
                val appVersion: String = try {
                    activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: "N/A"
                } catch (e: Exception) { "Unknown" }

                // trimIndent drops the blank first and last lines and the shared four-space
                // indent, so the subject becomes three lines such as "Phone Model: X", "Android
                // Version: Y" and "App Version: Z".
                val deviceInfo = (
                    "\n    Phone Model: " + manufacture +
                    "\n    Android Version: " + androidVersion +
                    "\n    App Version: " + appVersion +
                    "\n"
                ).trimIndent()
                val intent = Intent(Intent.ACTION_SEND)
                intent.data = Uri.parse("mailto:")
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, deviceInfo)
                // The intent is limited to one mail app package, so if that app is missing,
                // startActivity throws and the catch shows the exception message as a toast.
                intent.setPackage("com.google.android.gm")
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, "" + e.message, Toast.LENGTH_SHORT).show()
                }
            }

            // change password
            2 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickChangePassword")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                val intent = Intent(activity, SetPinLockActivity::class.java)
                intent.putExtra("changePass", true)
                intent.putExtra("forgetPass", false)
                activity.startActivity(intent)
            }

            // back
            3 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickBack")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                activity.onBackPressedDispatcher.onBackPressed()
            }

            // change security question
            4 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickChangeSecurityQues")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                // The PIN stored under "myPassword" is passed on and is null when none was saved.
                val pass = activity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                    .getString("myPassword", null)
                val intent = Intent(activity, SecurityQuestionActivity::class.java)
                intent.putExtra("change", true)
                intent.putExtra("password", pass)
                activity.startActivity(intent)
            }

            // rate the app
            5 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickRateApp")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.packageName))
                // The store page opens only when at least one activity resolves the market URI;
                // with none, the click does nothing after logging.
                if (activity.packageManager
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        .size >= 1
                ) {
                    activity.startActivity(intent)
                }
            }

            // share app
            6 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickShareApp")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    activity.getString(R.string.app_name_notepad_color_notes))
                // The share text ends with a store link built from this app's package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Hey, Check it out awesome " +
                            activity.getString(R.string.app_name_notepad_color_notes) +
                            " App, Download it with using given link \n" +
                            "https://play.google.com/store/apps/details?id=" + activity.packageName
                )
                // The chooser makes the system show an app picker instead of a default share
                // target.
                activity.startActivity(Intent.createChooser(shareIntent, "choose one"))
            }

            // privacy policy
            7 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickPrivacyPolicy")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/privacy"))
                )
            }

            // language
            8 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickChangeLanguage")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                ConcurrencyUtils.counter = 0
                activity.startActivity(Intent(activity, LanguageActivity::class.java))
            }

            // app lock
            9 -> {
                val intent = Intent(activity, AppLockActivity::class.java)
                intent.putExtra("isFromMain", true)
                activity.startActivity(intent)
            }

            // after-call permission dialog
            else -> {
                val bundle = Bundle()
                bundle.putString("value", "clickAfterCall")
                MyApplication.firebaseAnalytics?.a(bundle, "SettingActivity")
                // A second event, built through BundleUtils, records that the after-call
                // permission dialog is about to be shown.
                val bundle2 = BundleUtils.createBundle("value", "afterCallPermissionDialog")
                MyApplication.firebaseAnalytics?.a(bundle2, "SettingActivity")
                // The "check_language" preference, defaulting to "en" when missing or null, goes
                // through g_2 to update the resources' configuration before the layout is
                // inflated.
                val lang = activity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                    .getString("check_language", "en") ?: "en"
                val locale = g_2.s(lang)
                val resources = activity.resources
                resources.updateConfiguration(
                    g_2.k(resources, locale, locale),
                    resources.displayMetrics
                )
                val builder = AlertDialog.Builder(activity, R.style.BottomSheetDialogTheme)
                val dialogView = LayoutInflater.from(activity).inflate(R.layout.after_call_permission, null)
                builder.setView(dialogView)
                // Any dialog already held in progressDialog is dismissed and replaced by this one,
                // so the activity keeps one reference to the dialog on screen.
                val progressDialog = activity.progressDialog
                progressDialog?.dismiss()
                val dialog = builder.create()
                activity.progressDialog = dialog
                val ivCloseDialog: ImageView = dialogView.findViewById(R.id.iv_close_dialog)
                val btnOpenPermision: TextView = dialogView.findViewById(R.id.btn_open_permision)
                // The open-permission button takes the theme color; its click goes to a_2 with the
                // activity and dialog, while the close icon uses DialogClickListener with code 8.
                btnOpenPermision.backgroundTintList = ColorStateList.valueOf(activity.themeColor)
                btnOpenPermision.setOnClickListener(a_2(12, activity, dialog))
                ivCloseDialog.setOnClickListener(DialogClickListener(dialog, 8))
                val window = dialog.window
                if (window != null) {
                    g_2.t(0, window)
                }
                dialog.show()
                // The size is set after show(), with -2 being WRAP_CONTENT for both width and
                // height of the dialog window.
                val window2 = dialog.window
                window2?.setLayout(-2, -2)
            }
        }
    }
}
