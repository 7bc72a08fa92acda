package app.listeners

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

/** Watches the flexible in-app update: once it is downloaded, offers to install it. */
class AppUpdateListener(private val activity: MainActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            MainActivity.showUpdateSnackbar(activity)
        }
    }
}
