package notes.notepad.checklist.calendar.todolist

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import java.time.Duration
import notes.notepad.checklist.calendar.todolist.database.NotesDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared steps of the app tests: the app's prefs, the main looper, and a fresh database per test. */
object TestSupport {
    init {
        // The host's part for Retrofit: it knows Android by the VM's name and then delivers each
        // call's result on the main looper, as on a device (else on OkHttp's own threads).
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
    }

    val app: Context get() = RuntimeEnvironment.getApplication()

    fun prefs() = app.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)

    /** Language chosen and intro seen, so the start path goes straight to the screens. */
    fun returningUser() = prefs().edit().putBoolean("checkkk", true).putBoolean("firstTimeLunch", true).apply()

    /** A validated network with internet, as the app's online checks ask for. */
    fun online() {
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun idle(seconds: Long = 5) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** The class name of the activity that [activity] started last, if any. */
    fun nextStarted(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /** [dialog]'s window laid out on a 360x640dp screen, as a phone shows it. */
    fun laidOut(dialog: Dialog): View = dialog.window!!.decorView.apply {
        val dp = app.resources.displayMetrics.density
        measure(MeasureSpec.makeMeasureSpec((360 * dp).toInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((640 * dp).toInt(), MeasureSpec.EXACTLY))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** The entry [id] of a shown sheet as a finger meets it: a row with a size, in the window, with its word. */
    fun sheetRow(dialog: Dialog, id: Int): View {
        val window = laidOut(dialog)
        val row = window.findViewById<ViewGroup>(id)
        val label = row.children.filterIsInstance<TextView>().firstOrNull()
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        check(row.width > 0 && row.height > 0 && at[1] + row.height <= window.height && label != null && label.width > 0 && label.text.isNotEmpty()) {
            "entry ${app.resources.getResourceEntryName(id)} is ${row.width}x${row.height} at ${at.toList()}, label '${label?.text}'"
        }
        return row
    }

    /** In the reminder sheet [sheet]'s repeat dialog, "Every day" picked then Cancel keeps "None", and OK applies it. */
    fun repeatEveryDayCancelledThenApplied(sheet: app.binding.AddReminderBinding) {
        for (button in listOf(R.id.repeat_keep, R.id.repeat_apply)) {
            sheet.repeatLayout.performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.repeat_row4).performClick()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
            org.junit.Assert.assertEquals(if (button == R.id.repeat_keep) "None" else "Every day", sheet.repeatText.text.toString())
        }
    }

    /**
     * On [activity]'s exact-alarm dialog, [allow] opens the system setting and nothing is scheduled yet;
     * the grant then comes back from that setting, which, like the system's, sets no result (RESULT_CANCELED).
     */
    fun exactAlarmGrantedInSettings(activity: Activity, allow: Int) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(allow).performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        org.junit.Assert.assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.intent.action)
        org.junit.Assert.assertTrue(shadowOf(activity.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.isEmpty())
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
    }

    /** The phone's call state changes to [state], with a caller's number, as the system broadcasts it. */
    fun phoneState(state: String) {
        app.sendBroadcast(android.content.Intent(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(android.telephony.TelephonyManager.EXTRA_STATE, state)
            .putExtra(android.telephony.TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"))
        idle()
    }

    /** Waits (on this thread) until [done] holds, for work the app runs on Dispatchers.IO. */
    fun waitFor(tries: Int = 100, done: () -> Boolean) {
        repeat(tries) {
            if (done()) return
            idle(0)
            Thread.sleep(50)
        }
        check(done()) { "condition not met in time" }
    }

    /**
     * The database is a process-wide singleton; each test's app gets its own file. FileProvider
     * likewise keeps its roots per authority for the process, while each test has new app folders.
     */
    fun resetDatabase() {
        NotesDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.let { field ->
            // Opened first: Room 2.4 deadlocks when close() meets an open still running on IO.
            (field.get(null) as NotesDatabase?)?.apply { openHelper.writableDatabase }?.close()
            field.set(null, null)
        }
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}
