package app.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/** Creates asynchronous [Handler]s and the main-thread [HandlerDispatcher]. */
abstract class MainHandlerFactory {

    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // A failure while building the main-thread dispatcher is swallowed; the result is not kept.
            runCatching { HandlerDispatcher(createAsyncHandler(Looper.getMainLooper())) }.getOrNull()
        }

        /** Returns a Handler for [looper] that posts asynchronous messages, or a plain Handler when that is unavailable. */
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            // From API 28, the public createAsync factory is looked up and called reflectively.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val createAsync = Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                return createAsync.invoke(null, looper) as Handler
            }
            // On older versions, the hidden constructor with an async flag is tried. When it is
            // absent, the fallback Handler posts ordinary synchronous messages.
            val ctor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            return ctor.newInstance(looper, null, true)
        }
    }
}
