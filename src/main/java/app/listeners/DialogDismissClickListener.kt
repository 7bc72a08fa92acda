/*
 * Dismisses a bottom-sheet dialog when a view is clicked. Each button gets its own listener
 * instance, tagged by an integer kind. Every branch of onClick dismisses the dialog. Only kind 24
 * does more first: it builds a bundle from "value" and "closeDialog" and passes it, with the name
 * RecyclerActivity, to the application's analytics object if that object is non-null.
 */
package app.listeners

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import utils.BundleUtils

// kind tells which dialog button this listener was created for
class DialogDismissClickListener(
    val dialog: ThemedDialog,
    val kind: Int
) : View.OnClickListener {
    /**
     * Kinds 0 to 26 each have their own branch, and any other value falls to else, so no kind
     * leaves the dialog open. For example, kind 3 and kind 99 both only dismiss.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            2 -> {
                dialog.dismiss()
            }

            3 -> {
                dialog.dismiss()
            }

            4 -> {
                dialog.dismiss()
            }

            5 -> {
                dialog.dismiss()
            }

            6 -> {
                dialog.dismiss()
            }

            7 -> {
                dialog.dismiss()
            }

            8 -> {
                dialog.dismiss()
            }

            9 -> {
                dialog.dismiss()
            }

            10 -> {
                dialog.dismiss()
            }

            11 -> {
                dialog.dismiss()
            }

            12 -> {
                dialog.dismiss()
            }

            13 -> {
                dialog.dismiss()
            }

            14 -> {
                dialog.dismiss()
            }

            15 -> {
                dialog.dismiss()
            }

            16 -> {
                dialog.dismiss()
            }

            17 -> {
                dialog.dismiss()
            }

            18 -> {
                dialog.dismiss()
            }

            19 -> {
                dialog.dismiss()
            }

            20 -> {
                dialog.dismiss()
            }

            21 -> {
                dialog.dismiss()
            }

            22 -> {
                dialog.dismiss()
            }

            23 -> {
                dialog.dismiss()
            }

            24 -> {
                val bundle: Bundle = BundleUtils.stringBundle("value", "closeDialog")
                val analytics: FirebaseAnalytics? = MyApplication.firebaseAnalytics
                // The safe call skips this step when MyApplication.firebaseAnalytics is null, but
                // the dismiss below still runs in that case.
                analytics?.a(bundle, "RecyclerActivity")
                // Dismissing after the analytics step means the bundle is handed over before the
                // dialog closes.
                dialog.dismiss()
            }

            25 -> {
                dialog.dismiss()
            }

            26 -> {
                dialog.dismiss()
            }

            else -> {
                // Negative or out-of-range kinds land here and behave the same as kinds 0 to 23,
                // 25 and 26.
                dialog.dismiss()
            }
        }
    }
}
