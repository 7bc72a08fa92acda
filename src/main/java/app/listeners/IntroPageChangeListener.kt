/*
 * On each page change, sets the title for that position and marks only the selected tab dot as
 * active. It hides the skip text at position 2 and chooses between two layouts. The linear layout
 * gets a Lottie animation and caption; the frame layout shows a second view. The isIntroShown
 * flag, set by IntroTabListener.execute, decides what position 1 shows.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity

// Updates the title, tab dots, skip text and animation for the selected intro page.
class IntroPageChangeListener(
    private val activity: IntroScreenActivity,
    private val titles: ArrayList<CharSequence>
) : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val introScreen = activity
        // titles needs an entry for every position the pager can select, or indexing throws.
        introScreen.binding.titleText.text = titles[position]
        // Every tab is visited so the previously active dot is reset, not only the new one set.
        // Tabs without a custom view or imageView are skipped by the safe calls.
        for (i in 0 until introScreen.binding.tabLayout.tabCount) {
            val tab = introScreen.binding.tabLayout.getTabAt(i)
            val tabView = tab?.customView?.findViewById<AppCompatImageView>(R.id.imageView)
            tabView?.setImageResource(if (i == position) R.drawable.active_dot else R.drawable.inactive_dot)
        }
        // INVISIBLE keeps the skip text's space, so the layout does not shift when it is hidden at
        // position 2.
        if (position == 2) {
            introScreen.binding.skipText.visibility = View.INVISIBLE
        } else {
            introScreen.binding.skipText.visibility = View.VISIBLE
        }

        // When true, position 1 repeats page 0's offer-to-pay animation and text. When false,
        // position 1 shows the frame layout and hides the linear layout.
        if (introScreen.isIntroShown) {
            if (position == 0 || position == 1) {
                introScreen.binding.frameLayout.visibility = View.INVISIBLE
                introScreen.binding.linearLayout.visibility = View.VISIBLE
                introScreen.binding.lottieView.setAnimation(R.raw.offer_to_pay_copy)
                introScreen.binding.lottieView.playAnimation()
                introScreen.binding.textView.text = introScreen.getString(R.string.text_offer_to_pay)
            } else if (position == 2) {
                introScreen.binding.frameLayout.visibility = View.INVISIBLE
                introScreen.binding.linearLayout.visibility = View.VISIBLE
                introScreen.binding.lottieView.setAnimation(R.raw.show_them_copy)
                introScreen.binding.lottieView.playAnimation()
                introScreen.binding.textView.text = introScreen.getString(R.string.text_show_them_mental_health)
            } else {
                // Positions above 2 show the linear layout but leave the animation and text from
                // the previous page.
                introScreen.binding.frameLayout.visibility = View.INVISIBLE
                introScreen.binding.linearLayout.visibility = View.VISIBLE
            }
        } else {
            if (position == 0) {
                introScreen.binding.frameLayout.visibility = View.INVISIBLE
                introScreen.binding.linearLayout.visibility = View.VISIBLE
                introScreen.binding.lottieView.setAnimation(R.raw.offer_to_pay_copy)
                introScreen.binding.lottieView.playAnimation()
                introScreen.binding.textView.text = introScreen.getString(R.string.text_offer_to_pay)
            } else if (position == 2) {
                introScreen.binding.frameLayout.visibility = View.INVISIBLE
                introScreen.binding.linearLayout.visibility = View.VISIBLE
                introScreen.binding.lottieView.setAnimation(R.raw.show_them_copy)
                introScreen.binding.lottieView.playAnimation()
                introScreen.binding.textView.text = introScreen.getString(R.string.text_show_them_mental_health)
            } else {
                // This is the only branch that shows the frame layout; it runs for position 1, and
                // for positions above 2, while isIntroShown is false.
                introScreen.binding.frameLayout.visibility = View.VISIBLE
                introScreen.binding.linearLayout.visibility = View.INVISIBLE
            }
        }
    }
}
