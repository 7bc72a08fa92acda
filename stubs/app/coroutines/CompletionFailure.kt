// Stand-in for a library internal that DispatchCallback.kt's leftover kind 5 (job state) references; nothing in the app reaches it.
package app.coroutines

class CompletionFailure(val cause: Throwable)
