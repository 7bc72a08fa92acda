/*
 * Applies results from the activities and pickers started by a CreateNotesActivity to that
 * activity's state. Each instance is built with a kind that decides how onActivityResult casts the
 * untyped result and which handler receives it, so the kind must match the launcher the callback
 * is registered with. Handlers copy picked files into an images folder under the external files
 * directory, add the new paths to the activity's lists, and then give those lists back to the
 * matching adapters.
 */
package app.listeners

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.speech.RecognizerIntent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Toast
import app.ads2.ActionTask
import app.support.FragmentFactoryImpl
import androidx.activity.result.ActivityResult as a_2
import androidx.activity.result.ActivityResultCallback
import java.io.File
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * Kind 0 expects a Boolean, kind 2 a nullable Uri and kind 4 a List of Uri, while 1, 3, 5 and
 * every other value expect an ActivityResult. A result of another type makes the cast in
 * onActivityResult throw.
 */
class CreateNotesCallback(
    val activity: CreateNotesActivity,
    val kind: Int,
) : ActivityResultCallback<Any?>, ActionTask {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> handleTakePictureResult(result as Boolean)
            1 -> handleImportImagesResult(result as a_2)
            2 -> handleImportDocumentResult(result as Uri?)
            3 -> handleVoiceToTextResult(result as a_2)
            4 -> handleImagePickerResults(result as List<Uri>)
            5 -> handleReminderPermissionResult(result as a_2)
            else -> handleImagePreviewResult(result as a_2)
        }
    }

    /**
     * Reads the path from activity.tempPhotoFile, which must be set before the camera launches.
     * With saved true and a file present, the path is appended, the whole list is handed to the
     * adapter again, and the bottom list is shown, animated and scrolled.
     */
    private fun handleTakePictureResult(saved: Boolean) {
        if (saved) {
            val originalPath = activity.tempPhotoFile?.absolutePath
            if (originalPath != null) {
                activity.imagePaths.add(originalPath)
                activity.imageAdapter.setItems(activity.imagePaths)
                activity.imageAdapter.notifyDataSetChanged()
                activity.binding.recyclerBottom.visibility = View.VISIBLE
                activity.binding.recyclerBottom.scheduleLayoutAnimation()
                // Posting defers the scroll until the view has handled the visibility change and
                // the new items.
                activity.binding.recyclerBottom.post(NoteScrollRunnable(activity, 2))
            }
        }
        // Cleared whether or not the capture succeeded, so a later result cannot append this
        // file's path a second time.
        activity.tempPhotoFile = null
    }

    /**
     * Only the intent's single data URI is read, so a cancelled result or a null URI leaves
     * everything unchanged.
     */
    private fun handleImportImagesResult(activityResult: a_2) {
        val result = activityResult
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { sourceUri ->
                val internalDir = File(activity.getExternalFilesDir(null), "images")
                if (!internalDir.exists()) internalDir.mkdirs()
                val filename = fileNameFor(sourceUri)
                val destFile = File(internalDir, filename)
                try {
                    activity.copyUriToFile(sourceUri, destFile)
                    // The path is recorded only after the copy returns. If the copy throws, a
                    // toast shows the exception text, and the list below is still shown and
                    // refreshed with the unchanged paths.
                    activity.audioPaths.add(destFile.absolutePath)
                } catch (e: Exception) {
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show()
                }
                activity.binding.recyclerMain.visibility = View.VISIBLE
                activity.audioAdapter.setAudioList(activity.audioPaths)
            }
        }
    }

    /**
     * A null URI, as when the picker is dismissed, does nothing.
     */
    private fun handleImportDocumentResult(pickedUri: Uri?) {
        val uri = pickedUri
        if (uri != null) {
            // Read access is persisted first, outside the try. The second call asks for read and
            // write together, and a SecurityException there is only printed, so the import goes on
            // with read access.
            activity.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                activity.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            activity.binding.recyclerTop.visibility = View.VISIBLE
            val internalDir = File(activity.getExternalFilesDir(null), "images")
            if (!internalDir.exists()) internalDir.mkdirs()
            val filename = fileNameFor(uri)
            val destFile = File(internalDir, filename)
            try {
                activity.copyUriToFile(uri, destFile)
                activity.documentPaths.add(destFile.absolutePath)
            } catch (e: Exception) {
                Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show()
            }
            activity.documentAdapter.setItems(activity.documentPaths)
            activity.documentAdapter.notifyDataSetChanged()
        }
    }

    private fun handleVoiceToTextResult(activityResult: a_2) {
        val result = activityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val spokenTextList = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (!spokenTextList.isNullOrEmpty()) {
                val spokenText = spokenTextList[0]
                val editor = activity.binding.editor
                val existingText: Spanned = editor.text ?: SpannableStringBuilder("")
                val builder = SpannableStringBuilder(existingText)
                // selectionStart is -1 when the editor has no selection, so it is clamped to 0 and
                // the text goes to the front. Example: "abc" with the cursor at 1 and the spoken
                // "hi" gives "ahibc", with start 1 and end 3.
                val start = activity.binding.editor.selectionStart.coerceAtLeast(0)
                builder.insert(start, spokenText)
                val end = start + spokenText.length
                // Spans are looked up in the text as it was before the insert, over the empty
                // range at start, so only the styling touching the cursor is copied, each
                // StyleSpan with its own style.
                val styleSpans = existingText.getSpans(start, start, StyleSpan::class.java)
                for (span in styleSpans) {
                    builder.setSpan(StyleSpan(span.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val underlineSpans = existingText.getSpans(start, start, UnderlineSpan::class.java)
                // Underline and strikethrough are added once, however many spans were found.
                if (underlineSpans.isNotEmpty()) {
                    builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val strikeSpans = existingText.getSpans(start, start, StrikethroughSpan::class.java)
                if (strikeSpans.isNotEmpty()) {
                    builder.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The whole content is replaced by the builder, and the cursor then goes right
                // after the inserted words.
                activity.binding.editor.setText(builder)
                activity.binding.editor.setSelection(end)
            }
        }
    }

    /**
     * File(it).name keeps only the last path segment, so a reported name like "../x.png" becomes
     * "x.png". A null, empty, "." or ".." name falls back to image_ plus the current milliseconds,
     * with no extension.
     */
    private fun fileNameFor(uri: Uri): String {
        val name = activity.getFileName(uri)?.let { File(it).name }
        return if (name.isNullOrEmpty() || name == "." || name == "..") {
            "image_${System.currentTimeMillis()}"
        } else {
            name
        }
    }

    private fun handleImagePickerResults(pickedUris: List<Uri>) {
        val uris = pickedUris
        activity.handleSelectedImages(uris)
    }

    private fun handleReminderPermissionResult(result: a_2) {
        // Both OK and CANCELED are accepted, because the outcome is judged by
        // canScheduleExactAlarms and not by the result code.
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Below Android S this condition is false, so nothing is scheduled here. A null
            // reminderTime also skips scheduling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                activity.reminderTime?.let { time ->
                    activity.scheduleReminder(time, activity.reminderText)
                }
            }
        }
    }

    /**
     * The returned "imagePath" extra names an image to drop. Only its first match in imagePaths is
     * removed, and an unknown or empty path leaves the list as it is.
     */
    private fun handleImagePreviewResult(activityResult: a_2) {
        val result = activityResult
        if (result.resultCode == Activity.RESULT_OK) {
            val deletedPath = result.data?.getStringExtra("imagePath")
            if (!deletedPath.isNullOrEmpty()) {
                val idx = activity.imagePaths.indexOf(deletedPath)
                if (idx != -1) {
                    activity.imagePaths.removeAt(idx)
                    activity.imageAdapter.setItems(activity.imagePaths)
                }
            }
        }
    }

    /**
     * Kind 7 and every other kind do the same thing: clear FragmentFactoryImpl.REQUEST_NONE and
     * close the activity through closeWithResult.
     */
    override fun execute() {
        when (kind) {
            7 -> {
                FragmentFactoryImpl.REQUEST_NONE = false
                activity.closeWithResult()
            }

            else -> {
                FragmentFactoryImpl.REQUEST_NONE = false
                activity.closeWithResult()
            }
        }
    }
}
