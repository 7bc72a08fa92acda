// Stand-in for a library internal that SharedHelper.kt's leftover supertype EventHandler; nothing in the app reaches it.
package handlers

interface EventHandler
