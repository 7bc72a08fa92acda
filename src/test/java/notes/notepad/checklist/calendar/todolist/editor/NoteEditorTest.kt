/*
 * Drives the note editor, CreateNotesActivity, under Robolectric and checks what reaches the
 * database, broadcasts, alarms, notifications and started intents. Each test sets up its starting
 * state with the helpers below, such as a stored note, a placed widget or granted permissions. It
 * then opens the editor the way the main list does, with an update intent carrying the note as
 * Gson JSON, or as a new note in category 1. After acting on the editor's views, it leaves through
 * the back dispatcher or a sheet action and reads the results back. @After resets the database, so
 * each test starts from an empty note table.
 */
package notes.notepad.checklist.calendar.todolist.editor

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.speech.RecognizerIntent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.notes.ui2.ImageItemViewHolder
import app.widget.WidgetNoteStore
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.nextStarted
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.TestSupport.waitFor
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** The note editor's own jobs: edit, format, dictate, category, more-sheet actions, reminder, leave. */
@RunWith(RobolectricTestRunner::class)
class NoteEditorTest {
    private val app = TestSupport.app
    /**
     * A getter, so each use asks NotesDatabase.getInstance again rather than keeping one instance
     * across the reset in tearDown.
     */
    private val db get() = NotesDatabase.getInstance(app)

    @Before
    fun returningUser() {
        TestSupport.returningUser()
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /**
     * Inserts a plain note in category 1 with no repeat, then returns a copy with id 1, the id the
     * freshly reset table is expected to give its first row. That way the editor opened on it
     * updates that row instead of adding one.
     */
    private fun stored(title: String = "Trip", body: String = "Pack the tent") = MyNotes(
        title = title, notes = body, date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None"
    ).also { db.noteDao().insert(it) }.copy(id = 1)

    /** The editor opened on a stored note, as the main list opens it. */
    private fun open(note: MyNotes) = start(CreateNotesActivity::class.java,
        Intent(app, CreateNotesActivity::class.java).putExtra("isUpdate", true).putExtra("notesList", Gson().toJson(note)))

    /**
     * Opens the editor for a new note: isUpdate is false and the target category is given as
     * categoryId 1.
     */
    private fun new() = start(CreateNotesActivity::class.java,
        Intent(app, CreateNotesActivity::class.java).putExtra("isUpdate", false).putExtra("categoryId", 1))

    /**
     * Leaves the way the system back key does, then idles so the work done on leaving is finished
     * before the test reads anything.
     */
    private fun leave(editor: CreateNotesActivity) {
        editor.onBackPressedDispatcher.onBackPressed()
        TestSupport.idle()
    }

    /** Opens the more sheet and taps the entry [id], a row of its own with its word. */
    private fun more(editor: CreateNotesActivity, id: Int): View {
        editor.binding.moreButton.performClick()
        // The sheet opened by the more button is taken as the latest dialog, so no other dialog
        // may open between the click and this line.
        val sheet = ShadowDialog.getLatestDialog()
        TestSupport.sheetRow(sheet, id).performClick()
        TestSupport.idle()
        return sheet.window!!.decorView
    }

    /** Taps the row at [position] of a list shown in a sheet or popup (laid out first). */
    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        // Before its first layout the RecyclerView has bound no holders, and
        // findViewHolderForAdapterPosition returns null. So it is measured and laid out at exactly
        // 2000 by 2000 pixels, and a position outside the laid-out rows fails on the !!.
        measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 2000, 2000)
        return findViewHolderForAdapterPosition(position)!!
    }

    /** Taps the toolbar's Bold toggle. */
    private fun bold(editor: CreateNotesActivity) = (editor.binding.areToolbar.getChildAt(0) as ViewGroup).getChildAt(0).performClick()

    /** The words the saved HTML [html] puts in bold. */
    private fun boldIn(html: String) = Regex("<b>(.*?)</b>").findAll(html).map { it.groupValues[1].replace(Regex("<[^>]*>"), "") }.toList()

    /** A note widget placed on the home screen showing [note]; its id. */
    private fun widgetOf(note: MyNotes): Int =
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(NoteDisplayWidget::class.java, R.layout.note_widget)
            .also { WidgetNoteStore(app).addWidgetNote(it, R.drawable.wd_background, Gson().toJson(note)) }

    /**
     * The edited title must overwrite row 1 rather than add a second row. An UPDATE_WIDGET
     * broadcast naming the widget placed on that note must then make the widget draw the new
     * title.
     */
    @Test
    fun aNoteTappedInTheMainListIsUpdatedByIdAndItsWidgetRefreshed() {
        val widget = widgetOf(stored())
        val main = start(MainActivity::class.java)
        val list = main.binding.notesRecycler
        val row = list.getChildAt(0)
        // A DOWN then an UP at the first row's centre, 50 ms apart, are dispatched to the list
        // itself, so the tap goes through the list's own touch handling.
        val down = SystemClock.uptimeMillis()
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        TestSupport.idle()

        // The intent the tap started, with whatever extras the main list put in it, is used to
        // start a real editor.
        val editor = start(CreateNotesActivity::class.java, shadowOf(main).nextStartedActivity)
        editor.binding.titleEditor.setText("Trip to the lake")
        leave(editor)

        // An empty search lists every note; exactly one pair (1, new title) shows the note was
        // updated by id.
        assertEquals(listOf(1L to "Trip to the lake"), db.noteDao().searchNotes("").map { it.id to it.title })
        // The last UPDATE_WIDGET broadcast is used. Its appWidgetId defaults to -1 when absent,
        // which cannot match the widget id.
        val update = shadowOf(app as android.app.Application).broadcastIntents.last { it.action == "UPDATE_WIDGET" }
        assertEquals(widget, update.getIntExtra("appWidgetId", -1))
        val drawn = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById<TextView>(R.id.widget_title)
        assertEquals("Trip to the lake", drawn.text.toString())
    }

    @Test
    fun theToolbarAndTheTextSheetStylesAreSaved() {
        val editor = new()
        editor.binding.titleEditor.setText("Styled")
        editor.binding.editor.setText("Post the letter")
        // Selecting 0 to 4 in "Post the letter" covers "Post". The cursor then goes to 15, the
        // end, and " today" is typed there to check that text added after the bold word stays
        // plain.
        editor.binding.editor.setSelection(0, 4)
        bold(editor)
        editor.binding.editor.setSelection(15)
        editor.binding.editor.text!!.insert(15, " today")

        editor.binding.textButton.performClick()
        val sheet = editor.textDialogBinding
        sheet.ivLargeSize.performClick()
        (sheet.colorRecycler.row(1) as ImageItemViewHolder).imageView.performClick()
        // Colour row 1 and font row 2 are the second and third entries; the assertions below give
        // what each must store.
        sheet.fontRecycler.row(2).itemView.performClick()
        leave(editor)

        val saved = db.noteDao().searchNotes("Styled").single()
        // The saved HTML is the assertion message, so a failure shows what was stored.
        assertEquals(saved.notes, listOf("Post"), boldIn(saved.notes!!))
        assertEquals(34, saved.headerFontSize)
        assertEquals("#EF5267", saved.textColor)
        assertEquals(R.font.allura to "Allura", saved.fontStyle to saved.fontName)
    }

    /**
     * In "Buy eggs today", "eggs" (4 to 8) is bolded and the cursor is left at 14, the end.
     * Dictated text must land at the cursor, and only "eggs" may be bold in the saved HTML.
     */
    @Test
    fun dictationIsInsertedAtTheCursorAndStaysPlainAfterAStyledWord() {
        val editor = new()
        editor.binding.editor.setText("Buy eggs today")
        editor.binding.editor.setSelection(4, 8)
        bold(editor)
        editor.binding.editor.setSelection(14)
        editor.binding.micButton.performClick()

        // The mic button starts speech recognition for a result. The same request intent is then
        // answered with RESULT_OK and an EXTRA_RESULTS list holding the spoken text.
        val asked = shadowOf(editor).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
        val spoken = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(" and bread"))
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, spoken)
        assertEquals("Buy eggs today and bread", editor.binding.editor.text.toString())
        leave(editor)
        val saved = db.noteDao().searchNotes("").single().notes!!
        assertEquals(saved, listOf("eggs"), boldIn(saved))
    }

    @Test
    fun aCategoryIsPickedFromThePopupOrAddedThere() {
        // Work is inserted before the editor opens, so the popup lists it.
        db.categoryDao().insert(CategoryName(title = "Work"))
        val editor = new()
        editor.binding.titleEditor.setText("Standup")
        editor.binding.categoryLayout.performClick()
        val popup = shadowOf(app as android.app.Application).latestPopupWindow.contentView
        val list = popup.findViewById<RecyclerView>(R.id.recyclerview)
        // Every adapter position is laid out through row, and the first item view containing the
        // text Work is kept, so the test does not depend on Work's position.
        val work = (0 until list.adapter!!.itemCount).map { list.row(it).itemView }
            .first { ArrayList<View>().also { found -> it.findViewsWithText(found, "Work", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        work.performClick()
        assertEquals("Work", editor.binding.tvCategoryName.text.toString())

        editor.binding.categoryLayout.performClick()
        shadowOf(app as android.app.Application).latestPopupWindow.contentView.findViewById<View>(R.id.option_add).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.window!!.decorView.touchables.filterIsInstance<EditText>().single().setText("Home")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        // Only the existence of a Home row is checked; the note keeps Work, as the last assertion
        // shows.
        db.query("SELECT id FROM category WHERE title = ?", arrayOf("Home")).use { assertTrue(it.moveToFirst()) }

        leave(editor)
        // The id is looked up rather than assumed, so the check holds whatever ids the other
        // categories took.
        val workId = db.query("SELECT id FROM category WHERE title = ?", arrayOf("Work")).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(workId, db.noteDao().searchNotes("Standup").single().categoryId)
    }

    /**
     * All three rows are tapped on one open sheet. With no notes PIN yet, the lock row must open
     * SetPinLockActivity. Once myPassword holds a PIN, leaving must store pin, archive and lock
     * together.
     */
    @Test
    fun pinArchiveAndLockFromTheMoreSheetAreSavedAndLockWithoutAPinAsksForOne() {
        val editor = open(stored())
        editor.binding.moreButton.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        TestSupport.sheetRow(sheet, R.id.section_f).performClick()
        TestSupport.sheetRow(sheet, R.id.section_b).performClick()
        TestSupport.sheetRow(sheet, R.id.section_e).performClick()
        assertEquals(SetPinLockActivity::class.java.name, nextStarted(editor))

        TestSupport.prefs().edit().putString("myPassword", "1234").apply()
        leave(editor)
        val saved = db.noteDao().getNoteById(1)
        assertTrue(saved.isPin && saved.isArchived && saved.isLock)
    }

    @Test
    fun aReminderSetFromTheEditorIsScheduledAndCanBeRemoved() {
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val editor = open(stored())
        val alarms = shadowOf(editor.getSystemService(AlarmManager::class.java))

        more(editor, R.id.section_a)
        editor.addReminderBinding.nextButton.performClick()
        TestSupport.repeatEveryDayCancelledThenApplied(editor.addReminderBinding)
        editor.addReminderBinding.saveButton.performClick()
        TestSupport.idle()
        val alarm = alarms.scheduledAlarms.single()
        // The alarm's PendingIntent is unwrapped to the intent it was made from; its target class
        // and repeatType extra are compared as a pair.
        assertEquals(AlertReceiver::class.java.name to "Every day", shadowOf(alarm.operation).savedIntent.let { it.component!!.className to it.getStringExtra("repeatType") })
        // Polls until the note row holds the alarm's trigger time in milliseconds, as a string,
        // together with the daily repeat.
        waitFor { db.noteDao().getNoteById(1).let { it.reminderDateTime == alarm.triggerAtTime.toString() && it.alarmRepeatType == "Every day" } }

        more(editor, R.id.section_a)
        // Removing must cancel the alarm at once. The cleared reminder fields are checked only
        // after leaving has saved the note.
        editor.addReminderBinding.removeButton.performClick()
        TestSupport.idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        leave(editor)
        assertNull(db.noteDao().getNoteById(1).reminderDateTime)
        assertEquals("None", db.noteDao().getNoteById(1).alarmRepeatType)
    }

    /**
     * With neither grant, the reminder flow must first request POST_NOTIFICATIONS, then pass
     * through the exact-alarm setting, before any alarm is scheduled.
     */
    @Test
    fun withoutTheNotificationAndExactAlarmGrantsTheReminderAsksForThemFirst() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val editor = open(stored())
        val alarms = shadowOf(editor.getSystemService(AlarmManager::class.java))

        more(editor, R.id.section_a)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_caption).performClick()
        val asked = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric does not answer the request on its own, so the grant is applied and the
        // result is delivered by hand with the recorded request code.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        editor.addReminderBinding.nextButton.performClick()
        editor.addReminderBinding.saveButton.performClick()
        TestSupport.exactAlarmGrantedInSettings(editor, R.id.label_caption)
        waitFor { db.noteDao().getNoteById(1).reminderDateTime == alarms.scheduledAlarms.single().triggerAtTime.toString() }
    }

    @Test
    fun theNoteIsSharedAsTextAndDeletedAfterConfirming() {
        val note = stored()
        widgetOf(note)
        val notifications = app.getSystemService(NotificationManager::class.java)
        // A notification is posted first so the delete can be seen clearing it.
        notifications.notify(1, Notification.Builder(app, "reminder").setSmallIcon(R.drawable.wd_background).build())
        val editor = open(note)

        more(editor, R.id.section_c)
        // The started activity is a chooser, and its EXTRA_INTENT holds the ACTION_SEND intent.
        val shared = shadowOf(editor).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // Only the start is checked: the title, a newline, then the body.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Trip\nPack the tent"))

        more(editor, R.id.section_d)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        waitFor { db.deletedNotesDao().isNoteInDeletedNotes(1) }
        assertNull(db.noteDao().getNoteById(1))
        // findWidgetIdForNote gives -1 when no widget is stored for note 1.
        assertEquals(-1, WidgetNoteStore(app).findWidgetIdForNote(1))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(editor.isFinishing)
    }

    /**
     * The save button must return RESULT_OK with the new row's id as noteId and finish. An
     * untouched new note must only finish on leaving and add no row, so exactly one note remains.
     */
    @Test
    fun leavingReturnsTheSavedNoteAndAnEmptyNoteOnlyCloses() {
        val editor = new()
        editor.binding.titleEditor.setText("Tick")
        editor.binding.saveButton.performClick()
        TestSupport.idle()
        val saved = db.noteDao().searchNotes("Tick").single()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals(saved.id, shadowOf(editor).resultIntent.getLongExtra("noteId", -1))
        assertTrue(editor.isFinishing)

        val empty = new()
        leave(empty)
        assertTrue(empty.isFinishing)
        assertEquals(1, db.noteDao().searchNotes("").size)
    }
}
