/*
 * Switches the backup screen's layout by hiding the bottom panel and showing the side panel.
 */
package app.listeners

import android.view.View
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

internal fun showSyncBackupUi(activity: SyncBackupActivity) {
    activity.binding.panelBottom.visibility = View.GONE
    activity.binding.panelSide.visibility = View.VISIBLE
}
