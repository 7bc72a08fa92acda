// Stand-in for a library internal that ActionDispatcher.kt's leftover stateFlow references; nothing in the app reaches it.
package flow

interface DataFlow
