package app.listeners

import android.widget.Toast
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity

/**
 * Success callback for one downloaded file. It always records the file, bumps syncProgress and
 * counts down the latch, even for a non-zip file or a failed extraction, so the waiting download
 * loop is always released; a failed extraction is reported with a toast.
 */
internal class BackupZipExtractor(
    private val zipFile: File,
    private val activity: SyncBackupActivity,
    private val restoredFileRef: Ref.ObjectRef<File?>,
    private val doneLatch: CountDownLatch
) :
    Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        if (this.zipFile.extension == "zip") {
            val outputDir = File(this.activity.getExternalFilesDir(null as String?), "images")
            outputDir.mkdirs()
            try {
                ZipInputStream(BufferedInputStream(FileInputStream(this.zipFile))).use { zipIn ->
                    var entry = zipIn.getNextEntry()
                    while (entry != null) {
                        val newFile = File(outputDir, entry.getName())
                        // Entries whose path leaves the images folder are skipped
                        if (newFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                            if (entry.isDirectory()) {
                                newFile.mkdirs()
                            } else {
                                newFile.getParentFile()?.mkdirs()
                                FileOutputStream(newFile).use { fos ->
                                    zipIn.copyTo(fos, DEFAULT_BUFFER_SIZE)
                                }
                            }
                        }
                        zipIn.closeEntry()
                        entry = zipIn.getNextEntry()
                    }
                }
                val absolutePath = outputDir.getAbsolutePath()
            } catch (e: Exception) {
                val message = e.message
                Toast.makeText(activity, activity.getString(R.string.restore_failed), Toast.LENGTH_SHORT).show()
            }
        }
        // This overwrites on each file, so after a multi-file restore the last success wins.
        this.restoredFileRef.element = this.zipFile
        this.activity.syncProgress++
        this.doneLatch.countDown()
        return
    }
}
