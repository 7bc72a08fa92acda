/*
 * Handles two popup actions on a backup file listed in LocalRestoreFilesActivity: restoring it and
 * sharing it. Each listener first passes a bundle with a "value" entry to the application's
 * analytics object. It then acts on the file path it was built with and dismisses the popup.
 * Restoring runs restoreBackupZipTask on a background coroutine. Sharing exposes the file through
 * a FileProvider URI and opens a chooser.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.FileProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.AdsHelper
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import androidx.core.os.bundleOf

class RestoreFileClickListener(
    val popupWindow: PopupWindow,
    val activity: LocalRestoreFilesActivity,
    val filePath: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle: Bundle = bundleOf("value" to "recoverNote")
        val analytics: FirebaseAnalytics? = MyApplication.firebaseAnalytics
        analytics?.a(bundle, "LocalRestoreFilesActivity")
        popupWindow.dismiss()
        // The new scope has no parent, so the restore keeps running after the popup closes, and
        // the click returns at once.
        CoroutineScope(Dispatchers.Default).launch { restoreBackupZipTask(filePath, activity) }
    }
}

class ShareFileClickListener(
    val activity: LocalRestoreFilesActivity,
    val filePath: String,
    val popupWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle: Bundle = bundleOf("value" to "sendNote")
        val analytics: FirebaseAnalytics? = MyApplication.firebaseAnalytics
        analytics?.a(bundle, "LocalRestoreFilesActivity")
        val file = File(filePath)
        AdsHelper.adsShown = true
        // The authority is the package name plus ".provider", so package a.b gives a.b.provider.
        // It must match a declared FileProvider.
        val uri: Uri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".provider",
            file
        )
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/zip"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Without this read grant, the receiving app could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(shareIntent, "Share Backup ZIP"))
        popupWindow.dismiss()
    }
}
