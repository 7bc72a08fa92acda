package bundleutil

import android.os.Bundle

/** Builds the one-entry analytics bundles. */
object BundleUtils {
    @JvmStatic
    fun create(key: String, value: String): Bundle {
        val bundle = Bundle()
        bundle.putString(key, value)
        return bundle
    }
}
