// Stand-in for a library internal that DispatchCallback.kt's leftover kind 0 (scheduled task) references; nothing in the app reaches it.
package app.tasks

interface ScheduledTask : Runnable
