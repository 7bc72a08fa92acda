/*
 * Serves two list screens from one adapter, chosen once by kind. Kind 1 reads its rows from
 * differ, and each tap hands the adapter, row and position to a MultiActionClickListener. Any
 * other kind reads the items list and fills ReminderHolder rows, and the delete button reports to
 * listener. The kind decides the row count, the holder type and the binding, so holders are never
 * mixed. For kind 1, differ must be assigned before the list first asks for its count.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionDispatcher
import app.dispatch.CallbackBridge
import app.listeners.MultiActionClickListener
import app.viewmodel.ListViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import handler.CallerReminder
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A list adapter with one kind per screen:
 * 0 the after-call screen's caller reminders (ReminderListFragment): name, time and colour per row,
 *   the delete button goes to [listener];
 * 1 the category screen (rows from [differ]; a tap opens the row's edit/delete popup,
 *   MultiActionClickListener 1).
 */
class CategoryListHolder(@JvmField val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // kind 1
    var activity: Any? = null
    var viewModel: ListViewModel? = null
    /**
     * Reading this lateinit before it is assigned throws UninitializedPropertyAccessException, so
     * kind 1 needs it set before the adapter is attached; kind 0 never reads it.
     */
    lateinit var differ: AsyncListDiffer<CategoryName>
    var callback: CallbackBridge? = null
    /** The category screen's bridge ([callback]) under the name the row popup reads. */
    val bridge: CallbackBridge? get() = callback
    val currentList: List<CategoryName> get() = differ.currentList

    // kind 0: the rows, the context and analytics of the fragment, the delete listener
    @JvmField var items: ArrayList<CallerReminder> = ArrayList()
    @JvmField var context: Context? = null
    @JvmField var analytics: FirebaseAnalytics? = null
    /**
     * Null leaves the delete button doing nothing beyond the analytics event.
     */
    @JvmField var listener: ActionDispatcher? = null

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    class ReminderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.cr_row_name)
        val timeText: TextView = view.findViewById(R.id.cr_row_time)
        val colorView: ImageView = view.findViewById(R.id.cr_row_color)
        val deleteButton: View = view.findViewById(R.id.cr_row_delete)
    }

    /**
     * Any kind other than 1 counts items, so kind 0 with three reminders reports 3.
     */
    override fun getItemCount(): Int = when (kind) {
        1 -> differ.currentList.size
        else -> items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (kind) {
            // The viewType argument plays no part: the adapter's kind alone picks the holder,
            // which is what lets the kind 0 branch of onBindViewHolder cast to ReminderHolder.
            1 -> RowHolder(inflater.inflate(R.layout.item_category_list, parent, false))
            else -> ReminderHolder(inflater.inflate(R.layout.item_caller_reminder, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            1 -> {
                val row = differ.currentList[position]
                holder.itemView.findViewById<TextView>(R.id.category_row_title).text = row.title
                // A fresh listener is set on every bind, so it carries the row and position of the
                // latest bind rather than those of a recycled row.
                holder.itemView.setOnClickListener(MultiActionClickListener(this, row, position, 1))
            }
            else -> {
                val row = holder as ReminderHolder
                val reminder = items[position]
                row.nameText.text = reminder.name
                // The pattern gives the weekday, day and short month, then two spaces and a
                // 12-hour time with AM/PM, in the device locale; reminder.time is read as epoch
                // milliseconds.
                row.timeText.text = SimpleDateFormat("EEE, dd MMM  hh:mm a", Locale.getDefault()).format(Date(reminder.time))
                row.colorView.imageTintList = ColorStateList.valueOf(reminder.color)
                row.deleteButton.setOnClickListener {
                    // The event is logged before the position check, so a tap on a row that is
                    // being removed is still counted.
                    analytics?.a(Bundle().apply { putString("Button", "DeleteReminder") }, "Reminder")
                    // The position is read at click time rather than captured at bind, so it
                    // follows rows that moved after binding; -1 (no position) skips the delete.
                    val at = row.adapterPosition
                    if (at > -1) listener?.onReminderDelete(at, items[at])
                }
            }
        }
    }
}
