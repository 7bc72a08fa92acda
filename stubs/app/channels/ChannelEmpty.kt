// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 (channel drain) references; nothing in the app reaches it.
package app.channels

object ChannelEmpty {
    val FAILED: Any = FailedResult()
}
