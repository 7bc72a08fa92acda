package com.lannetix.are.window

import android.content.Intent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import app.notes.ui.ViewClickHandler
import app.notes.ui.ViewTypeAdapter
import app.notes.ui2.CategoryAdapter
import app.notes.ui2.MultiTypeAdapter
import app.notes.ui2.NoteEditViewHolder
import app.notes.ui2.NoteListAdapter
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.gson.Gson
import com.lannetix.are.activity.ActionClickListener
import dispatch.ItemClickHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.TemplateData
import notes.notepad.checklist.calendar.todolist.database.NoteType

/** The app's click listeners on windows, dialogs and rows, one case per caller. */
class a_2 private constructor(val case: Int, val first: Any?, val second: Any?, val third: Any?, val position: Int) :
    View.OnClickListener {
    constructor(case: Int, first: Any, second: Any) : this(case, first, second, null, -1)
    constructor(adapter: Any, position: Int, item: Any, case: Int) : this(case, adapter, item, null, position)
    constructor(adapter: Any, item: Any, position: Int, case: Int) : this(case, adapter, item, null, position)

    override fun onClick(v: View) {
        when (case) {
            // Calendar reminder sheet, time picker OK: the picked time goes into reminderCalendar
            // (seconds cleared) and is shown as "hh:mm a".
            2 -> {
                val picker = first as MaterialTimePicker
                val activity = second as CalendarActivity
                val calendar = activity.reminderCalendar ?: Calendar.getInstance().also { activity.reminderCalendar = it }
                calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
                calendar.set(Calendar.MINUTE, picker.minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.time)
                (activity.addReminderBinding.contentView as AppCompatTextView).text = text
                activity.selectedTimeText = text
            }
            // Checklist category popup, "add": the popup closes and a name dialog opens; its save
            // inserts the category (ActionClickListener 6).
            3 -> {
                val activity = first as CheckListActivity
                (second as PopupWindow).dismiss()
                val content = activity.layoutInflater.inflate(R.layout.checklist_add_category, null, false)
                val edit = content.findViewById<AppCompatEditText>(R.id.add_category_edit)
                val dialog = AlertDialog.Builder(activity).setView(content).create()
                content.findViewById<TextView>(R.id.add_category_save).setOnClickListener(ActionClickListener(edit, activity, dialog, 6))
                content.findViewById<TextView>(R.id.add_category_cancel).setOnClickListener { dialog.dismiss() }
                dialog.show()
            }
            // Checklist reminder sheet, time picker OK: as case 2 for the checklist screen.
            4 -> {
                val picker = first as MaterialTimePicker
                val activity = second as CheckListActivity
                val calendar = activity.reminderCalendar ?: Calendar.getInstance().also { activity.reminderCalendar = it }
                calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
                calendar.set(Calendar.MINUTE, picker.minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.time)
                activity.addReminderBinding.timeText.text = text
                activity.reminderTime = text
            }
            // Intro arrow: next page, or on the last page the same as Skip (ViewClickHandler 9).
            7 -> {
                val activity = first as IntroScreenActivity
                val pager = activity.binding.viewPager as ViewPager2
                if (pager.currentItem < (second as ViewTypeAdapter).itemCount - 1) {
                    pager.currentItem = pager.currentItem + 1
                } else {
                    ViewClickHandler(activity, 9).onClick(v)
                }
            }
            // Checklist row remove icon: the row leaves the checklist and the list.
            15 -> {
                val adapter = first as NoteListAdapter
                val holder = second as NoteEditViewHolder
                val pos = holder.adapterPosition
                val activity = (adapter.extra as ItemClickHandler).activity as CheckListActivity
                @Suppress("UNCHECKED_CAST")
                val rows = adapter.items as ArrayList<CheckItem>
                if (pos >= 0 && pos < rows.size) {
                    val item = rows.removeAt(pos)
                    if (activity.checklist !== rows) activity.checklist.remove(item)
                    adapter.notifyItemRemoved(pos)
                }
            }
            // Category row tapped: the adapter's listener is told which category.
            16 -> (first as CategoryAdapter).notifyListener?.onCategorySelected(second as CategoryName)
            // Template card: open a new note or checklist filled from the template.
            18 -> {
                val template = first as TemplateData
                val adapter = second as MultiTypeAdapter
                val activity = adapter.owner as TemplatesActivity
                val target = if (template.type == NoteType.CHECKLIST) CheckListActivity::class.java else CreateNotesActivity::class.java
                val intent = Intent(activity, target)
                intent.putExtra("isFromTemplate", true)
                intent.putExtra("isUpdate", false)
                intent.putExtra("notesList", Gson().toJson(template))
                intent.putExtra("categoryId", adapter.selectedState)
                activity.startActivity(intent)
            }
        }
    }
}
