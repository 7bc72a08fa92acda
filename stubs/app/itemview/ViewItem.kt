// Stand-in for a library internal that ViewRunnable.kt's leftover kind 3 (item view callback) references; nothing in the app reaches it.
package app.itemview

class ViewItem
