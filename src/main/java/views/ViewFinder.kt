package views

import android.view.View
import app.support.ConcurrencyUtils

/** Child-view lookup used by the generated view bindings. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ConcurrencyUtils.findChildViewById(view, id)
}
