/*
 * Installs a process-wide uncaught-exception handler. It saves a crash report only when some stack
 * frame in the exception or its causes passes FrameFilter. It always passes the exception on to
 * whichever handler was the default before it. register keeps one instance, and later calls return
 * early.
 */
package app.crash

import app.handlers.CrashReport
import diagnostics.ErrorAnalyzer
import frames.FrameFilter
import reports.ReportType

class CrashHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    // Walks the cause chain and tells whether any frame is accepted by the filter.
    private fun hasMatchingFrame(throwable: Throwable): Boolean {
        var previous: Throwable? = null
        var current: Throwable? = throwable
        // Stopping when a throwable is its own cause keeps a self-referencing chain from looping
        // forever.
        while (current != null && current !== previous) {
            if (current.stackTrace.any { FrameFilter.matches(it) }) {
                return true
            }
            previous = current
            current = current.cause
        }

        return false
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable){
        if (hasMatchingFrame(throwable)) {
            ErrorAnalyzer.analyze(throwable)
            CrashReport.create(throwable, ReportType.CrashReport).save()
        }
        // Forwarding after the report is saved keeps whatever the earlier default handler does
        // with the crash.
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {

        private var instance: CrashHandler? = null

        fun register(){
            if(instance != null)
                return

            val crashHandler = CrashHandler(Thread.getDefaultUncaughtExceptionHandler())
            instance = crashHandler
            // Skips installing when the current default is already a CrashHandler, so crashes are
            // not reported twice.
            if (Thread.getDefaultUncaughtExceptionHandler() !is CrashHandler)
                Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        }
    }
}
