/*
 * Declares a contract of three measurement calls that each return a p_2 future. createIfSupported
 * builds a MeasurementFuturesImpl around an x0.c_2 manager only when extensionVersion is at least
 * 5, and returns null otherwise.
 */
package app.measurement

import P3.p_2
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.InputEvent

abstract class MeasurementFutures {

    companion object {
        @JvmStatic
        fun createIfSupported(context: Context): MeasurementFuturesImpl? {
            var manager: x0.c_2? = null
            if (Build.VERSION.SDK_INT >= 30) {
                t0.a_2.a.a()
            }
            // Below SDK 30 this is 0, so no manager is created and the factory returns null.
            val extensionVersion =
                if (Build.VERSION.SDK_INT >= 30) t0.a_2.a.a() else 0
            if (extensionVersion >= 5) {
                manager = x0.c_2(context)
            }
            return manager?.let { measurementFuturesImpl ->
                MeasurementFuturesImpl(measurementFuturesImpl)
            }
        }
    }

    abstract fun getMeasurementApiStatusFuture(): p_2<Int>

    abstract fun registerSource(attributionSource: Uri, inputEvent: InputEvent): p_2<Unit>

    abstract fun registerTrigger(trigger: Uri): p_2<Unit>

}
