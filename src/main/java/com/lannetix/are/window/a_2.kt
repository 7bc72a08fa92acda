package com.lannetix.are.window

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.notes.ui.ViewClickHandler
import app.notes.ui.ViewTypeAdapter
import app.notes.ui2.LanguageThemeAdapter
import notes.notepad.checklist.calendar.todolist.activity.IntroScreenActivity
import notes.notepad.checklist.calendar.todolist.dataModel.ThemeColor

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
            // Theme colour row: mark it selected and hand the colour to the screen (onItemClickAction).
            19 -> {
                val adapter = first as LanguageThemeAdapter
                val color = (second as ThemeColor).themeColor
                adapter.selectedCode = color
                adapter.notifyDataSetChanged()
                adapter.onItemClickAction?.invoke(color)
            }
        }
    }
}
