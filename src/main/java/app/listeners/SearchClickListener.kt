/*
 * Click listener for two search-screen buttons, chosen by mode: 0 clears the search field, any
 * other mode leaves the screen. Both first pass a Bundle naming the click to
 * MyApplication.firebaseAnalytics when that is set.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.support.ConcurrencyUtils
import notes.notepad.checklist.calendar.todolist.activity.SearchDataActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class SearchClickListener(
    val activity: SearchDataActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("value", "searchClose")
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "SearchDataActivity"
                )
                (activity.binding.etSearch as AppCompatEditText).setText("")
            }

            else -> {
                val bundle = Bundle()
                bundle.putString("value", "backClick")
                MyApplication.firebaseAnalytics?.a(
                    bundle,
                    "SearchDataActivity"
                )
                // ConcurrencyUtils.isDirty is set before the back press is dispatched, so it is
                // already true when back handling runs.
                ConcurrencyUtils.isDirty = true
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
