package app.notes.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contactinfo.ReminderListFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.prisazo.aftercall.others.DateTimePicker
import handler.ItemClickHandler
import notes.notepad.checklist.calendar.todolist.R

/**
 * The after-call screen's add-reminder dialog: a name, a day/hour/minute wheel (DateTimePicker)
 * and a colour. Save stores the reminder for the caller (titleText = contact name, subtitleText =
 * number), sets its alarm (CallerReminderReceiver) and adds it to the reminders tab.
 * mode 0 adds a reminder (the only mode the app opens).
 */
class AddReminderDialog(context: Context) : Dialog(context) {
    @JvmField var mode: Int = 0
    @JvmField var activity: Activity? = null
    /** The caller's contact name and number (either may be null: unknown contact, no number). */
    @JvmField var titleText: String? = ""
    @JvmField var subtitleText: String? = ""
    @JvmField var colors: IntArray? = intArrayOf(
        Color.parseColor("#0987D5"), Color.parseColor("#E53935"), Color.parseColor("#43A047"),
        Color.parseColor("#FB8C00"), Color.parseColor("#8E24AA"), Color.parseColor("#546E7A")
    )
    @JvmField var selectedColorIndex: Int = 0
    @JvmField var analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /** The date and time the wheels show (epoch ms), kept up to date by the picker's listener. */
    @JvmField var selectedTime: Long = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_caller_reminder)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        analytics.a(Bundle().apply { putString("value", "onCreate") }, "SetReminderDialog")
        findViewById<TextView>(R.id.cr_dialog_caller).text = if (titleText.isNullOrEmpty()) subtitleText else titleText
        val nameInput = findViewById<EditText>(R.id.cr_dialog_name)
        val picker = findViewById<DateTimePicker>(R.id.cr_dialog_picker)
        picker.setOnDateChangeListener { date -> selectedTime = date }
        val colorList = findViewById<RecyclerView>(R.id.cr_dialog_colors)
        colorList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        colorList.adapter = ViewTypeAdapter(this, context)
        findViewById<View>(R.id.cr_dialog_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.cr_dialog_save).setOnClickListener {
            analytics.a(Bundle().apply { putString("Button", "Save") }, "SetReminderDialog")
            if (selectedTime <= System.currentTimeMillis()) {
                Toast.makeText(context, R.string.choose_future_time, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val name = nameInput.text.toString().trim().ifEmpty { context.getString(R.string.caller_reminder_title) }
            val color = colors!![selectedColorIndex]
            val reminder = ItemClickHandler(context).addReminder(name, selectedTime, color, subtitleText ?: "", titleText ?: "")
            ReminderListFragment.instance?.let { fragment ->
                if (fragment.adapter != null) {
                    fragment.adapter.items.add(reminder)
                    fragment.adapter.notifyItemInserted(fragment.adapter.items.size - 1)
                    fragment.emptyView.visibility = View.GONE
                }
            }
            Toast.makeText(context, R.string.reminder_set_successfully, Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }
}
