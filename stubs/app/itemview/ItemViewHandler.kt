// Stand-in for a library internal that ViewRunnable.kt's leftover kind 3 (item view callback) references; nothing in the app reaches it.
package app.itemview

import android.view.View

interface ItemViewHandler {
    fun handle(item: ViewItem, view: View, flag: Boolean)
}
