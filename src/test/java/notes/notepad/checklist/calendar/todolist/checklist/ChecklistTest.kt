package notes.notepad.checklist.calendar.todolist.checklist

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.NetworkCapabilities
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import java.io.File
import java.nio.file.Files
import java.util.Calendar
import localserver.TemplatesServer
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.app
import notes.notepad.checklist.calendar.todolist.TestSupport.nextStarted
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The checklist screen on a saved checklist: rows, the more sheet, categories, reminders, delete. */
@RunWith(RobolectricTestRunner::class)
class ChecklistTest {
    private val db get() = NotesDatabase.getInstance(app)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun returningUser() {
        TestSupport.returningUser()
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    @After
    fun tearDown() = TestSupport.resetDatabase()

    /** Stores a checklist and opens it as the lists do (isUpdate with the note's JSON). */
    private fun open(vararg rows: String): CheckListActivity {
        val note = MyNotes(id = 7, title = "Trip", date = 11, time = 22, type = NoteType.CHECKLIST, categoryId = 1,
            fontStyle = 3, fontName = "Mono", reminderId = "r-7", alarmRepeatType = "None", checklist = rows.map { CheckItem(it, false) })
        db.noteDao().insert(note)
        screen = Robolectric.buildActivity(CheckListActivity::class.java, Intent(app, CheckListActivity::class.java)
            .putExtra("isUpdate", true).putExtra("notesList", Gson().toJson(note))).setup()
        TestSupport.idle()
        return screen.get()
    }

    private lateinit var screen: ActivityController<CheckListActivity>

    private fun row(cl: CheckListActivity, position: Int): View {
        val list = cl.binding.checkListRecycler
        TestSupport.idle(0)
        list.measure(0, 0); list.layout(0, 0, 720, 2000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the more sheet and taps its entry [section], a row of its own with its word. */
    private fun more(cl: CheckListActivity, section: Int) {
        cl.binding.backButton.performClick()
        TestSupport.sheetRow(ShadowDialog.getLatestDialog(), section).performClick()
        TestSupport.idle()
    }

    private fun setReminder(cl: CheckListActivity) {
        more(cl, R.id.section_a)
        cl.addReminderBinding.rootLayout.findViewById<View>(R.id.reminder_next).performClick()
        cl.addReminderBinding.saveButton.performClick()
        TestSupport.idle()
    }

    @Test
    fun aChecklistTemplateFromTheServerOpensFilledAndIsSavedAsANewChecklist() {
        TestSupport.online()
        val folder = Files.createTempDirectory("api").toFile()
        File(folder, "templates.json").writeText("""[{"id":"3","title":"Packing list","subtitle":"","type":"CHECKLIST","date":"Template",
            "backgroundColor":0,"subTitleType":"check","checklist":[{"title":"Passport","checked":false}]}]""")
        val opened = TemplatesServer(folder).use { server ->
            TestSupport.prefs().edit().putString("api_base_url", server.baseUrl()).apply()
            val screen = TestSupport.start(TemplatesActivity::class.java)
            TestSupport.waitFor(400) { screen.templateList.size == 1 }
            val grid = screen.binding.recyclerView as RecyclerView
            grid.measure(0, 0); grid.layout(0, 0, 720, 4000)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(screen).nextStartedActivity
        }
        val cl = TestSupport.start(CheckListActivity::class.java, opened)
        cl.binding.saveButton.performClick()
        TestSupport.idle()

        val saved = db.noteDao().searchNotes("Packing list").single()
        assertEquals(NoteType.CHECKLIST, saved.type)
        assertEquals("Passport", saved.checklist!!.first().title)
    }

    @Test
    fun editedRowsAreSavedIntoTheSameChecklist() {
        val cl = open("Tent", "Map")
        row(cl, 0).findViewById<EditText>(R.id.note).setText("Tent poles") // typing keeps one blank row at the end
        row(cl, 0).findViewById<CheckBox>(R.id.cb_item).performClick()
        assertTrue(row(cl, 0).findViewById<EditText>(R.id.note).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        row(cl, 1).findViewById<View>(R.id.image_remove).performClick()
        cl.binding.actionText.performClick()
        assertEquals(3, cl.binding.checkListRecycler.adapter!!.itemCount)
        cl.binding.saveButton.performClick()
        TestSupport.idle()

        val saved = db.noteDao().getNoteById(7)
        assertEquals(listOf(11L, 22L, 3, "Mono", "r-7"), listOf(saved.date, saved.time, saved.fontStyle, saved.fontName, saved.reminderId))
        assertEquals(listOf("Tent poles" to true, "" to false, "" to false), saved.checklist!!.map { it.title to it.checked })
        assertTrue(cl.isFinishing)
    }

    @Test
    fun theMoreSheetPinsArchivesAndLocksAfterAskingForAPin() {
        val cl = open("Tent")
        more(cl, R.id.section_f)
        more(cl, R.id.section_b)
        more(cl, R.id.section_e)
        assertEquals(SetPinLockActivity::class.java.name, nextStarted(cl))
        cl.binding.saveButton.performClick()
        TestSupport.idle()

        val saved = db.noteDao().getNoteById(7)
        assertTrue(saved.isPin && saved.isArchived && saved.isLock)
    }

    @Test
    fun leavingThePinScreenWithoutAPinUndoesTheLockOnReturn() {
        val cl = open("Tent")
        more(cl, R.id.section_e)
        val pin = Robolectric.buildActivity(SetPinLockActivity::class.java, shadowOf(cl).nextStartedActivity).setup().get()
        pin.onBackPressedDispatcher.onBackPressed()
        screen.pause().resume()
        cl.binding.saveButton.performClick()
        TestSupport.idle()
        assertFalse(db.noteDao().getNoteById(7).isLock)
    }

    @Test
    fun theCategoryPopupAddsACategoryAndPicksItAndTheCategoryDialogListsThemAndPicksOne() {
        val cl = open("Tent")
        cl.binding.fabButton.performClick()
        val popup = { shadowOf(app as Application).latestPopupWindow.contentView }
        popup().findViewById<View>(R.id.option_add).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.add_category_edit).setText("Holidays")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.add_category_save).performClick()
        TestSupport.idle()

        cl.binding.fabButton.performClick()
        TestSupport.idle()
        val list = popup().findViewById<RecyclerView>(R.id.recyclerview)
        list.measure(0, 0); list.layout(0, 0, 720, 2000)
        val position = (0 until list.adapter!!.itemCount).first { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewsWith("Holidays") }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertEquals("Holidays", cl.binding.titleView.text.toString())
        more(cl, R.id.section_c) // the sheet's category dialog lists the categories and a pick is the checklist's
        val dialog = ShadowDialog.getLatestDialog()
        val rows = TestSupport.laidOut(dialog).findViewById<RecyclerView>(R.id.labelRecyclerView).children.toList()
        assertEquals(listOf("All", "Work", "Personal", "Wishlist", "Birthday", "Holidays"), rows.map { it.findViewById<TextView>(R.id.title_tv).text.toString() })
        rows[1].performClick()
        assertEquals("Work", cl.binding.titleView.text.toString())
        assertFalse(dialog.isShowing)
        cl.binding.saveButton.performClick()
        TestSupport.idle()
        assertEquals("Work", db.categoryDao().checkCatId(db.noteDao().getNoteById(7).categoryId!!.toLong()).title)
    }

    private fun View.findViewsWith(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** Opens [cl]'s reminder dialog, picks the repeat row [row] and confirms the time picker's preset time. */
    private fun repeatAtPresetTime(cl: CheckListActivity, row: Int): MaterialTimePicker {
        more(cl, R.id.section_a)
        cl.addReminderBinding.repeatLayout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.repeat_apply).performClick()
        cl.addReminderBinding.timeLayout.performClick()
        TestSupport.idle()
        val picker = cl.supportFragmentManager.findFragmentByTag("TimePicker") as MaterialTimePicker
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        return picker
    }

    @Test
    fun aRepeatingReminderIsSetOnTheChecklistAndRemovedAgain() {
        val cl = open("Tent")
        repeatAtPresetTime(cl, R.id.repeat_row2)
        cl.addReminderBinding.rootLayout.findViewById<View>(R.id.reminder_next).performClick()
        cl.addReminderBinding.saveButton.performClick()
        TestSupport.idle()
        val alarm = alarms.scheduledAlarms.single()
        val fires = shadowOf(alarm.operation).savedIntent
        assertEquals(AlertReceiver::class.java.name to "30 min", fires.component!!.className to fires.getStringExtra("repeatType"))
        val saved = db.noteDao().getNoteById(7)
        assertEquals(alarm.triggerAtTime.toString() to "30 min", saved.reminderDateTime to saved.alarmRepeatType)
        assertEquals(0L, alarm.triggerAtTime % 60_000) // the picked minute, to the second

        more(cl, R.id.section_a)
        cl.addReminderBinding.removeButton.performClick()
        TestSupport.idle()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(null to "None", db.noteDao().getNoteById(7).let { it.reminderDateTime to it.alarmRepeatType })
    }

    @Test
    fun aDailyReminderAtAMinuteAlreadyPastTodayIsSetForTomorrow() {
        val cl = open("Tent")
        val picker = repeatAtPresetTime(cl, R.id.repeat_row4)
        cl.addReminderBinding.saveButton.performClick()
        TestSupport.idle()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, picker.hour); set(Calendar.MINUTE, picker.minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(tomorrow.timeInMillis, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun anEmptyChecklistIsNotSavedAndANewOneGetsNoReminderBeforeItsFirstSave() {
        val cl = TestSupport.start(CheckListActivity::class.java, Intent(app, CheckListActivity::class.java).putExtra("isUpdate", false))
        cl.binding.saveButton.performClick()
        assertEquals("Note cannot be empty", ShadowToast.getTextOfLatestToast())
        assertFalse(cl.isFinishing)
        (cl.binding.iconView as EditText).setText("Trip")
        more(cl, R.id.section_a)
        assertEquals("Save the note first", ShadowToast.getTextOfLatestToast())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun deletingAfterConfirmingMovesTheChecklistToTheTrashAndCancelsItsAlarm() {
        val cl = open("Tent")
        setReminder(cl)
        more(cl, R.id.section_d)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        TestSupport.idle()

        assertNull(db.noteDao().getNoteById(7))
        assertTrue(db.deletedNotesDao().isNoteInDeletedNotes(7))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertTrue(cl.isFinishing)
    }

    @Test
    fun withoutPermissionsTheReminderAsksForNotificationsAndExactAlarmsFirst() {
        shadowOf(app as Application).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val cl = open("Tent")
        more(cl, R.id.section_a)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label_caption).performClick()
        val asked = shadowOf(cl).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        cl.onRequestPermissionsResult(asked.requestCode, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_GRANTED))

        cl.addReminderBinding.rootLayout.findViewById<View>(R.id.reminder_next).performClick()
        cl.addReminderBinding.saveButton.performClick()
        TestSupport.exactAlarmGrantedInSettings(cl, R.id.label_caption)
        assertEquals(alarms.scheduledAlarms.single().triggerAtTime.toString(), db.noteDao().getNoteById(7).reminderDateTime)
    }
}
