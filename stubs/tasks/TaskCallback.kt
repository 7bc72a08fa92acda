// Stand-in for a library internal that SharedHelper.kt's leftover supertype TaskCallback; nothing in the app reaches it.
package tasks

interface TaskCallback
