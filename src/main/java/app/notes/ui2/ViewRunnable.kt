/*
 * Runs one of several small UI tasks chosen by type, casting target to whatever that branch
 * expects, so a target of the wrong class throws ClassCastException when run. As a Runnable it can
 * be posted to a view or handler, so the work runs later on the UI thread, after layout has
 * measured the views. Types 0 to 7 each have their own branch, and every other value falls to the
 * TextInputLayout branch.
 */
package app.notes.ui2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import java.lang.ref.Reference

import app.shield.CrashShield
import app.export.ExportResult
import app.inputicon.DropdownDelegate
import app.inputicon.IconDelegate
import app.itemview.ItemViewHandler
import app.itemview.ViewItem
import app.rootview.RootViewUtil
import app.sheet.SettleTracker
import app.state.AdStateHolder
import app.viewfilter.ViewFilter
import app.viewtracking.ActivityViewObserver
import app.viewtracking.ViewClickTracker
import app.viewtracking.ViewHierarchyUtil
import notes.notepad.checklist.calendar.todolist.callerinfo.CallerInfoPagerAdapter

class ViewRunnable(
    val target: Any,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val holder = target          as NoteHeaderViewHolderB
                val binding = holder.binding

                // Read at run time, after layout, so the strip matches the card's measured height;
                // requestLayout makes the new height take effect.
                val parentHeight: Int = binding.cardLayout.height

                val lp: ViewGroup.LayoutParams = binding.colorStrip.layoutParams
                lp.height = parentHeight
                binding.colorStrip.requestLayout()

            }

            1 -> {
                val view = target  as View
                val context = view.context
                // The !! throws if no InputMethodManager is returned. SHOW_IMPLICIT asks for the
                // keyboard without forcing it.
                val imm = ContextCompat.getSystemService(
                    context,
                    InputMethodManager::class.java
                )!!
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            2 -> {
                val e = target as ActivityViewObserver

                // Skips all work once a Throwable for this class has been shielded.
                if (!CrashShield.isShielded(ActivityViewObserver::class.java)) {
                    try {
                        val activityWeak: Reference<Activity> = e.activityRef
                        try {
                            val rootView = RootViewUtil.getRootView(activityWeak.get())
                            val activity = activityWeak.get()
                            // Either the activity has left the weak reference or no root view was
                            // found, so nothing is tracked.
                            if (rootView == null || activity == null) return
                            for (view in ViewHierarchyUtil.collectViews(rootView)) {
                                if (ViewFilter.isExcluded(view)) continue
                                val text: String = ViewHierarchyUtil.getText(view)
                                // Only views whose text has between 1 and 300 characters get a
                                // click tracker, tagged with the activity's class name.
                                if (text.isNotEmpty() && text.length <= 300) {
                                    ViewClickTracker.attach(
                                        view, rootView,
                                        activity.localClassName
                                    )
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    } catch (th: Throwable) {
                        // Exceptions inside the view walk are swallowed. Errors thrown there, and
                        // any Throwable from reading activityRef, reach this catch and are
                        // recorded against the class.
                        CrashShield.shield(ActivityViewObserver::
                        class.java, th)
                    }
                }
            }

            3 -> {
                // target must be a Triple of handler, item and view; a null handler makes this
                // branch a no-op.
                val t = target as Triple<*, *, *>
                (t.first as ItemViewHandler?)?.handle(
                    t.second as ViewItem,
                    t.third as View,
                    true
                )
            }

            4 -> {
                val t = target as CallerInfoPagerAdapter
                // Set to null when no number preference is stored.
                t.contactNumber = AdStateHolder.preferences.getString("number", null)
            }

            5 -> {
                val t = target as SettleTracker
                // Cleared first, so a further settle task can be posted while this one runs.
                t.settlePosted = false
                val sheet: SideSheetBehavior<*> =
                    (t.behavior as SideSheetBehavior<*>)
                val alertDialog = sheet.s
                // Calls continueSettling with targetState when s is non-null and g() is true.
                // Otherwise w gets targetState only when r equals 2, and in every other case
                // nothing happens.
                if (alertDialog != null && alertDialog.g()) {
                    t.continueSettling(t.targetState)
                } else if (sheet.r == 2) {
                    sheet.w(t.targetState)
                }
            }

            6 -> {
                val t = target as IconDelegate
                t.animateIcon(true)
            }

            7 -> {
                val t = target as DropdownDelegate

                // The popup state is read when the task runs, so the end icon matches whether the
                // dropdown is actually open. The flag is stored after the icon update.
                val isShowing: Boolean =
                    t.autoComplete.isPopupShowing

                t.updateEndIcon(isShowing)
                t.popupShowing  = isShowing
            }

            else -> {
                (target as TextInputLayout)
                    .n_3.requestLayout()
            }
        }
    }
}
