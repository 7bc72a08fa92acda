package util

import android.view.View
import app.support.ConcurrencyUtils

/** Child-view lookup used by the generated view bindings. */
object ViewUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(view: View, id: Int): T? = ConcurrencyUtils.findChildViewById(view, id) as T?
}
