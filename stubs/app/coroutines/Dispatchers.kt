// Stand-in for a library internal that DispatchCallback.kt's leftover import (its former kind 3 launcher) references; nothing in the app reaches it.
package app.coroutines

object Dispatchers
