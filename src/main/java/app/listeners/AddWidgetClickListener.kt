/*
 * Handles clicks on the add-widget screen using an action code fixed when the listener is built.
 * Each code logs an analytics event and then does one of four things: opens a new note, opens a
 * new checklist, opens templates for the activity's source category, or goes back. Codes 4, 5 and
 * 6 also close the floating action menu after launching, while 1, 3 and 2 leave it open. The
 * template codes 6 and 2 first check for a validated network and show a toast when it is missing.
 * Every launch is preceded by zeroing ConcurrencyUtils.lastTimestamp.
 */
package app.listeners

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.support.ConcurrencyUtils

/**
 * One instance is built per button with its own action code; a code matched by no branch falls
 * through to the else branch.
 */
class AddWidgetClickListener(private val activity: AddWidgetActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickCreateNote")
                // The ?. call skips logging when firebaseAnalytics is null, and the launch below
                // still runs.
                MyApplication.firebaseAnalytics?.a(bundle, "AddWidgetActivity")

                // Zeroed before every launch in this listener; the back path (0) and the else path
                // leave it unchanged.
                ConcurrencyUtils.lastTimestamp = 0L
                // isUpdate false with the activity's source as categoryId opens an empty editor
                // filed under the current category.
                activity.startActivity(Intent(activity, CreateNotesActivity::class.java)
                    .putExtra("isUpdate", false).putExtra("categoryId", activity.source))
            }

            4 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickCreateNote")
                MyApplication.firebaseAnalytics?.a(bundle, "AddWidgetActivity")
                ConcurrencyUtils.lastTimestamp = 0L
                activity.startActivity(Intent(activity, CreateNotesActivity::class.java)
                    .putExtra("isUpdate", false).putExtra("categoryId", activity.source))
                // Differs from code 1 only in closing the floating action menu after the launch.
                activity.binding.floatingActionMenu.close(true)
            }

            5 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickCreateCheckList")
                MyApplication.firebaseAnalytics?.a(bundle, "AddWidgetActivity")
                ConcurrencyUtils.lastTimestamp = 0L
                activity.startActivity(Intent(activity, CheckListActivity::class.java)
                    .putExtra("isUpdate", false).putExtra("categoryId", activity.source))
                activity.binding.floatingActionMenu.close(true)
            }

            3 -> {
                val bundle = Bundle()
                // Code 3 logs a value spelled differently from code 5's, so the two buttons report
                // under separate analytics values.
                bundle.putString("value", "clickCreateChecklist")
                MyApplication.firebaseAnalytics?.a(bundle, "AddWidgetActivity")
                ConcurrencyUtils.lastTimestamp = 0L
                activity.startActivity(Intent(activity, CheckListActivity::class.java)
                    .putExtra("isUpdate", false).putExtra("categoryId", activity.source))
            }

            6 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickTemplate")
                MyApplication.firebaseAnalytics?.a(bundle, "AddWidgetActivity")
                val connectivityManager = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                // This is false when there is no active network or no capabilities for it, and
                // also when the network is connected but the system has not validated internet
                // access.
                val isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                if (isOnline) {
                    ConcurrencyUtils.lastTimestamp = 0L
                    val intent = Intent(activity, TemplatesActivity::class.java)
                        // The intent from code 6 carries only categoryId, while code 2 below also
                        // sends isUpdate false.
                        intent.putExtra("categoryId", activity.source)
                    activity.startActivity(intent)
                    activity.binding.floatingActionMenu.close(true)
                } else {
                    val message = activity.getString(R.string.please_check_your_internet)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                val bundle = Bundle()
                bundle.putString("value", "clickTemplate")
                MyApplication.firebaseAnalytics?.a(bundle, "AddWidgetActivity")
                val connectivityManager = activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                val isOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
                if (isOnline) {
                    ConcurrencyUtils.lastTimestamp = 0L
                    val intent = Intent(activity, TemplatesActivity::class.java)
                    intent.putExtra("isUpdate", false).putExtra("categoryId", activity.source)
                    activity.startActivity(intent)
                } else {
                    val message = activity.getString(R.string.please_check_your_internet)
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }

            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "BackClick")
                MyApplication.firebaseAnalytics?.a(bundle, "AddWidgetActivity")
                // Goes through the dispatcher so any registered back callbacks run instead of
                // finishing directly.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                // Any code outside 0–6 logs nothing; it only collapses the floating menu and hides
                // the overlay image.
                activity.binding.floatingActionMenu.close(true)
                activity.binding.overlayImage.visibility = View.GONE
            }
        }
    }
}
