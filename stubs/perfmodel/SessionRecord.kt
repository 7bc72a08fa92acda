// Stand-in for a library internal that ActionDispatcher.kt's leftover buildTraceProto references; nothing in the app reaches it.
package perfmodel

class SessionRecord
