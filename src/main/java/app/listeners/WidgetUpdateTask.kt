/*
 * Runnable with jobs chosen by mode. Modes 0 and 1 store a title for a home-screen widget and
 * redraw it, and mode 2 fetches JSON from a URL, keeps one string field and wakes a waiting
 * thread. The private constructor puts all arguments into six untyped slots, and each public
 * constructor fixes which slot holds what, so run() casts them back. In mode 2 the result goes
 * into the shared Ref.ObjectRef before the Condition is signalled under the shared ReentrantLock.
 */
package app.listeners

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.widget.WidgetNoteStore
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import widgetupdate.updateWidget
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import org.json.JSONObject

class WidgetUpdateTask :
    Runnable {
    private val mode: Int

    private val target: Any
    private val helper: Any
    private val support: Any
    private val key: String
    private val extra: Any

    private constructor(mode: Int, target: Any, helper: Any, support: Any, key: String, extra: Any) {

           this.mode=mode
           this.target=target
           this.helper=helper
           this.support=support
           this.key=key
           this.extra=extra

    }


    /**
     * Maps manager to target, component to helper, store to support, title to key and activity to
     * extra. i must be 0 with a CalendarActivity or 1 with a MainActivity; otherwise run() fails
     * on a cast.
     */
    constructor(
        appWidgetManager: AppWidgetManager,
        componentName: ComponentName,
        widgetNoteStore: WidgetNoteStore,
        eventTitle: String,
        activityRef: androidx.appcompat.app.AppCompatActivity,
        i: Int
    ) : this(i, appWidgetManager, componentName, widgetNoteStore, eventTitle, activityRef)

    /**
     * Fixes mode 2 and maps the URL to target, the holder to helper, the ReentrantLock to support
     * and the Condition to extra; key names the JSON field to read.
     */
    constructor(
        apiURL: URL,
        responseContainer: Ref.ObjectRef<String?>,
        key: String,
        latch: ReentrantLock,
        done: Condition
    ) : this(2, apiURL, responseContainer, latch, key, done)

    @Override
    override fun run() {
        var componentName: ComponentName
        var widgetNoteStore: WidgetNoteStore

        var appWidgetManager: AppWidgetManager

        when (mode) {
            0 -> {
                 componentName = helper as ComponentName
                 widgetNoteStore = this.support as WidgetNoteStore
                var calendarActivity = this.extra as CalendarActivity
                appWidgetManager = this.target as AppWidgetManager
                var appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
                // The newly placed widget is the last one without a stored note. With no such widget
                // the id is null and nothing is stored or redrawn.
                var widgetId = widgetNoteStore.getAllWidgetNotes().map { it.widgetId }.let { stored -> appWidgetIds.lastOrNull { it !in stored } }
                // For ids [5, 8, 11] with notes stored for 5 and 11, widgetId is 8; with all three
                // stored, nothing changes.
                if (widgetId != null) {
                    widgetNoteStore.addWidgetNote(widgetId, R.drawable.edittext_bg_theme_2, key)
                    updateWidget(calendarActivity, appWidgetManager, widgetId)

                }

            }

            1 -> {
                 componentName = this.helper as ComponentName
                 widgetNoteStore = this.support as WidgetNoteStore
                 var mainActivity = this.extra as MainActivity
                 appWidgetManager = this.target as AppWidgetManager
                var appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
                // Stored notes are not consulted here. For ids [5, 8, 11] widget 11 is used
                // whatever is stored for it, and an empty array does nothing.
                var widgetId = if (appWidgetIds.size != 0) appWidgetIds[appWidgetIds.size - 1] else null
                if (widgetId != null) {
                    widgetNoteStore.addWidgetNote(widgetId, R.drawable.edittext_bg_theme_2, key)
                    updateWidget(mainActivity, appWidgetManager, widgetId)

                }

            }

            else -> {
                // Local names cross the constructor's: latch is the Condition and eventId is the
                // ReentrantLock.
                val latch = this.extra as Condition
                val apiURL = this.target as URL
                val responseContainer = this.helper as Ref.ObjectRef<String?>
                val eventId: ReentrantLock = this.support as ReentrantLock
                val event = key
                val urlConnection = apiURL.openConnection()
                val connection = FirebasePerfUrlConnection.instrument(urlConnection) as HttpURLConnection?
                if (connection == null) {
                    throw NullPointerException("null cannot be cast to non-null type java.net.HttpURLConnection")
                } else {
                    try {
                        // Both inner catches take every Exception, for example an error status
                        // thrown by getInputStream or invalid JSON. The holder keeps its previous
                        // value, and execution still reaches the disconnect and signal below.
                        try {
                            val inputStream: InputStream = connection.inputStream as InputStream
                            var x = InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8)
                            val bufferedReader = BufferedReader(x, 8192)
                            try {
                                // The whole body is read as UTF-8 text. optString gives an empty
                                // result when the field is absent, so such a response still
                                // overwrites the holder.
                                val response = bufferedReader.readText()


                                connection.inputStream.close()
                                // Parse the JSON response
                                val jsonObject = JSONObject(response)
                                responseContainer.element = jsonObject.optString(event)
                            } catch (e: Exception) {
                            }
                        } catch (e2 : Exception){
                              e2.message
                        }

                    } catch (th: Throwable) {
                        // Disconnect the connection and wake the waiting thread before rethrowing
                        connection.disconnect()
                        // signal() is legal only while this ReentrantLock is held; without it, the
                        // call throws IllegalMonitorStateException.
                        eventId.lock()
                        try {
                            latch.signal()
                        } finally {
                            eventId.unlock()
                        }
                        // Only non-Exception throwables reach here, and the waiter is still woken
                        // before they propagate.
                        throw th
                    }
                    // The holder is written before the lock is taken, so a thread woken from await
                    // on the same lock sees the value.
                    connection.disconnect()
                    // Wake the thread waiting for the response
                    eventId.lock()
                    try {
                        latch.signal()
                    } finally {
                        eventId.unlock()
                    }
                }
            }
        }
    }
}
