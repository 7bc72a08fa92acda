package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionDispatcher
import com.google.firebase.analytics.FirebaseAnalytics
import handler.CallerReminder
import notes.notepad.checklist.calendar.todolist.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * List adapters, one case per list:
 * 0 the after-call screen's caller reminders (ReminderListFragment): name, time and colour per row,
 *   the delete button goes to [listener].
 */
class CategoryListHolder(@JvmField val case: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Case 0: the rows, the context and analytics of the fragment, the delete listener. */
    @JvmField var items: ArrayList<CallerReminder> = ArrayList()
    @JvmField var context: Context? = null
    @JvmField var analytics: FirebaseAnalytics? = null
    @JvmField var listener: ActionDispatcher? = null

    class ReminderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.cr_row_name)
        val timeText: TextView = view.findViewById(R.id.cr_row_time)
        val colorView: ImageView = view.findViewById(R.id.cr_row_color)
        val deleteButton: View = view.findViewById(R.id.cr_row_delete)
    }

    override fun getItemCount(): Int = when (case) {
        0 -> items.size
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ReminderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_caller_reminder, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (case) {
            0 -> {
                val row = holder as ReminderHolder
                val reminder = items[position]
                row.nameText.text = reminder.name
                row.timeText.text = SimpleDateFormat("EEE, dd MMM  hh:mm a", Locale.getDefault()).format(Date(reminder.time))
                row.colorView.imageTintList = ColorStateList.valueOf(reminder.color)
                row.deleteButton.setOnClickListener {
                    analytics?.a(Bundle().apply { putString("Button", "DeleteReminder") }, "Reminder")
                    val at = row.adapterPosition
                    if (at > -1) listener?.onReminderDelete(at, items[at])
                }
            }
        }
    }
}
