package app.widget

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/** Logs a failed Drive call (case 8: the backup-folder lookup of a Drive backup). */
class SyncFailureListener(private val case: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("SyncBackup", "Drive call failed ($case)", e)
    }
}
