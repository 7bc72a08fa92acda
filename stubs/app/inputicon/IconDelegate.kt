// Stand-in for a library internal that ViewRunnable.kt's leftover kind 6 (end icon animation) references; nothing in the app reaches it.
package app.inputicon

class IconDelegate {
    fun animateIcon(animate: Boolean): Unit = throw UnsupportedOperationException()
}
