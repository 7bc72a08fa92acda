/*
 * Serves as one callback object for several MainActivity hooks: activity results, floating menu
 * toggles, navigation selections, an ad action and Play Services task completion. Each instance
 * holds the activity and an integer callbackType, and only onComplete reads that integer. All
 * handlers work directly on the activity's bindings, preferences and fields, so the activity must
 * have set these up before any callback fires.
 */
package app.listeners

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.view.MenuItem
import app.ads2.ActionTask
import com.github.clans.fab.FloatingActionMenu
import com.google.android.material.navigation.NavigationView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

class MainActivityCallback(
    private val activity: MainActivity,
    private val callbackType: Int
) : ActivityResultCallback<ActivityResult>,
    FloatingActionMenu.OnMenuToggleListener, NavigationView.OnNavigationItemSelectedListener,
    ActionTask, OnCompleteListener<Any?> {

    // Case 5: the no-notes panel's large native ad finished or failed.
    override fun execute() = hide()

    // Case 2: a navigation menu item closes the drawer.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true tells NavigationView the selection was handled, so the item is shown as
        // selected.
        activity.binding.sideDrawer.closeDrawers()
        return true
    }

    fun hide() {
        // INVISIBLE keeps the buttons' layout space, unlike GONE.
        activity.includeWithBtnBinding.mainIncludeBtns.visibility = View.INVISIBLE
    }

    override fun onMenuToggle(isVisible: Boolean) {
        if (isVisible) {
            // The filter icon is shown only while the floating menu is open.
            activity.binding.iconFilter.visibility = View.VISIBLE
        } else {
            activity.binding.iconFilter.visibility = View.GONE
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // OK and CANCELED are handled the same way, so scheduling depends on the alarm permission
        // state and not on how the launched screen was left.
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The API 31 check comes first, and && stops evaluation before canScheduleExactAlarms,
            // which exists only from API 31. On older devices, or with no pending reminder,
            // nothing is scheduled here.
            if (Build.VERSION.SDK_INT >= 31 && activity.reminderCalendar != null && alarmManager.canScheduleExactAlarms()) {
                activity.scheduleAlarm(activity.reminderCalendar!!, activity.alarmRepeatType)
            }
        }
    }

    // Type 3 handles the finished sign-out, any other type the in-app review request
    override fun onComplete(task: Task<Any?>) {

        when (callbackType) {
            3 -> {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.signed_out),
                    Toast.LENGTH_SHORT
                ).show()
                activity.bindingDrawer.headerPanel.visibility = View.GONE
                // The keys are overwritten with empty strings, not removed, so later reads get ""
                // rather than a default.
                val myEmail = ""
                val preferences: SharedPreferences =
                    activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = preferences.edit()
                editor.putString("myEmailLogin", myEmail)
                editor.apply()

                val myEmailNameNew = ""
                val preferences2: SharedPreferences =
                    activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val editor2: SharedPreferences.Editor = preferences2.edit()
                editor2.putString("myEmailName", myEmailNameNew)
                editor2.apply()

                // Puts the drawer texts back to the not-signed-in cloud prompt.
                val textEmailName = activity.resources.getString(R.string.title_your_note_in_cloud)
                activity.bindingDrawer.subtitleText.text = textEmailName

                val textSubtitle = activity.resources.getString(R.string.subtitle_your_note_in_cloud)
                activity.bindingDrawer.actionText.text = textSubtitle
            }

            else -> {
                if (task.isSuccessful) {
                    // On success the result is cast to ReviewInfo. The !! on reviewInfo and on
                    // activity.manager throws if either is null.
                    val reviewInfo = task.result as ReviewInfo?
                    val flow =
                        activity.manager!!.launchReviewFlow(activity, reviewInfo!!)
                    flow.addOnCompleteListener { }
                } else {
                    // A failed review request only shows a message; no flow is launched.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.failed_to_in_app_redirect),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
