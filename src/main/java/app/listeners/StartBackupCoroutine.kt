/*
 * Runs BackupCoroutine on the IO dispatcher and suspends the caller until the backup finishes.
 */
package app.listeners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

class StartBackupCoroutine(val activity: SyncBackupActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            BackupCoroutine(activity).run()
        }
    }
}
