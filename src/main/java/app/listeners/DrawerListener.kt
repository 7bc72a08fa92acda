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
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

}
