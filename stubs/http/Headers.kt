// Stand-in for a library internal that HeaderUtil.kt's leftover headersOf references; nothing in the app reaches it.
package http

class Headers(val namesAndValues: Array<String>)
