/*
 * Maps an integer kind to one action on MainActivity, for use wherever a no-argument function is
 * expected. Kinds 0 to 6 each build a bundle with key "value" and a click label. They pass it to
 * firebaseAnalytics.a with the tag "MainActivity", then start one screen. Kinds 7 and 8 return the
 * activity's view model factory and store, and any other value returns its default creation
 * extras.
 */
package app.listeners

import android.content.Intent
import notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.RecyclerActivity
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
import notes.notepad.checklist.calendar.todolist.activity.SettingActivity
import notes.notepad.checklist.calendar.todolist.activity.ThemeActivity
import notes.notepad.checklist.calendar.todolist.activity.WidgetTutorialActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import utils.BundleUtils
import app.support.ConcurrencyUtils

class MainActivityClickHandler(
    private val activity: MainActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Kinds 0 to 6 return Unit, from startActivity. When firebaseAnalytics is null, the safe call
     * skips a, but the screen still opens.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val bundle = BundleUtils.createBundle("value", "clickToOpenReminder")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                activity.startActivity(Intent(activity, ReminderDataActivity::class.java))
            }
            1 -> {
                val bundle = BundleUtils.createBundle("value", "clickToOpenCategory")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                activity.startActivity(Intent(activity, CategoryActivity::class.java))
            }
            2 -> {
                val bundle = BundleUtils.createBundle("value", "clickToOpenTrash")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                activity.startActivity(Intent(activity, RecyclerActivity::class.java))
            }
            3 -> {
                // Only the settings path resets the shared ConcurrencyUtils counter, and it does
                // so before the screen starts.
                ConcurrencyUtils.counter = 0
                val bundle = BundleUtils.createBundle("value", "clickToOpenSetting")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                activity.startActivity(Intent(activity, SettingActivity::class.java))
            }
            4 -> {
                val bundle = BundleUtils.createBundle("value", "clickToOpenTheme")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                activity.startActivity(Intent(activity, ThemeActivity::class.java))
            }
            5 -> {
                val bundle = BundleUtils.createBundle("value", "clickToOpenWidget")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                val intent = Intent(activity, WidgetTutorialActivity::class.java)
                // Only this path adds an extra to its intent: isFromMain set to true.
                intent.putExtra("isFromMain", true)
                activity.startActivity(intent)
            }
            6 -> {
                val bundle = BundleUtils.createBundle("value", "clickToOpenArchive")
                MyApplication.firebaseAnalytics?.a(bundle, "MainActivity")
                activity.startActivity(Intent(activity, ArchiveDataActivity::class.java))
            }
            // Any kind above 8 or below 0 falls through to the creation extras.
            7 -> activity.defaultViewModelProviderFactory
            8 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
