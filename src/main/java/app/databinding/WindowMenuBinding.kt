package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/**
 * The note row's popup menu (layout window_menu). The fields keep the names the menu code uses;
 * each id names what its MenuActionListener / ArchiveDialogListener case does.
 */
class WindowMenuBinding private constructor(private val rootView: View) {
    val tvDelete: TextView = rootView.findViewById(R.id.menu_delete)
    val tvPin: TextView = rootView.findViewById(R.id.menu_pin)
    val tvArchive: TextView = rootView.findViewById(R.id.menu_archive)
    val tvUpdate: TextView = rootView.findViewById(R.id.menu_share)
    val tvOtherOptions: TextView = rootView.findViewById(R.id.menu_reminder)
    val tvLock: TextView = rootView.findViewById(R.id.menu_lock)
    val tvTakeACopyNote: TextView = rootView.findViewById(R.id.menu_widget)
    val tvShare: TextView = rootView.findViewById(R.id.menu_pdf)

    fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WindowMenuBinding =
            WindowMenuBinding(inflater.inflate(R.layout.window_menu, null, false))
    }
}
