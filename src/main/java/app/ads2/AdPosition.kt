package app.ads2

/**
 * Native ad template. AdManager.populateNativeAd picks the layout by ordinal: 0 and 1 with a
 * MediaView, 2 and 3 without. Callers' other names point at the same four styles.
 */
enum class AdPosition {
    MEDIUM_NATIVE, ADAPTIVE_MEDIA, SMALL_NATIVE, ADAPTIVE_NATIVE;

    companion object {
        @JvmField val LARGE_NATIVE = MEDIUM_NATIVE
        @JvmField val LARGE_NATIVE_BANNER = ADAPTIVE_MEDIA
        @JvmField val SMALL_NATIVE_BANNER = SMALL_NATIVE
    }
}
