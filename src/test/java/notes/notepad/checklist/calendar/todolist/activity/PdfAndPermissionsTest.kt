/*
 * Drives MainActivity through a note row's overflow popup and checks three results: a PDF export
 * handed to the print service, a reminder that first asks for notification access, and pinning a
 * note on a home-screen widget. Two Robolectric shadows replace platform pieces. LoadingWebView
 * records each HTML page that is loaded and reports it finished at once, and RecordingPrintManager
 * records each print job's name. Both write into the companion's lists, which returningUser clears
 * before every test. Each test seeds the database, starts the activity and opens a popup entry
 * through menu, then asserts on the recorded pages and jobs, dialogs, started intents or stored
 * preferences.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.appwidget.AppWidgetManager
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/** The row popup's PDF export (print service), notification-permission prompt and put-on-widget. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfAndPermissionsTest.LoadingWebView::class, PdfAndPermissionsTest.RecordingPrintManager::class])
class PdfAndPermissionsTest {
    /** Robolectric's WebView never finishes a page and has no print adapter: finish it and hand one out. */
    @Implements(WebView::class)
    class LoadingWebView : ShadowWebView() {
        /**
         * Robolectric injects the real WebView here, so onPageFinished can be called with the view
         * the app created.
         */
        @RealObject lateinit var view: WebView

        /**
         * Keeps ShadowWebView's own handling, then records the HTML and calls the installed
         * client's onPageFinished straight away. Export code that waits for the page to finish
         * therefore goes on at once. A null page makes data!! throw, and a client must be set
         * before loading, because it is read from the shadow.
         */
        @Implementation
        override fun loadDataWithBaseURL(base: String?, data: String?, mime: String?, enc: String?, history: String?) {
            super.loadDataWithBaseURL(base, data, mime, enc, history)
            pages += data!!
            webViewClient.onPageFinished(view, "about:blank")
        }

        /**
         * Hands out an adapter whose layout and write callbacks do nothing; RecordingPrintManager
         * keeps only the job name, so no page is ever laid out or written.
         */
        @Implementation
        fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(a: PrintAttributes?, b: PrintAttributes?, c: CancellationSignal?, d: LayoutResultCallback?, e: android.os.Bundle?) {}
            override fun onWrite(p: Array<out PageRange>?, f: ParcelFileDescriptor?, c: CancellationSignal?, w: WriteResultCallback?) {}
        }
    }

    /** Robolectric has no print service: record the jobs handed to it. */
    @Implements(PrintManager::class)
    class RecordingPrintManager {
        /**
         * Adds the job name to jobs and gives the caller a null PrintJob.
         */
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs += name }
    }

    /**
     * Static lists, because Robolectric creates the shadow instances and the tests cannot reach
     * them. Being static, they keep their entries across tests unless cleared.
     */
    companion object {
        val pages = mutableListOf<String>()
        val jobs = mutableListOf<String>()
    }

    /**
     * Fetched from NotesDatabase.getInstance on each use rather than held in a field.
     */
    private val db get() = NotesDatabase.getInstance(TestSupport.app)

    @Before
    fun returningUser() {
        TestSupport.returningUser()
        // Clearing both lists lets pages.single() and the jobs equality see only this test's
        // export.
        pages.clear(); jobs.clear()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * A plain note in category 1 with no alarm repeat and a time equal to its id. Tests copy it to
     * add content or to change the type.
     */
    private fun note(id: Long, title: String) =
        MyNotes(id = id, title = title, date = 1, time = id, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None")

    /** Taps the "more" icon of the row showing [title] and then the popup entry [entry]. */
    private fun menu(main: MainActivity, title: String, entry: Int) {
        val recycler = main.binding.notesRecycler
        // Picks the first laid-out child whose view tree holds a view with the title.
        // FIND_VIEWS_WITH_TEXT matches text that contains it, ignoring case, so a title must not
        // be part of another row's text.
        fun row() = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { ArrayList<View>().also { list -> it.findViewsWithText(list, title, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        TestSupport.waitFor { row() != null } // the list comes from the database off the main thread
        // The entry is then looked up in the latest popup window the application shadow saw, which
        // must be the popup this click just opened.
        row()!!.findViewById<View>(R.id.note_icon_more).performClick()
        shadowOf(TestSupport.app as android.app.Application).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
        // Runs queued main-thread work so the entry's dialogs, intents and export start before the
        // caller asserts.
        TestSupport.idle()
    }

    @Test
    fun aNoteIsExportedAsPdfFromTheRowPopupThroughThePrintService() {
        // Stores an HTML body and one link, so the page can be checked for both the text and the
        // link markup.
        db.noteDao().insert(note(1, "Minutes").copy(notes = "<p>Budget approved</p>", linkAdd = arrayListOf("https://example.org")))
        val main = start(MainActivity::class.java)

        menu(main, "Minutes", R.id.menu_pdf)
        // The export finishes asynchronously, so the test waits until a job is recorded.
        TestSupport.waitFor { jobs.isNotEmpty() }
        // Exactly one job, named for a plain note; the checklist export uses a different job name.
        assertEquals(listOf("MyNotes Document"), jobs)
        assertTrue(pages.single().contains("Minutes") && pages.single().contains("Budget approved"))
        // The link is listed with its icon.
        assertTrue(pages.single().contains(Regex("<img src=\"data:image/png;base64,[^\"]+\"[^>]*/><a href=\"https://example.org\"")))
        // The latest dialog must no longer be showing once the job has been handed to the print
        // service.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aChecklistIsExportedAsPdfWithItsItems() {
        // One checked and one unchecked item; both must appear on the exported page.
        db.noteDao().insert(note(1, "Packing").copy(type = NoteType.CHECKLIST, checklist = listOf(CheckItem("Tent", true), CheckItem("Stove", false))))
        val main = start(MainActivity::class.java)

        menu(main, "Packing", R.id.menu_pdf)
        TestSupport.waitFor { jobs.isNotEmpty() }
        assertEquals(listOf("Checklist Document"), jobs)
        assertTrue(pages.single().contains("Tent") && pages.single().contains("Stove"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun withoutTheNotificationGrantAReminderAsksForItFirst() {
        db.noteDao().insert(note(1, "Call mum"))
        val main = start(MainActivity::class.java)

        menu(main, "Call mum", R.id.menu_reminder)
        // Without the notification grant, the reminder entry shows a dialog, and its label_caption
        // view is tapped to go on.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.label_caption).performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(main.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // No alarm is scheduled while the grant is missing.
        assertTrue(shadowOf(main.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }

    @Test
    fun theRowPopupPinsTheNoteOnAHomeScreenWidget() {
        val manager = AppWidgetManager.getInstance(TestSupport.app)
        // Without this flag the shadow reports pinning as unsupported.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        db.noteDao().insert(note(1, "Groceries"))
        val main = start(MainActivity::class.java)

        menu(main, "Groceries", R.id.menu_widget)
        // Several idle passes let the pin request and the callbacks that follow it run.
        TestSupport.idle(3)
        // single() asserts that this widget provider has exactly one id, the one just pinned.
        val id = manager.getAppWidgetIds(android.content.ComponentName(main, notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget::class.java)).single()
        // Widget notes are kept as JSON text in WidgetPrefs. Only substrings are checked, so the
        // test depends on the widgetId key and the title, not on the layout of the JSON.
        val store = main.getSharedPreferences("WidgetPrefs", 0).getString("widget_notes", "")!!
        assertTrue(store.contains("\"widgetId\":$id") && store.contains("Groceries"))
        assertEquals(main.getString(R.string.widget_has_been_added_eee), ShadowToast.getTextOfLatestToast())
    }
}
