// Stand-in for a library internal that SharedHelper.kt's leftover getInstance2 (token manager); nothing in the app reaches it.
package com.facebook

import broadcast.BroadcastManager
import cache.TokenCache

class f_2(broadcastManager: BroadcastManager, tokenCache: TokenCache) {
    companion object {
        @JvmField
        var g: f_2? = null
    }
}
