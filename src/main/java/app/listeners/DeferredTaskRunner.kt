package app.listeners

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.ads.AdsHelper
/* library internals that shared this class (AppCompat menu/keyboard hooks, a task queue, a reference queue); the app starts only kind 0. Kept as written:
import com.facebook.appevents.g_2
*/
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.ReferenceQueue
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.SettingActivity

// Runnable whose work is selected by [kind].
class DeferredTaskRunner(private val target: Any, private val kind: Int) : Runnable {
    /**
     * Each kind casts [target] to a different type, so the target must match the kind, or the cast
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> { // SettingActivity: waits for the overlay permission, then restarts MainActivity
                val activity = target as SettingActivity
                if (Settings.canDrawOverlays(activity)) {
                    val defaultFlag = SettingActivity.defaultFlag
                    // Stop the pending check
                    activity.overlayCheckTask?.let { task ->
                        activity.handler?.removeCallbacks(task)
                    }
                    // apply() updates the in-memory preferences at once, so the restarted
                    // MainActivity can already read the flag.
                    val sharedPreferences = activity.getSharedPreferences(
                        "MyNotesAppCostumePreference",
                        Context.MODE_PRIVATE
                    )
                    sharedPreferences.edit().putBoolean("after_call_screen", true)
                        .apply()
                    AdsHelper.adsShown = true
                    val intent = Intent(activity, MainActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK drops the current back stack, so MainActivity
                        // becomes its only activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    // Re-schedule the check if not done yet
                    activity.handler?.postDelayed(this, 500L)
                }
            }

/* library internals that shared this class (AppCompat menu/keyboard hooks, a task queue, a reference queue); the app starts only kind 0. Kept as written:
            1 -> { // Rebuilds the options menu through the window callback
                val delegate = target as app.delegate.I_2
                val cb = delegate.b
                val menu = delegate.r()
                val menuBuilder = menu as? m.k_2
                // w() is paired with v() in the finally block, so the pair stays balanced even if
                // a callback throws.
                menuBuilder?.w()
                try {
                    menu.clear()
                    if (!cb.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) || !cb.onPreparePanel(
                            Window.FEATURE_OPTIONS_PANEL, null, menu
                        )
                    ) {
                        // If either callback declines, the menu is emptied rather than left partly
                        // built.
                        menu.clear()
                    }
                } finally {
                    menuBuilder?.v()
                }
            }

            2 -> { // Retries later while the stored date lies ahead, else runs the chained tasks
                val client = target as l5.l_2
                if (client.a()) {
                    val eligibilityState = client.o.b()
                    // While the current time is before the stored date, h() runs instead of the
                    // task chain.
                    if (Date(client.n.currentTimeMillis()).before(eligibilityState.b)) {
                        client.h()
                    } else {
                        val reviewClient = client.i as O4.d_2
                        val tasks = arrayOf<Task<*>>(reviewClient.d(), reviewClient.c())
                        val reviewInfoTask = tasks[0]
                        val completionTask = tasks[1]
                        // whenAllComplete finishes even when either task fails, so the
                        // continuation always receives both tasks.
                        val tasks2 = Tasks.whenAllComplete(*tasks)
                        val reviewFlowTask = tasks2.continueWithTask(
                            client.f,
                            I4.F_2(client, reviewInfoTask, completionTask, 10)
                        )
                        // The last step runs on the same executor once the review flow completes,
                        // whatever its outcome.
                        Tasks.whenAllComplete(*arrayOf(reviewFlowTask)).continueWith(
                            client.f,
                            l5.j(client, reviewFlowTask)
                        )
                    }
                }
            }

            3 -> { // Clears the pending runnable and refreshes the drawable state
                val view = target as n.s0_2
                view.v = null
                view.drawableStateChanged()
            }

            4 -> { // Shows the soft keyboard if a request is pending
                val autoComplete = target as SearchView.SearchAutoComplete
                // The flag is cleared after showing, so each request shows the keyboard once.
                if (autoComplete.p) {
                    val imm = autoComplete.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(autoComplete, 0)
                    autoComplete.p = false
                }
            }

            5 -> {
                (target as Toolbar).v()
            }

            6 -> { // Blocks on the reference queue forever, handling each enqueued reference
                val cleaner = target as U4.w_2
                // remove() blocks until a reference is enqueued; an interrupt is re-flagged and
                // waiting resumes, so this loop never returns.
                while (true) {
                    try {
                        while (true) {
                            cleaner.d((cleaner.m as ReferenceQueue<*>).remove() as w1.a_2)
                        }
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            7 -> { // Clicks the stored view and jumps its drawables to the current state
                val clickedView: View = (target as TextInputLayout).m.q
                clickedView.performClick()
                clickedView.jumpDrawablesToCurrentState()
            }

            else -> { // Runs queued tasks until none is left, timing each run when FINE logging is on
                val runner = target as z7.c_2
                while (true) {
                    // The runner lock is held only while taking the next task; a null task ends
                    // run().
                    val task = synchronized(runner) { runner.c() } ?: return
                    val queue = task.a!!
                    val shouldLog = z7.c_2.i.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (shouldLog) {
                        val backend = queue.e.g
                        startNanos = System.nanoTime()
                        g_2.a(task, queue, "starting")
                    } else {
                        // -1 is only a placeholder; it is read only when shouldLog is true.
                        startNanos = -1L
                    }
                    try {
                        z7.c_2.a(runner, task)
                    } catch (e: Throwable) {
                        try {
                            (runner.g.h as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // Logged in finally, so the failure time is written even though the
                            // throw leaves the loop.
                            if (shouldLog) {
                                val backend = queue.e.g
                                g_2.a(
                                    task, queue,
                                    "failed a run in " + g_2.g(System.nanoTime() - startNanos)
                                )
                            }
                        }
                    }
                    if (shouldLog) {
                        val backend = queue.e.g
                        g_2.a(
                            task, queue,
                            "finished run in " + g_2.g(System.nanoTime() - startNanos)
                        )
                    }
                }
            }
*/
        }
    }
}
