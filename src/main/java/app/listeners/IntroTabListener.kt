/*
 * Serves two roles for the intro screen. As the TabLayoutMediator strategy, it inflates a dot view
 * for each tab. As an ActionTask, its execute sets isIntroShown, which IntroPageChangeListener
 * reads to choose what position 1 shows.
 */
package app.listeners

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import app.ads2.ActionTask
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity

// Builds the dot view of each intro tab and marks the intro as shown.
class IntroTabListener(private val activity: IntroScreenActivity) :
    TabLayoutMediator.TabConfigurationStrategy,
    ActionTask {
    override fun execute() {
        val defaultState = IntroScreenActivity.DEFAULT_STATE
        val introScreen = activity
        introScreen.isIntroShown = true
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val defaultState = IntroScreenActivity.DEFAULT_STATE
        val introScreen = activity
        // attachToRoot is false because the view is attached through tab.customView.
        // IntroPageChangeListener later finds imageView in it to swap the dots.
        val tabView = LayoutInflater.from(introScreen)
            .inflate(R.layout.tab_layout, introScreen.binding.tabLayout, false)
        val imageView = tabView.findViewById<AppCompatImageView>(R.id.imageView)
        // The dot reflects the pager's current item only when the tab is configured; later
        // selections are redrawn by IntroPageChangeListener.
        imageView.setImageResource(
            if (position == introScreen.binding.viewPager.currentItem) R.drawable.active_dot else R.drawable.inactive_dot
        )

        tab.customView = tabView
    }
}
