/*
 * Exercises the note widget's jobs after configuration, all through the app's screens and
 * broadcasts running under Robolectric. The jobs are the picker's filters, the empty picker's
 * editor shortcuts, pinning from the tutorial and from the note menus, the widget list's rows and
 * taps, following pin, edit and delete, and redrawing after boot and removal. Every test reads
 * results in two places: WidgetNoteStore's saved entries and the title view that the manager's
 * shadow inflates for a widget id. The helpers show, menu and picker drive the app the way a user
 * or the launcher would, and TestSupport.idle lets the queued broadcasts and work finish before
 * each check.
 */
package notes.notepad.checklist.calendar.todolist.widget

import android.app.Application
import android.appwidget.AppWidgetHostView
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.widget.WidgetNoteStore
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.TestSupport.waitFor
import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.WidgetTutorialActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The widget jobs past the configure step: picker rules, pinning, the list, taps, sync, boot, removal. */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    /**
     * The cast gives shadowOf(app) the application shadow, whose latestPopupWindow and
     * nextStartedActivity the test reads.
     */
    private val app = TestSupport.app as Application
    private val manager = AppWidgetManager.getInstance(app)
    private val dao get() = NotesDatabase.getInstance(app).noteDao()
    /**
     * A new WidgetNoteStore is built on every use, so each check reads whatever is saved at that
     * moment.
     */
    private val store get() = WidgetNoteStore(app)

    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * The tests count on the first insert getting id 1, as the getNoteById(1) calls show.
     */
    private fun note(title: String) = MyNotes(title = title, date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None")

    private fun newWidget() = shadowOf(manager).createWidget(NoteDisplayWidget::class.java, R.layout.note_widget)

    /**
     * These are the ids of placed widgets that belong to this provider. After each pin, the list
     * grows by one.
     */
    private fun placed() = manager.getAppWidgetIds(ComponentName(app, NoteDisplayWidget::class.java))

    private fun title(id: Int) = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_title).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Puts [json] on widget [id] the way the app's screens do (the provider's UPDATE_WIDGET). */
    private fun show(id: Int, json: String) {
        // The broadcast is addressed to the provider class. The idle that follows lets it be
        // received before the caller checks the widget.
        app.sendBroadcast(Intent("UPDATE_WIDGET").setClass(app, NoteDisplayWidget::class.java)
            .putExtra("appWidgetId", id).putExtra("EXTRA_NOTE_JSON", json).putExtra("BACKGROUND_IMAGE", R.drawable.color_img10))
        TestSupport.idle()
    }

    /**
     * The configure action and the widget id are what the launcher sends when a widget is added.
     */
    private fun picker(id: Int) = start(AddWidgetActivity::class.java,
        Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))

    /**
     * apply returns the view itself, so a call can be chained as list.layOut().
     */
    private fun View.layOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 2000)
    }

    /** Taps the "more" icon of the list's (by default the main screen's) row showing [title], then the popup entry [entry]. */
    private fun menu(main: MainActivity?, title: String, entry: Int, recycler: RecyclerView = main!!.binding.notesRecycler) {
        // Only attached child views are searched, so the row must be laid out. A row matches when
        // findViewsWithText finds the title somewhere inside it.
        fun row() = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        // Each failed check runs idle(1) and then counts as false, so the polling also gives the
        // list time to bind its rows.
        waitFor { row() != null || TestSupport.idle(1).let { false } }
        row()!!.findViewById<View>(R.id.note_icon_more).performClick()
        // The "more" icon opens a popup, and [entry] is the id of a view inside that popup's
        // content.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(entry).performClick()
    }

    @Test
    fun thePickerListsOnlyUnlockedNotesAndRefusesOneAlreadyOnAWidget() {
        dao.insert(note("Groceries"))
        dao.insert(note("Diary").copy(isLock = true))
        dao.insert(note("Packing").copy(type = NoteType.CHECKLIST))
        // Note 1 is already on widget 7, while the picker below is for widget 8.
        store.addWidgetNote(7, R.drawable.color_img10, Gson().toJson(dao.getNoteById(1)))

        val picker = picker(8)
        val list = picker.binding.list as RecyclerView
        // Only one of the three notes is listed: the locked Diary and the checklist Packing both
        // stay out, leaving Groceries.
        waitFor { list.adapter!!.itemCount == 1 }
        list.layOut()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.note_card_main).performClick()
        assertEquals(app.getString(R.string.note_already_added), toast())
        // After the refusal no settings screen is started.
        assertNull(shadowOf(picker).nextStartedActivity)
    }

    @Test
    fun anEmptyPickerOpensTheEditorForANoteAChecklistOrADrawing() {
        val picker = picker(8)
        val empty = picker.includeWithBtnBinding
        // With no notes in the database, the picker shows its empty layout.
        waitFor { (empty.emptyLayout as View).visibility == View.VISIBLE }

        (empty.thirdButton as View).performClick()
        // Each nextStartedActivity call takes the next queued intent, so the three reads below
        // match the three clicks in order.
        val note = shadowOf(picker).nextStartedActivity
        assertEquals(CreateNotesActivity::class.java.name, note.component!!.className)
        (empty.menu as View).performClick()
        assertTrue(shadowOf(picker).nextStartedActivity.getBooleanExtra("checkLayout", false))
        (empty.image as View).performClick()
        assertTrue(shadowOf(picker).nextStartedActivity.getBooleanExtra("addDrawing", false))
        // Starting the first intent checks that the editor opens from what the picker sent.
        start(CreateNotesActivity::class.java, note)
    }

    @Test
    fun theTutorialScreenPinsAWidgetThatWaitsForANote() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        start(WidgetTutorialActivity::class.java).binding.addButton.performClick()
        TestSupport.idle() // Robolectric's launcher places the widget and sends the pin callback
        val id = placed().single()

        // A widget pinned from the tutorial has a saved entry with an empty noteJson, and it shows
        // the add-note prompt.
        assertEquals("", store.getAllWidgetNotes().single { it.widgetId == id }.noteJson)
        assertEquals(app.getString(R.string.widget_add_note), title(id))
        assertEquals(app.getString(R.string.widget_added_to_home), toast())
    }

    @Test
    fun addToWidgetFromTheNoteMenuPinsOneAndPutsTheNoteOnIt() {
        dao.insert(note("Groceries"))
        dao.insert(note("Recipes"))
        // The date is today's start of day in epoch milliseconds, and this is the note the
        // calendar step below looks for.
        dao.insert(note("Dentist").copy(date = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()))
        val main = start(MainActivity::class.java)
        menu(main, "Groceries", R.id.menu_widget)
        // Pin requests are not supported at first, so this attempt gives the toast below and
        // places nothing.
        assertEquals(app.getString(R.string.pinning_is_not_supported_on_this_launcher_hhh), toast())

        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        menu(main, "Groceries", R.id.menu_widget)
        TestSupport.idle() // placed by the launcher; the note is put on it 2 s later
        assertEquals("Groceries", title(placed().single()))
        assertEquals(app.getString(R.string.widget_has_been_added_eee), toast())

        // Asking again for a note already on a widget updates that widget; the count of three
        // below shows no extra widget was placed.
        menu(main, "Groceries", R.id.menu_widget)
        assertEquals(app.getString(R.string.widget_has_been_updated_ggg), toast())

        // A second note pinned, from Main's and then from the calendar's menu, gets a widget of its own.
        menu(main, "Recipes", R.id.menu_widget)
        TestSupport.idle()
        val calendar = start(CalendarActivity::class.java)
        // With main set to null, the row is searched in the calendar's list instead of the main
        // screen's.
        menu(null, "Dentist", R.id.menu_widget, calendar.binding.contentView as RecyclerView)
        TestSupport.idle()
        // The widgets are listed in the order they were pinned, and each shows its own note.
        assertEquals(listOf("Groceries", "Recipes", "Dentist"), placed().map { title(it) })
        assertEquals(3, store.getAllWidgetNotes().size)
    }

    @Test
    fun theWidgetListsTheNoteLinesAndATapOpensTheNoteOrItsLock() {
        // The HTML is flattened into rows. A <p> becomes a plain line and each <li> gets a "• "
        // prefix, so this note gives "Milk", "• Eggs" and "• Bread".
        dao.insert(note("Groceries").copy(notes = "<p>Milk</p><ul><li>Eggs</li><li>Bread</li></ul>"))
        val id = newWidget()
        val json = Gson().toJson(dao.getNoteById(1))

        // Drawn inside a launcher's host view, the list binds the widget's RemoteViewsService;
        // Robolectric's list adapter never asks the factory for its first load, so the test does.
        val host = AppWidgetHostView(app).apply { addView(shadowOf(manager).getViewFor(id)) }
        show(id, json)
        val list = host.findViewById<ListView>(R.id.widget_list)
        // mRemoteAdapter is a private field of AbsListView, read by reflection to get the service
        // intent that the widget bound to the list.
        val remote = AbsListView::class.java.getDeclaredField("mRemoteAdapter").apply { isAccessible = true }.get(list)!!
        val service = remote.javaClass.getMethod("getRemoteViewsServiceIntent").invoke(remote) as Intent
        // The factory's onCreate and onDataSetChanged are called by hand before rows are read.
        val rows = Robolectric.setupService(WidgetService::class.java).onGetViewFactory(service).apply { onCreate(); onDataSetChanged() }
        assertEquals(listOf("Milk", "• Eggs", "• Bread"),
            (0 until rows.count).map { rows.getViewAt(it).apply(app, list).findViewById<TextView>(R.id.tvNote).text.toString() })

        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.widget_root).performClick()
        TestSupport.idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CreateNotesActivity::class.java.name, opened.component!!.className)
        // The tap passes on exactly the JSON that show() put on the widget, along with the
        // background it was given.
        assertEquals(json, opened.getStringExtra("notesList"))
        assertEquals(R.drawable.color_img10, opened.getIntExtra("backgroundResId", 0))

        // The same note, now locked, is sent to the same widget, so the tap below opens the lock
        // screen instead of the editor.
        show(id, Gson().toJson(dao.getNoteById(1).copy(isLock = true)))
        shadowOf(manager).getViewFor(id).findViewById<View>(R.id.widget_root).performClick()
        TestSupport.idle()
        assertEquals(NotesLockActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theWidgetFollowsItsNoteThroughPinEditAndDelete() {
        dao.insert(note("Groceries"))
        val id = newWidget()
        show(id, Gson().toJson(dao.getNoteById(1)))
        val main = start(MainActivity::class.java)

        menu(main, "Groceries", R.id.menu_pin)
        TestSupport.idle()
        // Pinning from the main menu rewrites the widget's stored JSON so that isPin becomes true.
        assertTrue(store.getAllWidgetNotes().single().noteJson.contains("\"isPin\":true"))

        // Opening the note carries the widget's background; an edit there redraws the widget.
        val row = main.binding.notesRecycler.getChildAt(0)
        row.findViewById<View>(R.id.note_card_main).performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(id, open.getIntExtra("appWidgetId", -1))
        // The editor receives the widget id and the background saved under WIDGET_BG_<id>.
        assertEquals(store.preferences.getInt("WIDGET_BG_$id", 0), open.getIntExtra("backgroundResId", 0))
        val editor = start(CreateNotesActivity::class.java, open)
        editor.binding.titleEditor.setText("Shopping")
        // Going back from the editor saves the new title and redraws the widget.
        editor.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle()
        assertEquals("Shopping", title(id))

        menu(main, "Shopping", R.id.menu_delete)
        // Deleting asks for confirmation, and okButton accepts it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okButton).performClick()
        TestSupport.idle()
        // A deleted note leaves its widget showing the add-note prompt again.
        assertEquals(app.getString(R.string.widget_add_note), title(id))
    }

    @Test
    fun afterBootTheWidgetsAreRedrawnAndARemovedOneLosesItsEntry() {
        dao.insert(note("Groceries"))
        val id = newWidget()
        // The entry is written straight to the store with no broadcast, so the widget still shows
        // the prompt.
        store.addWidgetNote(id, R.drawable.color_img10, Gson().toJson(dao.getNoteById(1)))
        assertEquals(app.getString(R.string.widget_add_note), title(id))

        // This broadcast has no target class set; after it, the saved entry is drawn on the
        // widget.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        TestSupport.idle()
        assertEquals("Groceries", title(id))

        // When the launcher removes a widget, the provider drops that widget's saved entry.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, NoteDisplayWidget::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        TestSupport.idle()
        assertTrue(store.getAllWidgetNotes().isEmpty())
    }
}
