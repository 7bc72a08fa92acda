/*
 * Handles the two buttons of the theme screen: caseIndex 0 saves activity.themeColor as
 * theme_color in MyNotesAppCostumePreference and finishes, and any other value goes back without
 * saving.
 */
package app.listeners

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.ThemeActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class ThemeClickListener(
    private val activity: ThemeActivity,
    private val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickThemeDone")
                MyApplication.firebaseAnalytics?.a(bundle, "ThemeActivity")
                val sharedPreferences: SharedPreferences = activity
                    .getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // themeColor must be set before this branch runs; the !! throws a
                // NullPointerException when it is null, before anything is written.
                editor.putString("theme_color", activity.themeColor!!)
                // apply writes in the background, so finish does not wait for the disk write.
                editor.apply()
                activity.finish()
            }

            else -> {
                val bundle = Bundle()
                bundle.putString("value", "backClick")
                MyApplication.firebaseAnalytics?.a(bundle, "ThemeActivity")
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
