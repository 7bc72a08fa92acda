/*
 * Callback taking one argument whose meaning depends on the mode fixed at construction, acting on
 * a SyncBackupActivity. Mode 0 shows or hides the extra panel, and mode 1 stores a retry count.
 * Any other mode reacts to a list of backups: an empty list either reports no backup or restarts
 * the restore, and a non-empty one opens a confirmation dialog whose two buttons are handled by
 * SyncBackupClickListener2.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.datastore.preferences.protobuf.g_2
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Lambda
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

/**
 * The argument type must match the mode: String? for 0, Int for 1, and a List for any other value;
 * a mismatch makes the cast throw.
 */
class SyncBackupCallback(private val owner: SyncBackupActivity, private val mode: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    @Override
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                // Any non-null string, even an empty one, sets visibility 0; only null sets 8.
                if (obj as String? != null) {
                    (owner.binding.panelExtra as RelativeLayout).visibility = 0
                } else {
                    (owner.binding.panelExtra as RelativeLayout).visibility = 8
                }
            }

            1 -> {
                obj as Int
                owner.retryCount = obj
            }

            else -> {
                val activity = owner
                if ((obj as List<*>).isEmpty()) {
                    // With retryCount 0 only the no-backup toast is shown. Any other count resets
                    // progressCount to 0 and calls startRestore again, so mode 1 must have stored
                    // the count before this runs.
                    if (activity.retryCount == 0) {
                        val string: String = activity.getString(R.string.no_backup)
                        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show()
                        return
                    }
                    activity.progressCount = 0
                    activity.startRestore()
                    return
                }
                val bundle = Bundle()
                bundle.putString("value", "backupRestoreDialog")
                val firebaseAnalytics = MyApplication.firebaseAnalytics
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.a(bundle, "SyncBackupActivity")
                }

                val sharedPreferences = activity.getSharedPreferences(
                    "MyNotesAppCostumePreference",
                    Context.MODE_PRIVATE
                )
                // check_language falls back to "en" when the key is missing or holds null.
                // updateConfiguration runs before the layout is inflated, so whatever it changes
                // already applies to that inflation.
                val s: String = sharedPreferences.getString("check_language", "en") ?: "en"
                val locale = g_2.s(s)
                val resources: Resources = activity.getResources()
                resources.updateConfiguration(
                    g_2.k(resources, locale, locale),
                    resources.displayMetrics
                )
                val materialAlertDialogBuilder = MaterialAlertDialogBuilder(activity)
                val inflate: View =
                    LayoutInflater.from(activity).inflate(R.layout.delete_confirmation_dialog, null)
                materialAlertDialogBuilder.setView(inflate)

                val textView2 = inflate.findViewById<TextView>(R.id.cancel)
                val textView = inflate.findViewById<TextView>(R.id.delete)
                textView.setBackgroundTintList(ColorStateList.valueOf(activity.themeColor))
                val create: AlertDialog = materialAlertDialogBuilder.create()
                // Back or an outside tap closes the dialog without running either click listener.
                create.setCancelable(true)
                create.setCanceledOnTouchOutside(true)
                val window: Window? = create.getWindow()
                if (window != null) {
                    g_2.t(0, window)
                }
                create.show()
                // Both listeners get the same dialog instance, with mode 0 for the delete button
                // and 1 for cancel.
                textView.setOnClickListener(SyncBackupClickListener2(activity, create, 0))
                textView2.setOnClickListener(SyncBackupClickListener2(activity, create, 1))
            }
        }
    }
}
