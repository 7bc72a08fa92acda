/*
 * Collects three callback roles for SyncBackupActivity in one class: the sign-in activity result,
 * a task failure and a task completion. onActivityResult turns a successful result into a Google
 * sign-in task and hands the account to GoogleSignInHandler. mode matters only in onFailure.
 * There, 1 means a failed restore that may be retried, and any other value hides panelExtra.
 */
package app.listeners

import android.app.Activity.RESULT_OK
import android.view.View
import android.widget.Toast
import com.facebook.appevents.l_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class SyncBackupCallbacks(private val activity: SyncBackupActivity, private val mode: Int) :
    ActivityResultCallback<ActivityResult>,
    OnFailureListener,
    OnCompleteListener<Any?> {

    override fun onActivityResult(activityResult: ActivityResult) {
        val result = activityResult
        val activity = activity
        // A cancelled result, or one without data, is ignored, so no sign-in handler runs.
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(GoogleSignInHandler(activity)::invoke)
                    .addOnFailureListener(l_2(13))
            }
        }
    }

    override fun onFailure(failure: Exception) {
        val activity = activity
        when (mode) {
            1 -> {
                // A retryCount of 0 ends with an error toast. Otherwise progressCount is reset to
                // 0 before startRestore runs again.
                if (activity.retryCount == 0) {
                    Toast.makeText(activity, activity.getString(R.string.failed_to_restore_file), Toast.LENGTH_SHORT).show()
                } else {
                    activity.progressCount = 0
                    activity.startRestore()
                }
            }

            else -> {
                activity.binding.panelExtra.visibility = View.GONE
            }
        }
    }

    override fun onComplete(completedTask: Task<Any?>) {
        val activity = activity
        // OnCompleteListener fires after both success and failure, so the loading dialog is
        // dismissed and panelMiddle shown either way.
        activity.dismissLoadingDialog()
        activity.binding.panelMiddle.visibility = View.VISIBLE
    }
}
