/*
 * Handles the back, share and delete buttons of the image preview screen, picked by the index
 * given at construction, and each branch first logs an analytics event naming the click. Share
 * wraps the previewed file path in a content URI from the app's FileProvider and hands it to a
 * chooser. Delete removes nothing itself: it returns the path to the calling activity as a result
 * and closes the preview.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import app.ads.AdsHelper
import java.io.File
import notes.notepad.checklist.calendar.todolist.activity.ImagePreviewActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class ImagePreviewClickListener(
    private val activity: ImagePreviewActivity,
    private val buttonIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 is back, 1 is share, and any other value falls through to delete.
        when (buttonIndex) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "backClick")
                MyApplication.firebaseAnalytics?.a(bundle, "ImagePreviewActivity")
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val bundle = Bundle()
                bundle.putString("value", "shareClick")
                MyApplication.firebaseAnalytics?.a(bundle, "ImagePreviewActivity")
                AdsHelper.adsShown = true
                // The authority must match the provider declared as the package name plus
                // ".provider", or getUriForFile throws for this file.
                val uri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    File(activity.imageUri)
                )
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type = "image/*"
                // The read grant lets the receiving app open the content URI without access to the
                // app's files.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(Intent.createChooser(intent, "Share image via"))
            }
            else -> {
                val bundle = Bundle()
                bundle.putString("value", "deleteClick")
                MyApplication.firebaseAnalytics?.a(bundle, "ImagePreviewActivity")
                val returnIntent = Intent()
                returnIntent.putExtra("imagePath", activity.imageUri)
                // The caller gets the path under "imagePath" with RESULT_OK and decides what to do
                // with it.
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
        }
    }
}
