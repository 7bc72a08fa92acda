/*
 * Drives the two PIN locks under Robolectric by tapping keypad views digit by digit and reading
 * the shared preferences each screen writes. The app lock uses myAppPassword, isAppPassword,
 * mainMyQuestion and mainMyAnswer; the notes lock uses myPassword, myQuestion and myAnswer. Flows
 * are chained by taking the intent a screen started, checking its class name, and starting the
 * next activity from it. A PIN is set by entering it twice, and recovery goes through the stored
 * question before a new PIN is taken.
 */
package notes.notepad.checklist.calendar.todolist.security

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.TestSupport
import notes.notepad.checklist.calendar.todolist.TestSupport.prefs
import notes.notepad.checklist.calendar.todolist.TestSupport.start
import notes.notepad.checklist.calendar.todolist.activity.AppLockActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SettingActivity
import notes.notepad.checklist.calendar.todolist.activity.ShowPasswordActivity
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app lock (AppLock, MainSecurity, ShowPassword) and the notes lock (SetPinLock, SecurityQuestion, NotesLock). */
@RunWith(RobolectricTestRunner::class)
class LockScreensTest {
    /**
     * Each digit 0 to 9 is bound to the id of the keypad view that enters it.
     */
    private val keys = mapOf(
        '0' to R.id.title_view, '1' to R.id.subtitle_view, '2' to R.id.date_view, '3' to R.id.time_view,
        '4' to R.id.count_view, '5' to R.id.label_view, '6' to R.id.status_view, '7' to R.id.detail_view,
        '8' to R.id.action_view, '9' to R.id.footer_view
    )

    /**
     * getValue throws for any character outside 0 to 9, so a PIN must be digits only; each digit
     * is one click.
     */
    private fun Activity.type(pin: String) = pin.forEach { findViewById<View>(keys.getValue(it)).performClick() }

    /**
     * Robolectric hands out each started intent once, so a second call sees only later starts, and
     * null means nothing was started.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    @Before
    fun returningUser() {
        TestSupport.returningUser()
        // Robolectric's legacy AbsSpinner shadow calls onItemSelected inside setSelection; a real
        // Spinner reports only a changed selection, after layout (SecuritySpinnerListener re-selects).
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun tearDown() {
        // Cleared so later test classes run with the default spinner shadow.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        TestSupport.resetDatabase()
    }

    /**
     * Entry 1234 is followed by a mismatched 9999, which must toast wrong_password and start
     * nothing. Typing 1234 again matches the first entry and leads to MainSecurityActivity.
     * Answering there stores the PIN, turns the app lock on and keeps the first question.
     */
    @Test
    fun appPinIsTypedTwiceThenSavedWithTheRecoveryQuestion() {
        val lock = start(AppLockActivity::class.java)
        lock.type("1234")
        lock.type("9999")
        assertEquals(lock.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        assertNull(started(lock))
        lock.type("1234")
        val next = started(lock)!!
        assertEquals(MainSecurityActivity::class.java.name, next.component!!.className)

        val security = start(MainSecurityActivity::class.java, next)
        security.binding.inputEdit.setText("blue")
        security.binding.actionView.performClick()
        assertEquals("1234", prefs().getString("myAppPassword", null))
        assertTrue(prefs().getBoolean("isAppPassword", false))
        assertEquals(security.securityQuestions[0], prefs().getString("mainMyQuestion", null))
    }

    /**
     * With changePass the screen checks the stored answer: "golf" is refused with wrong_answer,
     * and "chess" opens AppLockActivity. There the new PIN typed twice replaces the old one, and
     * the screen finishes.
     */
    @Test
    fun forgottenAppPinIsRecoveredThroughTheQuestionAndChanged() {
        prefs().edit().putString("myAppPassword", "1234").putBoolean("isAppPassword", true)
            .putString("mainMyQuestion", "What's your hobby?").putString("mainMyAnswer", "chess").apply()
        val security = start(MainSecurityActivity::class.java, Intent().putExtra("changePass", true))
        security.binding.inputEdit.setText("golf")
        security.binding.actionView.performClick()
        assertEquals(security.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast())
        security.binding.inputEdit.setText("chess")
        security.binding.actionView.performClick()
        val change = started(security)!!
        assertEquals(AppLockActivity::class.java.name, change.component!!.className)

        val lock = start(AppLockActivity::class.java, change)
        lock.type("5678")
        lock.type("5678")
        assertEquals("5678", prefs().getString("myAppPassword", null))
        assertTrue(lock.isFinishing)
    }

    /**
     * With a PIN saved, each tap of the switch flips isAppPassword, off then on. Each default
     * passed to getBoolean is the opposite of the expected value, so a missing key fails.
     */
    @Test
    fun theAppLockSwitchTurnsTheSavedLockOffAndOn() {
        prefs().edit().putString("myAppPassword", "1234").putBoolean("isAppPassword", true).apply()
        val lock = start(AppLockActivity::class.java)
        lock.binding.passwordSwitch.performClick()
        assertFalse(prefs().getBoolean("isAppPassword", true))
        lock.binding.passwordSwitch.performClick()
        assertTrue(prefs().getBoolean("isAppPassword", false))
    }

    /**
     * A wrong PIN must toast pin_incorrect_message and keep the screen open; the saved PIN must
     * finish it.
     */
    @Test
    fun theGateRefusesAWrongAppPinAndOpensOnTheRightOne() {
        prefs().edit().putString("myAppPassword", "1234").putBoolean("isAppPassword", true).apply()
        val gate = start(ShowPasswordActivity::class.java)
        gate.type("1111")
        assertEquals(gate.getString(R.string.pin_incorrect_message), ShadowToast.getTextOfLatestToast())
        assertFalse(gate.isFinishing)
        gate.type("1234")
        assertTrue(gate.isFinishing)
    }

    /**
     * The notes PIN typed twice leads to SecurityQuestionActivity. After an answer is given, the
     * PIN, the first question and the answer are checked in preferences.
     */
    @Test
    fun notesPinIsSetWithItsSecurityQuestion() {
        val setPin = start(SetPinLockActivity::class.java)
        setPin.type("2468")
        setPin.type("2468")
        val next = started(setPin)!!
        assertEquals(SecurityQuestionActivity::class.java.name, next.component!!.className)

        val question = start(SecurityQuestionActivity::class.java, next)
        question.binding.inputEdit.setText("Paris")
        question.binding.actionView.performClick()
        assertEquals("2468", prefs().getString("myPassword", null))
        assertEquals(question.questions[0], prefs().getString("myQuestion", null))
        assertEquals("Paris", prefs().getString("myAnswer", null))
    }

    /**
     * From settings' cardThree the old PIN must come first: 1111 is refused with
     * password_does_not_match_try_again and 2468 is accepted. Then 3579, typed twice, becomes the
     * new PIN.
     */
    @Test
    fun settingsChangeTheNotesPinAfterTheOldOne() {
        prefs().edit().putString("myPassword", "2468").putString("myQuestion", "What's your hobby?").putString("myAnswer", "chess").apply()
        val settings = start(SettingActivity::class.java)
        settings.binding.cardThree.performClick()
        val setPin = start(SetPinLockActivity::class.java, started(settings))
        setPin.type("1111")
        assertEquals(setPin.getString(R.string.password_does_not_match_try_again), ShadowToast.getTextOfLatestToast())
        setPin.type("2468")
        setPin.type("3579")
        setPin.type("3579")
        assertEquals("3579", prefs().getString("myPassword", null))
    }

    /**
     * cardFour opens the question screen. Its first click switches to editing, then question index
     * 2 and a new answer are saved.
     */
    @Test
    fun settingsChangeTheSecurityQuestionAndAnswer() {
        prefs().edit().putString("myPassword", "2468").putString("myQuestion", "What's your hobby?").putString("myAnswer", "chess").apply()
        val settings = start(SettingActivity::class.java)
        settings.binding.cardFour.performClick()
        val question = start(SecurityQuestionActivity::class.java, started(settings))
        question.binding.actionView.performClick() // "Edit": the question list comes back
        // With real spinner selection on, this change is reported the way a device reports it, and
        // the saved question depends on that.
        question.binding.categorySpinner.setSelection(2)
        question.binding.inputEdit.setText("tennis")
        question.binding.actionView.performClick()
        assertEquals(question.questions[2], prefs().getString("myQuestion", null))
        assertEquals("tennis", prefs().getString("myAnswer", null))
    }

    /**
     * NotesLockActivity holds a locked note as Gson JSON. A wrong PIN toasts and starts nothing,
     * while the notes PIN opens CreateNotesActivity with the same note passed on.
     */
    @Test
    fun aLockedNoteOpensOnlyWithTheNotesPin() {
        prefs().edit().putString("myPassword", "2468").apply()
        val note = MyNotes(title = "Secret", date = 1, time = 1, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None", isLock = true)
        val intent = Intent().putExtra("notesList", Gson().toJson(note)).putExtra("isUpdate", true)
        val lock = start(NotesLockActivity::class.java, intent)
        lock.type("1111")
        assertEquals(lock.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        assertNull(started(lock))
        lock.type("2468")
        val editor = started(lock)!!
        assertEquals(CreateNotesActivity::class.java.name, editor.component!!.className)
        assertEquals("Secret", Gson().fromJson(editor.getStringExtra("notesList"), MyNotes::class.java).title)
    }

    /**
     * With isUnlock, entering the PIN must save the handed note, already unlocked, and finish;
     * waitFor polls until the row's isLock is false.
     */
    @Test
    fun unlockingANoteAsksForTheNotesPinThenSavesItUnlocked() {
        prefs().edit().putString("myPassword", "2468").apply()
        val dao = NotesDatabase.getInstance(TestSupport.app).noteDao()
        dao.insert(MyNotes(title = "Diary", date = 2, time = 2, type = NoteType.NOTE, categoryId = 1, alarmRepeatType = "None", isLock = true))
        val unlocked = dao.searchNotes("Diary").single().copy(isLock = false) // as the note menu hands it on
        val intent = Intent().putExtra("notesList", Gson().toJson(unlocked)).putExtra("isUpdate", true).putExtra("isUnlock", true)
        val lock = start(NotesLockActivity::class.java, intent)
        lock.type("2468")
        TestSupport.waitFor { !dao.searchNotes("Diary").single().isLock }
        assertTrue(lock.isFinishing)
    }

    /**
     * forgetPass puts the question screen into recovery. The right answer opens
     * SetPinLockActivity, where a PIN typed twice replaces myPassword.
     */
    @Test
    fun aForgottenNotesPinIsReplacedAfterTheRightAnswer() {
        prefs().edit().putString("myPassword", "2468").putString("myQuestion", "What's your hobby?")
            .putString("myAnswer", "chess").apply()
        val question = start(SecurityQuestionActivity::class.java, Intent().putExtra("forgetPass", true))
        question.binding.inputEdit.setText("chess")
        question.binding.actionView.performClick()
        val next = started(question)!!
        assertEquals(SetPinLockActivity::class.java.name, next.component!!.className)

        val setPin = start(SetPinLockActivity::class.java, next)
        setPin.type("1357")
        setPin.type("1357")
        assertEquals("1357", prefs().getString("myPassword", null))
    }
}
