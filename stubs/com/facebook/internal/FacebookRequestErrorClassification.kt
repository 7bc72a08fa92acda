// Stand-in for a library internal that SharedHelper.kt's leftover createErrorClassification / getErrorClassification; nothing in the app reaches it.
package com.facebook.internal

class FacebookRequestErrorClassification(
    otherErrors: Map<Int, Set<Int>?>?,
    transientErrors: Map<Int, Set<Int>?>?,
    loginRecoverableErrors: Map<Int, Set<Int>?>?,
    otherRecoveryMessage: String?,
    transientRecoveryMessage: String?,
    loginRecoverableRecoveryMessage: String?
) {
    companion object {
        @JvmField
        var e: FacebookRequestErrorClassification? = null
    }
}
