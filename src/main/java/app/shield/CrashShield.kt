/*
 * Remembers objects whose work failed so callers can check them later. When enabled and M.b()
 * returns true, it also analyzes and saves a crash report for the failure. Nothing is recorded
 * while isEnabled is false.
 */
package app.shield

import app.handlers.CrashReport
import com.facebook.M
import diagnostics.ErrorAnalyzer
import reports.ReportType
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    var isEnabled = false
    /**
     * The WeakHashMap-backed set matches objects by equals and hashCode. It keeps no object alive,
     * so an entry disappears once its object is garbage-collected.
     */
    private val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    fun shield(obj: Any, throwable: Throwable?){
        if (!CrashShield.isEnabled)
            return

        shieldedObjects.add(obj)
        if (M.b()) {
            ErrorAnalyzer.analyze(throwable)
            CrashReport.create(throwable, ReportType.CrashShield).save()
        }
    }

    fun isShielded(obj: Any): Boolean {
        return obj in shieldedObjects
    }

    // The same two checks under the names CallbackAdapter's loadRules calls.
    fun isDisabled(obj: Any): Boolean = isShielded(obj)
    fun handleThrowable(obj: Any, throwable: Throwable?) = shield(obj, throwable)
}
