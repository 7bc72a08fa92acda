// Stand-in for a library internal that ActionDispatcher.kt's leftover kind 15 (build) references; nothing in the app reaches it.
package viewcompat

class ContentInfoValue(wrapped: Any?)
