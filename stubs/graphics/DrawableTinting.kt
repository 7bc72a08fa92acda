// Stand-in for a library internal that HeaderUtil.kt's leftover setDrawableTint references; nothing in the app reaches it.
package graphics

import android.graphics.drawable.Drawable

object DrawableTinting {
    @JvmStatic
    fun setTint(drawable: Drawable, color: Int): Unit = throw UnsupportedOperationException()
}
