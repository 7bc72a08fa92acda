package app.runnable

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted on a freshly bound row, one case per list: 29 the archive/search note rows. It asks for a
 * layout pass of the row once its content (text, checklist preview, image) has been set.
 */
class HolderRunnable(val holder: RecyclerView.ViewHolder, val case: Int) : Runnable {
    override fun run() {
        when (case) {
            else -> holder.itemView.requestLayout()
        }
    }
}
