package F

import app.notes.ui2.BackgroundAdapter

/** The app's small posted tasks, one case per caller. */
class a_2(@JvmField val target: Any?, @JvmField val case: Int) : Runnable {
    override fun run() {
        when (case) {
            // Background sheet: bring the selected background into view.
            24 -> {
                val sheet = target as f1.l_2
                val adapter = sheet.n_3.adapter as BackgroundAdapter?
                if (adapter != null && adapter.selectedPosition >= 0) {
                    sheet.n_3.scrollToPosition(adapter.selectedPosition)
                }
            }
        }
    }
}
