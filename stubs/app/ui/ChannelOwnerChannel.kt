// Stand-in for a library internal that DispatchCallback.kt's leftover kind 1 reads as ChannelOwner.channel (the real ChannelOwner has no channel); nothing in the app reaches it.
package app.ui

import app.dispatch.ChannelOwner

val ChannelOwner.channel: Any? get() = throw UnsupportedOperationException()
