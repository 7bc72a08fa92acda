/*
 * Handles clicks for many screens through one listener, choosing the action by the clickType
 * integer. The target is cast to the type that branch expects, so a mismatched target and code
 * throws ClassCastException only when the view is clicked. Any clickType without a branch does
 * nothing. The branches cover picking a reminder color, sending an SMS reply, going back from
 * several activities, closing a dialog, skipping the intro, adding the note widget and selecting a
 * list item. Several branches first pass a one-entry Bundle to the shared analytics object.
 */
package app.notes.ui

import android.app.Dialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.fragment.app.S_2


import app.notes.ui2.ConstraintItemViewHolder

import app.contactinfo.ReplyFragment

import app.widget.WidgetNoteStore

import widgetupdate.updateWidget

import utils.BundleUtils

import app.support.ConcurrencyUtils

import notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity
import notes.notepad.checklist.calendar.todolist.activity.RecyclerActivity
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.activity.WidgetTutorialActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.other.DrawCircleView
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget

class ViewClickHandler(val target: Any, val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View) { when (clickType) {
        0 -> {
            // The holder's adapter is the ViewTypeAdapter color constructor's instance, whose
            // source is the AddReminderDialog.
            val holder = target as ColorViewHolder
            val adapter = holder.adapter
            val bundle = Bundle().apply { putString("Button", "Color") }
            (adapter.source as AddReminderDialog).analytics.a(bundle, "SetReminderDialog")
            // adapterPosition is -1 while the holder is detached or mid-layout, so the index is
            // only stored for a real row. The full rebind then makes ViewTypeAdapter show the
            // selection mark only at the new selectedColorIndex.
            if (holder.adapterPosition > -1) { (adapter.source as AddReminderDialog).selectedColorIndex = holder.adapterPosition; adapter.notifyDataSetChanged() }
        }
        1 -> {
            val fragment = target as ReplyFragment
            // Typed text wins. The stored replyText is used only when the input is empty.
            val message = if (TextUtils.isEmpty(fragment.messageInput.text.toString())) fragment.replyText else fragment.messageInput.text.toString()
            // Failures while launching, such as no activity able to handle the intent, are caught
            // and only printed, so the click never crashes.
            try {
                // An sms URI with an empty recipient opens the messaging app with no number filled
                // in, and the body is passed as the sms_body extra.
                val smsIntent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null))
                smsIntent.putExtra("sms_body", message)
                fragment.startActivity(smsIntent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        6 -> {
            val activity = target as ArchiveDataActivity
            val bundle = Bundle().apply { putString("value", "onBackPress") }
            MyApplication.firebaseAnalytics?.a(bundle, "ArchiveDataActivity")
            // Going through the dispatcher runs any registered back callbacks before the default
            // finish. The other back branches do the same.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        7 -> {
            val activity = target as CategoryActivity
            val bundle = Bundle().apply { putString("value", "clickBack") }
            MyApplication.firebaseAnalytics?.a(bundle, "CategoryActivity")
            activity.onBackPressedDispatcher.onBackPressed()
        }
        8 -> {
            // The target here is the dialog itself, not an owner of it.
            val dialog = target as Dialog; dialog.dismiss()
        }
        9 -> {
            val activity = target as IntroScreenActivity
            val bundle = Bundle().apply { putString("value", "clickBtnSkip") }
            (MyApplication.firebaseAnalytics)?.a(bundle, "IntroScreenActivity")
            // apply() writes the flag asynchronously. The MainActivity launch below does not wait
            // for it.
            activity.getSharedPreferences("MyNotesAppCostumePreference", 0).edit().apply { putBoolean("firstTimeLunch", true); apply() }
            ConcurrencyUtils.counter = 10
            activity.startActivity(Intent(activity, MainActivity::class.java).apply { putExtra("isFromMain", false) })
            // Finishing removes the intro from the back stack, so Back from MainActivity does not
            // return to it.
            activity.finish()
        }
        10 -> {
            val activity = target as LocalRestoreFilesActivity
            activity.onBackPressedDispatcher.onBackPressed()
        }
        11 -> {
            val activity = target as MainSecurityActivity
            val bundle = Bundle().apply { putString("value", "backClick") }
            MyApplication.firebaseAnalytics?.a(bundle, "MainSecurityActivity")
            activity.onBackPressedDispatcher.onBackPressed()
        }
        12 -> {
            val activity = target as RecyclerActivity
            val bundle = Bundle().apply { putString("value", "clickBack") }
            MyApplication.firebaseAnalytics?.a(bundle, "RecyclerActivity")
            activity.onBackPressedDispatcher.onBackPressed()
        }
        13 -> {
            val activity = target as SecurityQuestionActivity
            val bundle = Bundle().apply { putString("value", "backClick") }
            MyApplication.firebaseAnalytics?.a(bundle, "SecurityQuestionActivity")
            activity.onBackPressedDispatcher.onBackPressed()
        }
        14 -> {
            val activity = target as TemplatesActivity
            activity.onBackPressedDispatcher.onBackPressed()
        }
        15 -> {
            val callback = target as S_2
            val bundle = BundleUtils.bundleOf("value", "backClick")
            MyApplication.firebaseAnalytics?.a(bundle, "WidgetSettingsActivity")
            callback.a()
        }
        16 -> {
            val activity = target as WidgetTutorialActivity
            val bundle = Bundle().apply {
                putString("value", "addHomeClick")
            }
            MyApplication.firebaseAnalytics?.a(bundle, "WidgetSettingsActivity")

            val appWidgetManager = AppWidgetManager.getInstance(activity)
            val componentName = ComponentName(activity, NoteDisplayWidget::class.java)

            // requestPinAppWidget exists only from API 26 (O). Older devices take the else path,
            // which cannot pin and only fills an existing widget.
            when (Build.VERSION.SDK_INT) {
                in Build.VERSION_CODES.O..Int.MAX_VALUE ->  {
                    val intentFilter = IntentFilter("com.example.WIDGET_PINNED_SUCCESS")
                    // A receiver is registered as not exported for the success broadcast, so only
                    // this app can deliver it.
                    androidx.core.content.ContextCompat.registerReceiver(activity, com.facebook.internal.d_2(activity, 6),
                        intentFilter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED
                    )

                    val successIntent = Intent("com.example.WIDGET_PINNED_SUCCESS")
                    // Setting the package makes the broadcast explicit, which lets a non-exported
                    // receiver get it on newer API levels.
                    successIntent.setPackage(activity.packageName)

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
                    // clicks. FLAG_IMMUTABLE keeps the launcher from changing it.
                    val successCallback = PendingIntent.getBroadcast(activity,
                        0,
                        successIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

                    appWidgetManager.requestPinAppWidget(componentName, null, successCallback)
                }
                else -> {
                    // With no placed widgets the array is empty, and the click does nothing on
                    // these versions.
                    val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
                    if (widgetIds.isNotEmpty()) {
                        // The last id in the array is taken, so with several widgets only one is
                        // updated.
                        val appWidgetId = widgetIds.last()

                        val widgetNoteStore = WidgetNoteStore(activity)
                        widgetNoteStore.addWidgetNote(appWidgetId, 2131231343, "")

                        updateWidget(activity, appWidgetManager, appWidgetId)

                        val resultValue = activity.getString(2131952257)
                        Toast.makeText(activity, resultValue, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        17 -> {
            val holder = target as ConstraintItemViewHolder
            val listAdapter = holder.parent
            // A detached holder reports a negative position and would break the items lookup.
            if (holder.adapterPosition < 0) return
            with(listAdapter) {
                // The previous index is kept so its row can be redrawn without the selection after
                // the new one is set.
                val oldSelectedIndex = selectedIndex
                (owner as ((Any?) -> Unit)?)?.invoke(items[holder.adapterPosition])
                selectedIndex = holder.adapterPosition
                (holder.binding.firstView as DrawCircleView).curSelected = true
                notifyItemChanged(selectedIndex)
                // Both rows are refreshed. For example, old index 2 and a click on 5 redraw 5
                // selected and 2 unselected. Clicking the selected row refreshes the same row
                // twice.
                notifyItemChanged(oldSelectedIndex)
            }
        }
    }
}
}
