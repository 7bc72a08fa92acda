/*
 * Reacts to a click in a backup dialog by picking one of three backup paths from the action code
 * fixed at construction, then dismissing that dialog on every path.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncBackupClickListener2(
    private val activity: SyncBackupActivity,
    private val dialog: AlertDialog,
    private val action: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity){
            when(action){
                0 ->{
                    backupToDrive{
                        SyncBackupActivity.DEFAULT_ZERO
                    }
                    dialog.dismiss()
                }
                1 -> {
                    // A retry count of zero blocks the backup and shows a toast instead; any other
                    // count calls startBackup.
                    if (retryCount == 0){
                        Toast.makeText(activity, getString(R.string.maximum_backup_attempts_per_session_reached_limit_3_times_please_try_again_later), Toast.LENGTH_SHORT).show()
                    }else{
                        startBackup()
                    }
                    dialog.dismiss()
                }
                else ->{
                    showLoadingDialog()
                    // Any action other than 0 or 1 runs runBackup in the activity's lifecycle
                    // coroutine scope, so the work is cancelled if the activity is destroyed.
                    lifecycleScope.launch {
                        runBackup.invoke()
                    }
                    dialog.dismiss()
                }

            }
        }
    }

}
