// Stand-in for a library internal that SharedHelper.kt's leftover supertype ConnectionCallback; nothing in the app reaches it.
package connection

interface ConnectionCallback
