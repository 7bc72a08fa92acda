package notes.notepad.checklist.calendar.todolist.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.nio.file.Files
import localserver.TemplatesServer
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.app
import notes.notepad.checklist.calendar.todolist.TestSupport.prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class TemplatesTest {
    @After
    fun tearDown() = TestSupport.resetDatabase()

    @Test
    fun templatesComeFromTheServerAndATapOpensTheFilledEditor() {
        prefs().edit().putBoolean("checkkk", true).putBoolean("firstTimeLunch", true).apply()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val folder = Files.createTempDirectory("api").toFile()
        File(folder, "templates.json").writeText("""[{"id":"2","title":"Meeting notes","subtitle":"Agenda. Decisions",
            "type":"NOTE","date":"Template","backgroundColor":0,"subTitleType":"number"}]""")

        TemplatesServer(folder).use { server ->
            prefs().edit().putString("api_base_url", server.baseUrl()).apply()
            val screen = TestSupport.start(TemplatesActivity::class.java)
            TestSupport.waitFor { screen.templateList.size == 1 }
            val grid = screen.binding.recyclerView as RecyclerView
            grid.measure(0, 0); grid.layout(0, 0, 720, 4000)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(CreateNotesActivity::class.java.name, opened.component!!.className)
            val editor = TestSupport.start(CreateNotesActivity::class.java, opened)
            assertEquals("Meeting notes", editor.binding.titleEditor.text.toString())
        }
    }
}
