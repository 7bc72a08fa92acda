package callbacks

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity

/** The app's activity-result callbacks, one case per caller. */
class ResultHandler(val target: Any, val case: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (case) {
            // Checklist: back from the exact-alarm settings screen; with the permission now given,
            // the reminder that was waiting for it is scheduled.
            27 -> {
                val activity = target as CheckListActivity
                if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                    val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (Build.VERSION.SDK_INT >= 31 && activity.reminderCalendar != null && alarmManager.canScheduleExactAlarms()) {
                        activity.scheduleAlarm(activity.reminderCalendar!!, activity.repeatType)
                    }
                }
            }
        }
    }
}
