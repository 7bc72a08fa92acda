package m8

/**
 * The app's event hub for ad events (NativeAdFailureListener posts a NativeAdEvent). Nothing in
 * the app subscribes, so a post is delivered to no one.
 */
class c_2 private constructor() {
    fun c(event: Any) {}

    companion object {
        private val instance = c_2()

        @JvmStatic
        fun b(): c_2 = instance
    }
}
