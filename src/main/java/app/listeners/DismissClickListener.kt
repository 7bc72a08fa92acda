/*
 * Closes an AlertDialog when one of its buttons is tapped, and the action number given at
 * construction picks the branch that runs. Every branch ends by dismissing the same dialog. Only
 * actions 1 and 2 first build a bundle keyed "value" and pass it, with a screen name, to the
 * analytics object that MyApplication holds. Any action outside 0 to 8 falls through to the last
 * branch.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.google.firebase.analytics.FirebaseAnalytics
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.SettingActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import utils.BundleUtils

// Dismisses a dialog of one of the activities; the cancel buttons of the new category dialog also log an event.
class DismissClickListener(
    @JvmField val dialog: AlertDialog,
    @JvmField val action: Int,
) : View.OnClickListener {
    /**
     * The tapped view is not read. The branch depends only on action, which lets one listener
     * class serve dialogs of several activities.
     */
    override fun onClick(view: View?) {
        val appDialog: AppCompatDialog = this.dialog
        when (this.action) {
            0 -> {
                val DEFAULT_VALUE: Int = CategoryActivity.DEFAULT_VALUE
                appDialog.dismiss()
                return
            }
            1 -> {
                val DEFAULT_ID: Int = CheckListActivity.DEFAULT_ID
                // Actions 1 and 2 build the same bundle. They differ only in the screen name
                // passed with it: CheckListActivity here and CreateNoteActivity below.
                val bundle: Bundle = BundleUtils.stringBundle("value", "clickCancelNewCategory")
                val firebaseAnalytics: FirebaseAnalytics? = MyApplication.firebaseAnalytics
                // When MyApplication holds no analytics object, the a call is skipped, but the
                // dismiss below still runs and the dialog still closes.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a(bundle, "CheckListActivity")
                }
                appDialog.dismiss()
                return
            }
            2 -> {
                val REQUEST_NONE: Int = CreateNotesActivity.REQUEST_NONE
                val bundle2: Bundle = BundleUtils.stringBundle("value", "clickCancelNewCategory")
                val firebaseAnalytics2: FirebaseAnalytics? = MyApplication.firebaseAnalytics
                if (firebaseAnalytics2 != null) {
                    firebaseAnalytics2.a(bundle2, "CreateNoteActivity")
                }
                appDialog.dismiss()
                return
            }
            3 -> {
                val REQUEST_NONE2: Int = CreateNotesActivity.REQUEST_NONE
                appDialog.dismiss()
                return
            }
            4 -> {
                val REQUEST_NONE3: Int = CreateNotesActivity.REQUEST_NONE
                appDialog.dismiss()
                return
            }
            5 -> {
                val defaultIndex: Int = LocalRestoreFilesActivity.defaultIndex
                appDialog.dismiss()
                return
            }
            6 -> {
                val defaultIndex2: Int = LocalRestoreFilesActivity.defaultIndex
                appDialog.dismiss()
                return
            }
            7 -> {
                val INITIAL_STATE: Int = MainActivity.INITIAL_STATE
                appDialog.dismiss()
                return
            }
            8 -> {
                val defaultFlag: Int = SettingActivity.defaultFlag
                appDialog.dismiss()
                return
            }
            else -> {
                // Reached for 9 and for any other value not listed above, including negative ones.
                val DEFAULT_ZERO: Int = SyncBackupActivity.DEFAULT_ZERO
                appDialog.dismiss()
                return
            }
        }
    }
}
