package strategy

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import notes.notepad.checklist.calendar.todolist.R

/** Tab titles of the app's tabbed pagers, one case per pager (29: the after-call screen's four tabs). */
class TabConfigStrategy(val case: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (case) {
            29 -> tab.setText(
                when (position) {
                    0 -> R.string.caller_tab_notes
                    1 -> R.string.caller_tab_reply
                    2 -> R.string.caller_tab_reminders
                    else -> R.string.caller_tab_more
                }
            )
        }
    }
}
