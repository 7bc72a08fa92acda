package app.binding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/** Views of the backup screen (layout sync_backup). */
class SyncBackupBinding(val root: View) {
    /** Sign-in panel, shown while no Google account is signed in. */
    val panelTop: RelativeLayout = root.findViewById(R.id.panelTop)
    /** Account panel: account name/e-mail, Drive backup and restore. */
    val panelMiddle: RelativeLayout = root.findViewById(R.id.panelMiddle)
    /** Drive backup in progress. */
    val panelBottom: RelativeLayout = root.findViewById(R.id.panelBottom)
    /** Drive backup/restore buttons, shown while no backup is in progress. */
    val panelSide: RelativeLayout = root.findViewById(R.id.panelSide)
    /** Restore from Drive, shown when a Drive backup exists. */
    val panelExtra: RelativeLayout = root.findViewById(R.id.panelExtra)
    /** Last-backup line. */
    val panelEnd: RelativeLayout = root.findViewById(R.id.panelEnd)
    /** Date of the last backup. */
    val subtitleText: TextView = root.findViewById(R.id.lastBackupText)
    /** Signed-in e-mail. */
    val valueText: TextView = root.findViewById(R.id.accountEmail)
    /** Signed-in name. */
    val labelTwo: TextView = root.findViewById(R.id.accountName)
    val backButton: View = root.findViewById(R.id.backLayout)
    val localBackupButton: View = root.findViewById(R.id.localBackupButton)
    val localRestoreButton: View = root.findViewById(R.id.localRestoreButton)
    val signInButton: View = root.findViewById(R.id.signInButton)
    val driveBackupButton: View = root.findViewById(R.id.driveBackupButton)
    val driveRestoreButton: View = root.findViewById(R.id.driveRestoreButton)
}
