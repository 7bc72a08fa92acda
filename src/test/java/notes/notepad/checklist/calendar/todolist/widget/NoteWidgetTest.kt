/*
 * Follows one note widget from the launcher's configure step through the settings screen to a
 * drawn widget, and then to its locked form. A widget id created in Robolectric's AppWidgetManager
 * goes to AddWidgetActivity as EXTRA_APPWIDGET_ID. The picker returns that id with RESULT_OK and
 * starts WidgetSettingsActivity, whose Apply button writes the WidgetPrefs entries and draws the
 * title. An UPDATE_DELETE broadcast carrying a locked copy of the note then redraws the same id.
 */
package notes.notepad.checklist.calendar.todolist.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.TestSupport.waitFor
import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity
import notes.notepad.checklist.calendar.todolist.activity.WidgetSettingsActivity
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

/** A note widget added from the launcher's configure step, drawn by the provider, and shown locked. */
@RunWith(RobolectricTestRunner::class)
class NoteWidgetTest {
    private val app = TestSupport.app
    /**
     * The test reads widget views from this manager's shadow.
     */
    private val manager = AppWidgetManager.getInstance(app)

    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * This reads the title text from the view that the manager's shadow inflated for widget [id].
     */
    private fun title(id: Int) = shadowOf(manager).getViewFor(id).findViewById<TextView>(R.id.widget_title).text.toString()

    @Test
    fun aNotePickedInTheConfigureStepIsKeptAndDrawnAndShowsLockedOnceLocked() {
        NotesDatabase.getInstance(app).noteDao()
            .insert(MyNotes(title = "Groceries", notes = "Milk", date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None"))
        // The widget is bound to the NoteDisplayWidget provider with the note_widget layout, and
        // the new id is returned.
        val id = shadowOf(manager).createWidget(NoteDisplayWidget::class.java, R.layout.note_widget)

        // The launcher's configure intent; a tap on the note row picks it.
        val picker = start(AddWidgetActivity::class.java, Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        val list = picker.binding.list as RecyclerView
        waitFor { list.adapter!!.itemCount == 1 }
        // The list is measured and laid out at 1000 by 2000 so its view holders exist; before
        // layout, findViewHolderForAdapterPosition(0) gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.note_card_main).performClick()
        // These two checks are what the launcher needs from a configure step: an OK result
        // carrying the same widget id.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(id, shadowOf(picker).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))

        // Settings: Apply keeps the entry and draws the widget.
        val settings = start(WidgetSettingsActivity::class.java, shadowOf(picker).nextStartedActivity)
        // With no banner (ads off) the preview shows above the bottom panel, which stays at the foot.
        settings.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)); layout(0, 0, 720, 1280) }
        // The preview scroll must have a height above zero, and the bottom panel's lower edge must
        // equal its parent's height, which places it at the foot of the screen.
        val bottom = settings.findViewById<View>(R.id.ws_bottom)
        assertTrue(settings.findViewById<View>(R.id.ws_scroll).height > 0 && bottom.bottom == (bottom.parent as View).height)
        settings.binding.applyButton.performClick()
        TestSupport.idle()
        val store = app.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
        // widget_notes holds a JSON list, and the entry for this widget carries "widgetId":<id>.
        // The background is kept under its own WIDGET_BG_<id> key.
        assertTrue(store.getString("widget_notes", "")!!.contains("\"widgetId\":$id"))
        assertTrue(store.contains("WIDGET_BG_$id"))
        assertEquals("Groceries", title(id))

        // Locking the note re-draws the widget as locked.
        val locked = Gson().toJson(NotesDatabase.getInstance(app).noteDao().getNoteById(1).copy(isLock = true))
        app.sendBroadcast(Intent("UPDATE_DELETE").setClass(app, NoteDisplayWidget::class.java)
            .putExtra("appWidgetId", id).putExtra("EXTRA_NOTE_JSON", locked).putExtra("BACKGROUND_IMAGE", R.drawable.color_img10))
        TestSupport.idle()
        assertEquals(app.getString(R.string.widget_locked_note), title(id))
    }
}
