/*
 * Implements the three abstract calls through one pattern. Each call builds a new scope with
 * w_2.a(E_2.a) and passes a block that calls the matching method on the wrapped manager to w_2.c.
 * The resulting job goes through a.a_2.c to become the returned p_2.
 */
package app.measurement

import P3.p_2
import W6.E_2
import W6.w_2
import android.net.Uri
import android.view.InputEvent

class MeasurementFuturesImpl(
    private val measurementManager: x0.c_2
) : MeasurementFutures() {

    fun deleteRegistrations(deletionRequest: x0.a_2): p_2<Unit> {
        throw NullPointerException()
    }

    override fun getMeasurementApiStatusFuture(): p_2<Int> {
        // No field keeps the scope, so each call gets its own.
        val scope = w_2.a(E_2.a)
        val job =
            w_2.c(scope) {
                measurementManager.b()
            }
        return a.a_2.c(job)
    }

    override fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent
    ): p_2<Unit> {
        val scope = w_2.a(E_2.a)
        val job = w_2.c(
            scope
        ) {
            measurementManager.c(attributionSource,inputEvent)
            // The block ends in Unit so the job's result fits p_2<Unit>, whatever c returns.
            Unit
        }
        return a.a_2.c(job)
    }

    override fun registerTrigger(trigger: Uri): p_2<Unit> {
        val scope = w_2.a(E_2.a)
        val job = w_2.c(
            scope
        ) {
            measurementManager.d(trigger)
            Unit
        }
        return a.a_2.c(job)
    }

    fun registerWebSource(request: x0.d_2): p_2<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: x0.e_2): p_2<Unit> {
        throw NullPointerException()
    }
}
