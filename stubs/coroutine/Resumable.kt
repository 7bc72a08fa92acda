// Stand-in for a library internal that ActionDispatcher.kt's leftover collectFlow references; nothing in the app reaches it.
package coroutine

interface Resumable
