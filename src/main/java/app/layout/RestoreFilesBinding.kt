/*
 * Looks up the local-backups screen's views once, when it is built from an inflated
 * local_restore_files root, and keeps them as fields. inflate builds that root with no parent, so
 * the caller must attach it or set it as content.
 */
package app.layout

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import notes.notepad.checklist.calendar.todolist.R

/** Views of the local-backups list (layout local_restore_files). */
class RestoreFilesBinding(val root: View) {
    val relativeLayout: RelativeLayout = root.findViewById(R.id.backLayout)
    val recyclerView: RecyclerView = root.findViewById(R.id.restoreRecycler)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    val emptyText: TextView = root.findViewById(R.id.emptyText)
    /** Banner container. */
    val listContainer: FrameLayout = root.findViewById(R.id.bannerContainer)
    /**
     * filesLayout is kept only as a View, so callers can toggle its visibility but get no
     * layout-specific methods.
     */
    val filesLayout: View = root.findViewById(R.id.filesLayout)

    /**
     * The root is inflated with a null parent, so the layout parameters on its XML root element
     * are not applied until something attaches it.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RestoreFilesBinding =
            RestoreFilesBinding(inflater.inflate(R.layout.local_restore_files, null, false))
    }
}
