/*
 * Handles the buttons of the language screen, chosen by action. Action 1 saves the selected
 * language and moves on, and every other value goes back through the activity's back dispatcher.
 * Saving writes check_language and a checkkk flag to the MyNotesAppCostumePreference file. It then
 * reads a stored JSON ads configuration, which decides the next screen before the language screen
 * finishes.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.LanguageActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.ads.AdsHelper
import app.support.ConcurrencyUtils as AppFlags

/**
 * The clicked view is ignored, so behaviour depends only on action. Action 0 and any unlisted
 * value run identical code.
 */
class LanguageClickListener(
    private val activity: LanguageActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val act = activity
        when (action) {
            0 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickBack")
                }
                MyApplication.firebaseAnalytics?.a(bundle, "LanguageActivity")
                act.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                AppFlags.isDirty = true
                val bundle = Bundle().apply {
                    putString("value", "clickLanguageDone")
                }
                MyApplication.firebaseAnalytics?.a(bundle, "LanguageActivity")
                // selectedLanguage!! throws when nothing was picked. At that point isDirty has
                // already been set, but no preference has been written yet.
                act.selectedLanguage!!.also {
                    val editor = act.getSharedPreferences("MyNotesAppCostumePreference", 0).edit()
                    editor.putString("check_language", it)
                    editor.apply()
                }
                val editor2 = act.getSharedPreferences("MyNotesAppCostumePreference", 0).edit()
                editor2.putBoolean("checkkk", true)
                editor2.apply()
                // With no stored adsDataV1, a default AdsResponse() is used. Otherwise the string
                // is parsed by Gson, which throws on malformed JSON.
                val adsDataV1 = AdsHelper.sharedPreferences
                    .getString("adsDataV1", null)
                val adsResponse = if (adsDataV1 == null) {
                    AdsResponse()
                } else {
                    Gson().fromJson(adsDataV1, AdsResponse::class.java)
                }
                // intro_status true with firstTimeLunch true opens MainActivity with isFromMain
                // false and counter 10. intro_status true with firstTimeLunch false opens
                // IntroScreenActivity. intro_status false opens MainActivity with no extra.
                if (adsResponse.intro_status) {
                    val firstTimeLunch = act.getSharedPreferences("MyNotesAppCostumePreference", 0).getBoolean("firstTimeLunch", false)
                    if (firstTimeLunch) {
                        AppFlags.counter = 10
                        val intent = Intent(act, MainActivity::class.java)
                        intent.putExtra("isFromMain", false)
                        act.startActivity(intent)
                    } else {
                        val intent = Intent(act, IntroScreenActivity::class.java)
                        act.startActivity(intent)
                    }
                } else {
                    val intent = Intent(act, MainActivity::class.java)
                    act.startActivity(intent)
                }
                act.finish()
                // counter ends at 0 on every path through this branch, including after the 10
                // written above.
                AppFlags.counter = 0
            }
            else -> {
                val bundle = Bundle().apply {
                    putString("value", "clickBack")
                }
                MyApplication.firebaseAnalytics?.a(bundle, "LanguageActivity")
                act.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
