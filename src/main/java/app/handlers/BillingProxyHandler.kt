/*
 * Keeps a shared boolean preference in step with billing connection callbacks that reach this
 * handler through a dynamic proxy. Only mode 0 does anything, and invoke returns null for every
 * call.
 */
package app.handlers

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import app.shield.CrashShield
import text.StringUtils

/** Tracks the billing connection state from calls made on a proxied listener. */
class BillingProxyHandler(
    val mode: Int
) : InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        when (mode) {
            0 -> {
                // When CrashShield.isShielded reports true for this handler, the call returns at
                // once and the preference is left unchanged.
                if (CrashShield.isShielded(this)) {
                    return null
                }
                try {
                    val methodName = method.name
                    // Setup-finished stores true and a name containing
                    // onBillingServiceDisconnected stores false. Any other method leaves the
                    // stored value as it was.
                    if (methodName == "onBillingSetupFinished") {
                        PrefState.getPreference().set(true)
                    } else if (StringUtils.contains(
                            method.getName(),
                            "onBillingServiceDisconnected"
                        )
                    ) {
                        PrefState.getPreference().set(false)
                    }
                } catch (exception2: Throwable) {
                    // Any throwable is passed to CrashShield.shield, so nothing propagates to
                    // whoever called through the proxy.
                    CrashShield.shield(this, exception2)
                }
            }
        }
        return null
    }
}
