package app.listeners

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

/**
 * kind 0 needs a MainActivity target. Any other kind needs a NavigationView target. A mismatch
 * throws ClassCastException.
 */
class DrawerListener(private val target: KeyEvent.Callback, private val kind: Int) :
    DrawerLayout.DrawerListener {

    override fun onDrawerOpened(drawerView: View) {
        when (this.kind) {
            0 -> {

                val activity = this.target as MainActivity
                // The overlay and button frame are hidden only while the drawer is open.
                // onDrawerClosed sets both back to VISIBLE.
                activity.binding.overlayView.setVisibility(View.INVISIBLE)
                val right = activity.includeWithBtnBinding.buttonFrame as FrameLayout
                right.visibility = View.INVISIBLE

            }

            // Other kinds were the material NavigationView's own drawer hooks (library internals,
            // not rebuilt; the real NavigationView registers its own).
            else -> {}
/* The first commit inlined the library's own code here; kept as written, not built:
            else -> {

                val navigationView = this.target as NavigationView
                // The layout may hold other drawers, so only this navigation view's own drawer is
                // handled.
                if (drawerView === navigationView) {
                    val backHelper = navigationView.F
                    drawerView.post(ViewRunnable(backHelper, 3))
                }

*/
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        when (this.kind) {
            0 -> {

                val activity = this.target as MainActivity
                activity.binding.overlayView.setVisibility(View.VISIBLE)
                val right = activity.includeWithBtnBinding.buttonFrame as FrameLayout
                right.visibility = View.VISIBLE

            }

            else -> {}
/* The first commit inlined the library's own code here; kept as written, not built:
            else -> {

                val navigationView = this.target as NavigationView
                if (drawerView === navigationView) {
                    val backHelper = navigationView.F
                    val callbackDelegate = backHelper.l as m3.c_2?
                    callbackDelegate?.c(backHelper.n_3 as View)
                    // This runs only when B is set and A is not already 0. It resets A and re-runs
                    // g with the current size.
                    if (navigationView.B && navigationView.A != 0) {
                        navigationView.A = 0
                        navigationView.g(navigationView.getWidth(), navigationView.getHeight())
                    }
                }

*/
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

}
