package f1

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import notes.notepad.checklist.calendar.todolist.R

/** The editor's background sheet (layout sheet_background): m is its progress bar, n_3 its list. */
class l_2(val root: LinearLayout, @JvmField val m: ProgressBar, @JvmField val n_3: RecyclerView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): l_2 {
            val view = inflater.inflate(R.layout.sheet_background, null, false) as LinearLayout
            return l_2(view, view.findViewById(R.id.backgroundProgress), view.findViewById(R.id.backgroundRecycler))
        }
    }
}
