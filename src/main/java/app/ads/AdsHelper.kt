package app.ads

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.resources.MaterialAttributes

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.gson.Gson

import callbacks.NativeAdCallback

import java.util.concurrent.Future

import androidx.core.content.ContextCompat

import androidx.core.graphics.ColorUtils

import app.ads2.ActionTask
import app.ads2.AdManager
import app.ads2.AdPosition
import app.ads2.BannerAdListener
import app.ads2.BannerFailureListener
import app.ads2.NativeAdCacheListener
import app.ads2.NativeAdFailureListener

import app.handlers.TaskRunnable

import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

import java.io.Closeable
import java.io.IOException
import java.util.concurrent.ExecutionException

/**
 * Every getAdsResponse() call re-reads and re-parses the stored JSON, so the repeated calls in
 * these methods each pay for a full Gson parse.
 */
object AdsHelper  {
    @JvmStatic
    fun loadBannerAd(context : Context, nativeContainer: FrameLayout) {
        // The banner is requested only when ads are on, a banner unit ID is set and the device is
        // online. Otherwise the container is hidden rather than emptied.
        if (getAdsResponse().ads_status && getAdsResponse().banner_All.isNotEmpty() && isOnline(context)) {
            // Set the ad unit ID
            val adUnitId = getAdsResponse().banner_All

            // Inflate the placeholder layout
            val placeholder = LayoutInflater.from(context).inflate(R.layout.shimmer_effect, nativeContainer, false) as LinearLayout
            // Earlier content is cleared so the shimmer placeholder is the only child while the
            // request is pending.
            nativeContainer.removeAllViews()
            nativeContainer.addView(placeholder)

            // Create an AdView
            val adView = AdView(context)
            adView.adUnitId = adUnitId

            // Get screen width and convert it to density-independent pixels
            val displayMetrics = context.resources.displayMetrics
            // Width in dp, truncated: 1080 px at density 2.75 gives 392.7, which becomes 392.
            val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()

            // Set up the adaptive banner ad size
            adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenWidthDp)

            // Set up the AdListener for the AdView
            adView.adListener = BannerAdListener(nativeContainer, adView)

            // Load the ad
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } else {
            // Hide the native container if ads are not to be shown
            nativeContainer.visibility = View.GONE
        }
    }
    /**
     * The callback runs at once when ads are off, the interstitial unit ID is empty or the device
     * is offline. Otherwise it is stored in AdManager.callback.
     */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, callback: ActionTask) {
        // Retrieve ad response data
        if (getAdsResponse().ads_status) {
            val adUnitId = getAdsResponse().interstitial_All

            // Check if ads are enabled, valid ad unit ID exists, and there's internet connectivity
            if (adUnitId.isNotEmpty() && isOnline(activity)) {
                val adsData = getAdsResponse()

                // Store the callback for the ad manager
                AdManager.callback = callback

                // Show loading dialog
                val progressDialog = ProgressDialog(activity).apply {
                    setMessage(activity.getString(R.string.loading_text))
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    // The dialog cannot be dismissed by the user, so it stays up until the delayed
                    // TaskRunnable runs.
                    setCancelable(false)
                }

                // Check if the ad is already loaded
                if (AdManager.interstitialAd != null) {
                    // Posted to the main looper with a 1500 ms delay, then the dialog is shown.
                    // The runnable receives the dialog.
                    Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(5, activity, progressDialog), 1500)
                    progressDialog.show()
                } else {
                    // Load the interstitial ad
                    AdManager.loadInterstitial(activity, adsData)
                    // Run the stored callback, if any
                    AdManager.callback?.execute()
                }
            } else {
                // If ads are not enabled or no internet, execute the callback directly
                callback.execute()
            }
        } else {
            // If ads status is false, execute the callback directly
            callback.execute()
        }
    }
    /**
     * Native ads are cached per uniqueKey. A cached ad is populated straight away, and no new
     * request is made.
     */
    @JvmStatic
    fun showNativeAd(
        context: Context,
        container: FrameLayout,
        nativeSize: AdPosition,
        adId: String,
        uniqueKey: String,
        callback: ActionTask
    ) {
        // Check if ads are enabled, valid ad unit ID exists, and there's internet connectivity
        if (getAdsResponse().ads_status && adId.isNotEmpty() && isOnline(context)) {
            // Check if the ad for the given key is already cached
            val cachedAd = AdManager.nativeAds[uniqueKey] // Cache for native ads
            if (cachedAd != null) {
                // If the ad is cached, populate it into the container
                AdManager.populateNativeAd(context ,nativeSize, container, cachedAd)
            } else {
                // If the ad is not cached, inflate the placeholder layout based on the ad size
                val placeholder = when (nativeSize) {
                    AdPosition.MEDIUM_NATIVE -> LayoutInflater.from(context).inflate(R.layout.layout_native_shimmer_medium, container, false)
                    AdPosition.SMALL_NATIVE -> LayoutInflater.from(context).inflate(R.layout.layout_native_shimmer_small, container, false)
                    AdPosition.ADAPTIVE_NATIVE -> LayoutInflater.from(context).inflate(R.layout.layout_native_shimmer_adaptive, container, false)
                    AdPosition.ADAPTIVE_MEDIA -> LayoutInflater.from(context).inflate(R.layout.layout_native_shimmer_adaptive_media, container, false)
                } as LinearLayout
                // The placeholder is shown on every uncached call, even when a request for this
                // key is already in flight.
                container.removeAllViews()
                container.addView(placeholder)

                // Check if the ad loading for this key has not already been started
                if (AdManager.nativeLoading[uniqueKey] != true) {
                    // Set loading to true for this key
                    AdManager.nativeLoading[uniqueKey] = true

                    // Create an AdLoader for the native ad
                    val adLoader = AdLoader.Builder(context, adId)
                        .forNativeAd(NativeAdCacheListener(uniqueKey , context, nativeSize, container))
                        .withAdListener(BannerFailureListener(uniqueKey , container, callback))
                        .withNativeAdOptions(NativeAdOptions.Builder()
                            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                            .build())
                        .build()

                    // Load the ad
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
        } else {
            // If ads are not enabled, remove any native container's previous ads
            container.removeAllViews()

            // Execute the callback
            callback.execute()
        }
    }

    /**
     * Preloads into the cache under uniqueKey without touching any view. When ads are off, the ID
     * is empty or the device is offline, nothing happens and nothing is called back.
     */
    @JvmStatic
    fun loadNativeAd(context: Context, templateID: String, uniqueKey: String) {
        if (getAdsResponse().ads_status && templateID.isNotEmpty() && isOnline(context)) {
            val nativeAd = AdManager.nativeAds[uniqueKey]
            if (nativeAd == null) {
                AdManager.nativeLoading[uniqueKey] = true
                // Create an AdLoader for the native ad
                val adLoader = AdLoader.Builder(context, templateID)
                    .forNativeAd(NativeAdCallback(uniqueKey))
                    .withAdListener(NativeAdFailureListener(uniqueKey))
                    .withNativeAdOptions(NativeAdOptions.Builder()
                        .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                        .build())
                    .build()
                // Load the ad
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    @JvmField var adsShown = false
    @JvmField var adsInitialized = false
    @JvmField var adsLoading = false
    @JvmField var crashReportEnabled = false
    /**
     * Must be assigned before getAdsResponse() or any ad method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    /**
     * A missing "adsDataV1" yields a default AdsResponse. Malformed JSON makes Gson throw instead.
     */
    @JvmStatic
    fun getAdsResponse(): AdsResponse {
        // Retrieve the JSON string from SharedPreferences
        val adsDataV1 = sharedPreferences.getString("adsDataV1", null)

        // If adsDataV1 is not found, return a default AdsResponse instance
        if (adsDataV1 == null) {
            return AdsResponse()
        }

        // Parse the JSON string into an AdsResponse instance
        val gson = Gson()
        val adsResponse = gson.fromJson(adsDataV1, AdsResponse::class.java)
        return adsResponse
    }



    /**
     * True only when an active network exists and reports the INTERNET capability. A missing
     * network or missing capabilities gives false.
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetwork?.let { network ->
            connectivityManager.getNetworkCapabilities(network)?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        } ?: false
    }
    /**
     * A resource reference is resolved to a color. Otherwise the inline data is used, and a null
     * lookup returns defaultValue.
     */
    @kotlin.jvm.JvmStatic
    fun getThemeColor(context: Context, id: Int, defaultValue: Int): Int {
        val typedValue = MaterialAttributes.resolve(context, id)
        return (if (typedValue != null) if (typedValue.resourceId != Resources.ID_NULL) ContextCompat.getColor(context, typedValue.resourceId) else typedValue.data else null)
            ?: defaultValue
    }

    @JvmStatic
    fun getViewThemeColor(view: View, id: Int): Int {
        val context = view.context
        // No null fallback here, unlike getThemeColor.
        val typedValue = MaterialAttributes.resolveTypedValueOrThrow(view.context, id, view.javaClass.canonicalName)
        return if (typedValue.resourceId != Resources.ID_NULL) ContextCompat.getColor(
            context,
            typedValue.resourceId
        ) else typedValue.data
    }

    /**
     * Interrupts do not abort the wait. get() is retried, and the interrupt flag is restored in
     * finally so the caller still sees it. ExecutionException passes through.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun <V> getUninterruptibly(future: Future<V>): V {
        check(future.isDone) { "Future was expected to be done: $future" }
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }



    /**
     * Transparent always counts as dark, and alpha is otherwise ignored. Light means relative
     * luminance Y/100 > 0.5. White gives Y = 100, which is light; 0x808080 gives Y ≈ 21.6, which
     * is dark.
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean { // Temporary double[] to hold color conversions.
        // Use ThreadLocal to work safe with multi-threads.
        val tempArray = ThreadLocal<DoubleArray>()
        var isLightGrey = false
        if (color != Color.TRANSPARENT) {
            var tempDoubleArray = tempArray.get() as DoubleArray?
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)

            // The scratch array is created once per thread and reused afterwards.
            if (tempDoubleArray == null) {
                tempDoubleArray = DoubleArray(3)
                tempArray.set(tempDoubleArray)
            }
            colorToXYZ(r, g, b, tempDoubleArray)
            if ((tempDoubleArray[1] / 100) > 0.5) {
                isLightGrey = true
            }
        }
        return isLightGrey
    }
    /**
     * sRGB linearization (threshold 0.04045, gamma 2.4) followed by the D65 sRGB-to-XYZ matrix,
     * scaled to 0–100. Channel 255 linearizes to 1.0, giving Y = 100.
     */
    private fun colorToXYZ(r: Int, g: Int, b: Int, outXyz: DoubleArray) {
        require(outXyz.size == 3) { "outXyz must have a length of 3." }
        var sr = r / 255.0
        sr =
            if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
        var sg = g / 255.0
        sg =
            if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
        var sb = b / 255.0
        sb =
            if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
        outXyz[0] = 100 * (0.4124 * sr + 0.3576 * sg + 0.1805 * sb)
        outXyz[1] = 100 * (0.2126 * sr + 0.7152 * sg + 0.0722 * sb)
        outXyz[2] = 100 * (0.0193 * sr + 0.1192 * sg + 0.9505 * sb)
    }

    @JvmStatic
    fun blendColorWithAlpha(alphaFactor: Float, backgroundColor: Int, foregroundColor: Int): Int {
        // Foreground alpha is scaled and rounded half up: 255 × 0.5 = 127.5 becomes 128.
        val modifiedAlpha = Math.round(Color.alpha(foregroundColor) * alphaFactor)
        val modifiedForegroundColor = ColorUtils.setAlphaComponent(foregroundColor, modifiedAlpha)
        return ColorUtils.compositeColors(modifiedForegroundColor, backgroundColor)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun appendValue(sb: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {
        // A transform takes precedence over type handling.
        if (transform != null) {
            sb.append(transform(value))
        } else {
            when (value) {
                // A null value appends the text "null".
                null      -> sb.append(null as CharSequence?)
                is CharSequence -> sb.append(value)
                is Char         -> sb.append(value)
                else            -> sb.append(value.toString())
            }
        }
    }

    /**
     * With no cause, close() exceptions propagate. With a cause, a close failure is caught and
     * passed to c_2.a along with it.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (t: Throwable) {
                    cause.addSuppressed(t)
                }
            }
        }
    }

    @JvmStatic
    fun dpToPx(dp: Int): Float {
        // Uses the system density, not the app's resources: 16 dp at density 3.0 gives 48.0 px.
        val metrics = Resources.getSystem().displayMetrics
        return dp * metrics.density
    }

}
