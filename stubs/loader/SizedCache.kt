// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 2 references; nothing in the app reaches it.
package loader

class SizedCache(size: Long)
