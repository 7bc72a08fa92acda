// Stand-in for a library internal that SharedHelper.kt's leftover supertype ResultCallback; nothing in the app reaches it.
package callbacks

interface ResultCallback
