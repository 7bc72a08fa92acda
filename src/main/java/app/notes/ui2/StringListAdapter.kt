/*
 * Supplies plain strings to a spinner-style AdapterView, one item_dropdown_ row per entry with the
 * string put in its name view. Callers fill the public items list and must notify the adapter
 * themselves. Dropdown rows are built by the same getView, and convertView is reused when given.
 */
package app.notes.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import notes.notepad.checklist.calendar.todolist.R

class StringListAdapter(val context: Context) : BaseAdapter() {
    val items = ArrayList<String>()

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    /**
     * Ids are positions, so they do not stay with an item when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_dropdown_, parent, false)
        view.findViewById<TextView>(R.id.name).text = items[position]
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return getView(position, convertView, parent)
    }
}
