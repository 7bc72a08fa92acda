package app.ads

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Binder
import android.os.Process
import android.util.Base64
import android.view.View

import r0.a_2

import tasks.ContentTask

import functions.Mapper

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * type selects what call() does. 0 captures the referenced view, 1 returns payload, 2 runs an a_2
 * load, and any other value treats payload as a ContentTask.
 */
class ScreenshotTask : Callable<Any?>, Mapper {
    @JvmField val type: Int
    @JvmField val payload: Any?

    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    constructor(view: View) {
        type = 0
        // Held weakly so a pending capture does not keep the view alive.
        payload = WeakReference(view)
    }

    override fun apply(o: Any?): Any? { return payload }

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (type) {
            0 -> {
                var screenshot = ""
                val rootView = (payload as WeakReference<*>).get() as View?
                if (rootView != null && rootView.width != 0 && rootView.height != 0) {
                    // RGB_565 drops alpha and uses 2 bytes per pixel. JPEG quality 10 keeps the
                    // encoded string small, and NO_WRAP keeps it on one line.
                    val origin =
                        Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.RGB_565)
                    val osr = Canvas(origin)
                    rootView.draw(osr)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    origin.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    screenshot = Base64.encodeToString(byteArray, Base64.NO_WRAP)
                }
                screenshot
            }
            1 -> {
                payload
            }
            2 -> {
                val loadTask = payload as a_2
                loadTask.n.set(true)
                var result: Any? = null
                try {
                    // Lowers the priority of the thread running call(). In finally, the result
                    // (null on failure) is always handed to loadTask.a.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    result = loadTask.p.onLoadInBackground()
                    Binder.flushPendingCommands()
                } catch (e: Throwable) {
                    loadTask.m.set(true)
                    throw e
                } finally {
                    loadTask.a(result)
                }
                result
            }
            else -> {
                // Locked on the task itself so the callback and restart happen as one step.
                synchronized(payload as ContentTask) {
                    if ((payload as ContentTask).callback != null) {
                        (payload as ContentTask).runCallback()
                        if ((payload as ContentTask).shouldRestart()) {
                            (payload as ContentTask).restart()
                            (payload as ContentTask).retryCount= 0
                        }
                    }
                }
                null
            }
        }
    }

}
