package app.ads

import android.app.Activity
import android.os.Handler

import com.facebook.t_2

import logging.FrameFilter

import app.shield.CrashShield

import runnables.IndexedRunnable

import views.RootViewFinder

import viewtree.ViewTreeSerializer

import java.lang.ref.Reference
import java.util.TimerTask
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A timer task. Each run sends a serialized view tree only when the tracked activity and its root
 * view exist and recording is active.
 */
class ViewHierarchyCapture(@JvmField val tracker: ViewTracker) : TimerTask() {
    override fun run() {
        val trackerShielded: Boolean
        try {
            trackerShielded = CrashShield.isShielded(ViewTracker::class.java)
        } catch (e: Exception) {
            ViewTracker.logError()
            return
        }
        var handler: Handler? = null
        var activityRef: Reference<*>? = null
        if (!trackerShielded) {
            try {
                activityRef = tracker.activityRef
            } catch (th: Throwable) {
                try {
                    CrashShield.shield(ViewTracker::class.java, th)
                } catch (e: Exception) {
                    ViewTracker.logError()
                    return
                }
            }
        }
        val viewTree: String
        try {
            val currentActivity = activityRef!!.get() as Activity?
            val rootView = RootViewFinder.find(currentActivity)
            if (currentActivity == null || rootView == null) {
                return
            }
            val activityName = currentActivity.javaClass.simpleName
            var isRecording = false
            // A shielded class is skipped, and a Throwable here shields it instead of failing the
            // run.
            if (!CrashShield.isShielded(CheckListBinding::class.java)) {
                try {
                    isRecording = CheckListBinding.isRecording.get()
                } catch (th: Throwable) {
                    CrashShield.shield(CheckListBinding::class.java, th)
                }
            }
            if (!isRecording) {
                return
            }
            var screenshot = ""
            if (java.lang.Boolean.TRUE === null) {
                FrameFilter.log( "CaptureViewHierarchy", "" )
                return
            }
            val screenshotFuture = FutureTask<Any?>(ScreenshotTask(rootView))
            if (!CrashShield.isShielded( ViewTracker::class.java ) ) {
                try {
                    handler = tracker.handler
                } catch (th: Throwable) {
                    CrashShield.shield(ViewTracker::class.java, th)
                }
            }
            // The screenshot is drawn on the handler's thread while this thread waits up to 1
            // second.
            handler!!.post(screenshotFuture)
            try {
                // On timeout or failure the screenshot stays empty, and the view tree is still
                // sent.
                screenshot = screenshotFuture.get(1, TimeUnit.SECONDS) as String
            } catch (e: Exception) {
                ViewTracker.logError()
            }
            val jsonObject = JSONObject( )
            try {
                jsonObject.put("screenname", activityName)
                jsonObject.put("screenshot", screenshot)
                val viewArray = JSONArray( )
                viewArray.put(ViewTreeSerializer.build(rootView))
                jsonObject.put("view", viewArray)
            } catch (e: JSONException) {
                ViewTracker.logError()
            }
            viewTree = jsonObject.toString()
            // Re-checked after the capture, so a class or tracker shielded in the meantime sends
            // nothing.
            if (CrashShield.isShielded( ViewTracker::class.java ) ) {
                return
            }
            try {
                if (CrashShield.isShielded( tracker )) {
                    return
                }
            } catch (th: Throwable) {
                CrashShield.shield(ViewTracker::class.java, th)
                return
            }
        } catch (e: Exception) {
            ViewTracker.logError()
            return
        }
        // Hand the serialized tree to the SDK executor
        try {
            // A failure here shields the tracker first, and falls back to shielding the class only
            // if that throws.
            t_2.c().execute(IndexedRunnable(28, viewTree, tracker))
        } catch (th: Throwable) {
            try {
                CrashShield.shield(tracker, th)
            } catch (th2: Throwable) {
                try {
                    CrashShield.shield( ViewTracker::class.java, th2 )
                } catch (e: Exception) {
                    ViewTracker.logError()
                }
            }
        }
    }

}
