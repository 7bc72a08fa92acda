package scratch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchSmoke {
    @Test fun smoke() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("MyNotesAppCostumePreference", 0).edit().putBoolean("checkkk", true).putBoolean("firstTimeLunch", true).apply()
        val names = listOf("MainActivity","CreateNotesActivity","CheckListActivity","CalendarActivity","SettingActivity","ArchiveDataActivity","RecyclerActivity","CategoryActivity","SearchDataActivity","ThemeActivity","ReminderDataActivity","TemplatesActivity","AppLockActivity","SetPinLockActivity","LocalRestoreFilesActivity","SyncBackupActivity","AddWidgetActivity","WidgetTutorialActivity","RateFeedBackActivity","MainSecurityActivity","SecurityQuestionActivity","IntroScreenActivity")
        for (n in names) {
            try {
                val c = Class.forName("notes.notepad.checklist.calendar.todolist.activity.$n").asSubclass(Activity::class.java)
                Robolectric.buildActivity(c, Intent()).setup()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                println("SMOKE OK $n")
            } catch (t: Throwable) {
                var e: Throwable? = t; var msg = ""
                while (e != null) { msg = "${e.javaClass.simpleName}: ${e.message}"; e = e.cause }
                println("SMOKE FAIL $n: $msg | " + t.stackTrace.firstOrNull { it.className.startsWith("app") || it.className.startsWith("notes") || it.className.startsWith("com.lannetix") })
            }
        }
    }
}
