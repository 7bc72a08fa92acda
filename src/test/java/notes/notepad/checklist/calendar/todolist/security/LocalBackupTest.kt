/*
 * Exercises the local backup screens under Robolectric. SyncBackupActivity writes a zip of the
 * notes database into a folder under public Downloads. LocalRestoreFilesActivity lists the zips
 * there and offers restore, share, info and delete from each row's popup. backupOf builds a real
 * backup by zipping the database file and then deleting the live files, so a restored note can
 * only come from the zip. Before each test external storage is pointed at the parent of Downloads,
 * and after each the folder and database are removed.
 */
package notes.notepad.checklist.calendar.todolist.security

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.TestSupport.waitFor
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The local backup screen: a zip under Downloads/HD - Notes, its list, and the two restore paths. */
@RunWith(RobolectricTestRunner::class)
class LocalBackupTest {
    private val dao get() = NotesDatabase.getInstance(TestSupport.app).noteDao()
    private val folder get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HD - Notes")

    private fun note(title: String) = MyNotes(title = title, date = 7, time = 7, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None")

    /** A backup zip of a database holding one note (and an empty -wal after it), then a fresh empty database. */
    private fun backupOf(title: String, zip: File): File {
        dao.insert(note(title))
        waitFor { TestSupport.prefs().getBoolean("firstTimeAddCategory", false) } // the app's own seeding is done
        TestSupport.resetDatabase()
        // getDatabasePath gives the main database file, which is zipped under the database/ entry
        // name that restore reads.
        val db = TestSupport.app.getDatabasePath("RUNotesDatabaseNew")
        zip.parentFile!!.mkdirs()
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry("database/RUNotesDatabaseNew"))
            // The main file's bytes are copied right after its entry is opened; the -wal entry
            // opened next gets no bytes.
            db.inputStream().use { it.copyTo(out) }
            out.putNextEntry(ZipEntry("database/RUNotesDatabaseNew-wal")) // after the main file, as the app zips it
        }
        // Every file whose name starts with the database name is deleted, so the note survives
        // only in the zip; the assertion confirms the search finds nothing.
        db.parentFile!!.listFiles()!!.filter { it.name.startsWith("RUNotesDatabaseNew") }.forEach { it.delete() }
        assertEquals(0, dao.searchNotes(title).size)
        return zip
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /** Waits for the listed backups, opens the first row's more popup and taps [item]. */
    private fun LocalRestoreFilesActivity.moreOption(item: Int) {
        waitFor { restoreFiles.isNotEmpty() }
        // A fixed layout makes the first row a child, so getChildAt(0) finds it. The popup tapped
        // is whichever popup window was shown last.
        binding.recyclerView.run { measure(0, 0); layout(0, 0, 1080, 1920) }
        binding.recyclerView.getChildAt(0).findViewById<View>(R.id.restoreFileMore).performClick()
        shadowOf(TestSupport.app as android.app.Application).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    @Before
    fun returningUser() {
        // As on a device, public Downloads lies in external storage (the FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        TestSupport.returningUser()
    }

    @After
    fun tearDown() {
        folder.deleteRecursively()
        TestSupport.resetDatabase()
    }

    /**
     * One note is stored so there is something to back up. The test waits for both a zip file and
     * a toast, then expects exactly one file with the backup name prefix that holds the database
     * entry.
     */
    @Test
    fun localBackupZipsTheDatabaseIntoTheDownloadsFolder() {
        dao.insert(note("Kept"))
        val screen = start(SyncBackupActivity::class.java)
        screen.binding.localBackupButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.backupNow).performClick()
        waitFor { folder.listFiles()?.any { it.name.endsWith(".zip") } == true && ShadowToast.shownToastCount() > 0 }

        val zip = folder.listFiles()!!.single()
        assertTrue(zip.name.startsWith("HDNotesBackup_"))
        ZipFile(zip).use { assertTrue(it.getEntry("database/RUNotesDatabaseNew") != null) }
    }

    @Test
    fun aListedBackupIsRestoredIntoAFreshDatabase() {
        // With a zip in the folder, the restore button opens the list screen, and restoring its
        // first row must bring the note back.
        backupOf("From backup", File(folder, "HDNotesBackup_20260101_000000.zip"))
        val screen = start(SyncBackupActivity::class.java)
        screen.binding.localRestoreButton.performClick()
        assertEquals(LocalRestoreFilesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        val list = start(LocalRestoreFilesActivity::class.java)
        list.moreOption(R.id.tvRestor)
        waitFor { dao.searchNotes("From backup").size == 1 }
    }

    @Test
    fun aListedBackupIsSharedItsInfoShownAndItIsDeletedAfterConfirming() {
        // The file holds only the text "zip": sharing, the info dialog and deleting act on the
        // file, not on its contents.
        val zip = File(folder, "HDNotesBackup_20260103_000000.zip").apply { parentFile!!.mkdirs(); writeText("zip") }
        val list = start(LocalRestoreFilesActivity::class.java)
        list.moreOption(R.id.tvShare)
        val share = shadowOf(list).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/zip", share.type)
        // The shared stream is a content Uri whose authority is the package name plus .provider.
        assertEquals(list.packageName + ".provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        // tvRename opens a dialog whose name field shows the file's full name; it is dismissed
        // before the next popup.
        list.moreOption(R.id.tvRename)
        val info = ShadowDialog.getLatestDialog()
        assertEquals(zip.name, info.findViewById<android.widget.TextView>(R.id.auto_complete_restore_file_name).text.toString())
        info.dismiss()

        list.moreOption(R.id.tvDelete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        // Confirming with tvYes must remove both the file and its entry in restoreFiles.
        assertTrue(!zip.exists() && list.restoreFiles.isEmpty())
    }

    /**
     * With no folder the restore button only toasts no_backup_found; with an empty folder it opens
     * the system picker.
     */
    @Test
    fun aBackupPickedWithTheFilePickerIsRestored() {
        val made = backupOf("Picked", File(TestSupport.app.cacheDir, "made.zip"))
        val screen = start(SyncBackupActivity::class.java)
        screen.binding.localRestoreButton.performClick() // no backup folder yet
        assertEquals(screen.getString(R.string.no_backup_found), ShadowToast.getTextOfLatestToast())
        folder.mkdirs() // an empty folder: the system file picker
        screen.binding.localRestoreButton.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)

        // The zip is placed in the folder only after the picker has opened; the picker result
        // carries its file Uri, which must be restored.
        val zip = made.copyTo(File(folder, "HDNotesBackup_20260102_000000.zip"))
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(zip)))
        waitFor { dao.searchNotes("Picked").size == 1 }
    }
}
