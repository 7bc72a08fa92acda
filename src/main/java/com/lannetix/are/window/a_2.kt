package com.lannetix.are.window

import android.content.Intent
import android.view.View
import app.notes.ui2.CategoryAdapter
import app.notes.ui2.MultiTypeAdapter
import com.google.gson.Gson
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.TemplateData
import notes.notepad.checklist.calendar.todolist.database.NoteType
import androidx.viewpager2.widget.ViewPager2
import app.notes.ui.ViewClickHandler
import app.notes.ui.ViewTypeAdapter
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity

/** The app's click listeners on windows, dialogs and rows, one case per caller. */
class a_2 private constructor(val case: Int, val first: Any?, val second: Any?, val third: Any?, val position: Int) :
    View.OnClickListener {
    constructor(case: Int, first: Any, second: Any) : this(case, first, second, null, -1)
    constructor(adapter: Any, position: Int, item: Any, case: Int) : this(case, adapter, item, null, position)
    constructor(adapter: Any, item: Any, position: Int, case: Int) : this(case, adapter, item, null, position)

    override fun onClick(v: View) {
        when (case) {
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
            // Main screen's reminder sheet: the picked time goes into reminderCalendar, reminderTime
            // and the sheet's time label.
            8 -> {
                val picker = first as com.google.android.material.timepicker.MaterialTimePicker
                val activity = second as notes.notepad.checklist.calendar.todolist.activity.MainActivity
                val calendar = activity.reminderCalendar ?: java.util.Calendar.getInstance()
                calendar.set(java.util.Calendar.HOUR_OF_DAY, picker.hour)
                calendar.set(java.util.Calendar.MINUTE, picker.minute)
                calendar.set(java.util.Calendar.SECOND, 0)
                calendar.set(java.util.Calendar.MILLISECOND, 0)
                activity.reminderCalendar = calendar
                val timeText = java.text.SimpleDateFormat("hh:mm a", java.util.Locale.getDefault()).format(calendar.time)
                activity.reminderTime = timeText
                activity.addReminderBinding.timeText.text = timeText
            }
            // Category row in the note editor's popup: report the pick to the adapter's listener.
            16 -> {
                val adapter = first as CategoryAdapter
                adapter.notifyListener?.onCategorySelected(second as CategoryName)
            }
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
