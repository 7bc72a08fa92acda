// Stand-in for a library internal that ActionClickListener.kt's leftover case 0 (media pick) references; nothing in the app reaches it.
package com.lannetix.are.activity

import android.view.View

class MediaSelectAdapter {
    class MediaSelectViewHolder {
        companion object {
            fun onItemClick(adapter: MediaSelectAdapter, itemView: View, holder: MediaSelectViewHolder, view: View): Unit =
                throw UnsupportedOperationException()
        }
    }
}
