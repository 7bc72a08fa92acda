package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.CallbackBridge
import app.listeners.MultiActionClickListener
import app.viewmodel.ListViewModel
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

/**
 * A list adapter with one kind per screen: 1 the category screen (rows from [differ]; a tap opens
 * the row's edit/delete popup, MultiActionClickListener 1), 0 the after-call reminder list (rows
 * from [items], shown as text).
 */
class CategoryListHolder(val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // kind 1
    var activity: Any? = null
    var viewModel: ListViewModel? = null
    lateinit var differ: AsyncListDiffer<CategoryName>
    var callback: CallbackBridge? = null
    /** The category screen's bridge ([callback]) under the name the row popup reads. */
    val bridge: CallbackBridge? get() = callback
    val currentList: List<CategoryName> get() = differ.currentList

    // kind 0
    @JvmField var items: Any? = null
    @JvmField var context: android.content.Context? = null
    @JvmField var analytics: Any? = null
    @JvmField var listener: Any? = null

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = when (kind) {
        1 -> differ.currentList.size
        else -> (items as List<*>?)?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_list, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.category_row_title)
        when (kind) {
            1 -> {
                val row = differ.currentList[position]
                title.text = row.title
                holder.itemView.setOnClickListener(MultiActionClickListener(this, row, position, 1))
            }
            else -> title.text = (items as List<*>)[position].toString()
        }
    }
}
