// Stand-in for a library internal that ActionDispatcher.kt's leftover applyInsets references; nothing in the app reaches it.
package viewcompat

class WindowInsetsWrapper
