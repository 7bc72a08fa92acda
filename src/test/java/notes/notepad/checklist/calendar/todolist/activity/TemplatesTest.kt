/*
 * Runs the template and background features against a local TemplatesServer that serves files from
 * a temporary folder; the app is pointed at it through the api_base_url preference. The first test
 * follows a template from the server's JSON into a filled editor, then checks that the background
 * sheet lists the served image after its fixed first entry. The second picks that image and checks
 * three things: that it is downloaded into the app's external files, saved on the note, and
 * applied again when the note is reopened. Both tests wrap the server in use, so it is closed even
 * when an assertion fails.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.io.File
import java.nio.file.Files
import localserver.TemplatesServer
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.app
import notes.notepad.checklist.calendar.todolist.TestSupport.prefs
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    @After
    fun tearDown() = TestSupport.resetDatabase()

    @Test
    fun templatesComeFromTheServerATapOpensTheFilledEditorAndItsBackgroundSheetListsTheServers() {
        TestSupport.returningUser()
        TestSupport.online()
        val folder = Files.createTempDirectory("api").toFile()
        // One NOTE template; the editor's title is expected to take its title.
        File(folder, "templates.json").writeText("""[{"id":"2","title":"Meeting notes","subtitle":"Agenda. Decisions",
            "type":"NOTE","date":"Template","backgroundColor":0,"subTitleType":"number"}]""")
        // For this test, only the served file's name has to appear in the listing.
        File(folder, "backgrounds").apply { mkdir() }.resolve("sky.png").writeBytes(ByteArray(8))

        TemplatesServer(folder).use { server ->
            prefs().edit().putString("api_base_url", server.baseUrl()).apply()
            val screen = TestSupport.start(TemplatesActivity::class.java)
            TestSupport.waitFor(400) { screen.templateList.size == 1 } // the first HTTP calls are slow on a busy host
            val grid = screen.binding.recyclerView as RecyclerView
            // The grid has no children until it is measured and laid out, and only then does
            // findViewHolderForAdapterPosition find position 0.
            grid.measure(0, 0); grid.layout(0, 0, 720, 4000)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(CreateNotesActivity::class.java.name, opened.component!!.className)
            // The recorded intent is started by hand, which carries the template into the editor.
            val editor = TestSupport.start(CreateNotesActivity::class.java, opened)
            assertEquals("Meeting notes", editor.binding.titleEditor.text.toString())

            // The editor's background sheet lists the server's backgrounds after its fixed "none" entry.
            editor.binding.backgroundButton.performClick()
            // Index 0 is the fixed entry, so a size of 2 means the one served image has arrived.
            TestSupport.waitFor(400) { editor.backgroundList.size == 2 }
            assertEquals("sky.png", editor.backgroundList[1].img)
        }
    }

    @Test
    fun aTappedBackgroundIsDownloadedSavedWithTheNoteAndReappliedOnReopening() {
        TestSupport.returningUser()
        val folder = Files.createTempDirectory("api").toFile()
        val image = File(folder, "backgrounds").apply { mkdir() }.resolve("sky.png")
        // A real 4 by 4 PNG is served, so the downloaded copy can be compared by length.
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The api URL and the media URL (under media/) both point at this server, so the listing
        // and the download both reach it.
        TemplatesServer(folder).use { server ->
            prefs().edit().putString("api_base_url", server.baseUrl())
                .putString("backgrounds_media_base_url", server.baseUrl() + "media/").apply()
            val editor = TestSupport.start(CreateNotesActivity::class.java)
            editor.binding.titleEditor.setText("Sky")
            editor.binding.backgroundButton.performClick()
            TestSupport.waitFor(400) { editor.backgroundList.size == 2 }
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.backgroundRecycler)
            // Lays out the sheet's list so that position 1, the served image, has a view holder to
            // click.
            list.measure(0, 0); list.layout(0, 0, 720, 400)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The path is set only once the download has been written.
            TestSupport.waitFor(400) { editor.backgroundPath.isNotEmpty() }

            // Downloads land in a .background folder under the external files directory and keep
            // the served name.
            val stored = File(editor.getExternalFilesDir(null), ".background/sky.png")
            assertEquals(stored.absolutePath, editor.backgroundPath)
            assertEquals(image.length(), stored.length())
            // Back saves the new note. The test expects it at id 1, with the background file path
            // stored in its backgroundColor field.
            editor.onBackPressedDispatcher.onBackPressed()
            TestSupport.waitFor { NotesDatabase.getInstance(app).noteDao().getNoteById(1)?.backgroundColor != null }
            val saved = NotesDatabase.getInstance(app).noteDao().getNoteById(1)
            assertEquals(stored.absolutePath, saved.backgroundColor)

            // Reopens the editor in update mode with the saved note passed as JSON.
            val reopened = TestSupport.start(CreateNotesActivity::class.java, android.content.Intent(app, CreateNotesActivity::class.java)
                .putExtra("isUpdate", true).putExtra("notesList", Gson().toJson(saved)))
            // The stored path is loaded back as a bitmap drawable on the bottom panel.
            assertTrue(reopened.binding.panelBottom.background is BitmapDrawable)
        }
    }
}
