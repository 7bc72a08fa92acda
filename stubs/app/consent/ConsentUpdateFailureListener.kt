// Stand-in for a library internal that CallbackAdapter.kt's leftover onConsentInfoUpdateFailure references; nothing in the app reaches it.
package app.consent

interface ConsentUpdateFailureListener {
    fun onConsentInfoUpdateFailure(error: ConsentError)
}
