/*
 * Holds app-wide ad state and turns loaded native ads into views. The singleton keeps native ads
 * and per-key loading flags under caller-chosen string keys. It also keeps one cached interstitial
 * with its own loading flag, and a shared callback that the full-screen callbacks in this package
 * run when an interstitial ends. populateNativeAd inflates one of four layouts by style, binds a
 * NativeAd into it and swaps it into a container; NativeAdCacheListener calls it right after
 * caching an ad. loadInterstitial preloads into interstitialAd, InterstitialLoadCallback with
 * variant 1 fills or clears that slot, and ResponseFullScreenCallback empties it and preloads
 * again after the ad is dismissed.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

object AdManager {
    const val languageKey = "languageNative"
    /**
     * Loaded native ads by key, written by NativeAdCacheListener on each successful load. A later
     * load under the same key replaces the earlier ad. LinkedHashMap keeps insertion order and
     * accepts a null key.
     */
    val nativeAds = LinkedHashMap<String?, NativeAd?>()
    /**
     * Per-key loading flags. The listeners in this package only ever set them to false, either on
     * a successful native load or on a failure. A key that was never written reads back as null,
     * not false.
     */
    val nativeLoading = LinkedHashMap<String?, Boolean?>()
    /**
     * The single preloaded interstitial. loadInterstitial loads only while this is null, the
     * variant-1 load callback fills it, and ResponseFullScreenCallback clears it when the ad is
     * dismissed or fails to show.
     */
    var interstitialAd = null as InterstitialAd?
    var callback: ActionTask? = null
    /**
     * True from the moment loadInterstitial starts a request until the variant-1 callback reports
     * success or failure, so repeated calls during a request start no second load.
     */
    var interstitialLoading = false

    // Inflates the native ad layout matching the style and binds the ad into the container.
    fun populateNativeAd(
        context: Context,
        style: AdPosition,
        layout: FrameLayout,
        nativeAd: NativeAd
    ) {
        // Chooses by enum position, not by constant, so reordering AdPosition's constants changes
        // which layout each style gets. An ordinal above 3 matches no branch: nothing is inflated
        // and the container keeps its current content.
        when (style.ordinal) {
            0 -> {
                // Inflated detached (no parent, attach false), so nothing appears on screen until
                // binding is done. The root of this layout must be a NativeAdView, or the cast
                // below throws ClassCastException.
                val adView = LayoutInflater.from(context).inflate(2131558538, null as ViewGroup?, false)
                // The result is discarded. The lookup only enforces that the layout has this id,
                // throwing NullPointerException with the resource name when it does not.
                ViewBindings.findChildViewById<TextView>(adView, R.id.adAdvertiser) ?: throw NullPointerException(
                    "Missing required view with ID: " + adView.resources.getResourceName(
                        R.id.adAdvertiser
                    )
                )
                // Each required child is looked up the same way. A missing one throws before
                // removeAllViews runs, so the container keeps whatever it showed before.
                val bodyview =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.bodyview) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.bodyview
                        )
                    )
                val btnCallToAction =
                    ViewBindings.findChildViewById<Button>(adView, R.id.btnCallToAction) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.btnCallToAction
                        )
                    )
                val adHeadLine =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.ad_headline) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ad_headline
                        )
                    )
                val ivicon =
                    ViewBindings.findChildViewById<ImageView>(adView, R.id.ivicon) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ivicon
                        )
                    )
                val adMedia =
                    ViewBindings.findChildViewById<MediaView>(adView, R.id.adMedia) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.adMedia
                        )
                    )
                // The child views are registered with the NativeAdView before setNativeAd at the
                // end, so the ad is attached to a fully wired view whose asset views are already
                // known.
                val adView2 = adView as NativeAdView
                adView2.setHeadlineView(adHeadLine)
                adView2.setBodyView(bodyview)
                adView2.setCallToActionView(btnCallToAction)
                adView2.setIconView(ivicon)
                adView2.setMediaView(adMedia)
                adHeadLine.text = nativeAd.headline
                // When the ad has no media content, the MediaView is left as inflated rather than
                // cleared.
                val mediaContent = nativeAd.mediaContent
                if (mediaContent != null) {
                    adMedia.setMediaContent(mediaContent)
                }
                // A missing icon uses GONE and frees its space. A missing body or call-to-action
                // below uses INVISIBLE and keeps its space, so the headline and button positions
                // do not shift.
                if (nativeAd.icon == null) {
                    ivicon.visibility = View.GONE
                } else {
                    val unifiedNativeAdIcon = nativeAd.icon
                    ivicon.setImageDrawable(unifiedNativeAdIcon?.drawable)
                    ivicon.visibility = View.VISIBLE
                }
                if (nativeAd.body == null) {
                    bodyview.visibility = View.INVISIBLE
                } else {
                    bodyview.visibility = View.VISIBLE
                    bodyview.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    btnCallToAction.visibility = View.INVISIBLE
                } else {
                    btnCallToAction.visibility = View.VISIBLE
                    btnCallToAction.text = nativeAd.callToAction
                }
                // Only after the ad is bound is the container emptied and the new view added, so
                // an earlier ad view in the container is replaced, never stacked.
                adView2.setNativeAd(nativeAd)
                layout.removeAllViews()
                layout.addView(adView2)
            }
            // Same binding as style 0; only the inflated layout resource differs.
            1 -> {
                val adView = LayoutInflater.from(context).inflate(2131558536, null as ViewGroup?, false)
                ViewBindings.findChildViewById<TextView>(adView, R.id.adAdvertiser) ?: throw NullPointerException(
                    "Missing required view with ID: " + adView.resources.getResourceName(
                        R.id.adAdvertiser
                    )
                )
                val bodyview =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.bodyview) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.bodyview
                        )
                    )
                val btnCallToAction =
                    ViewBindings.findChildViewById<Button>(adView, R.id.btnCallToAction) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.btnCallToAction
                        )
                    )
                val adHeadLine =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.ad_headline) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ad_headline
                        )
                    )
                val ivicon =
                    ViewBindings.findChildViewById<ImageView>(adView, R.id.ivicon) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ivicon
                        )
                    )
                val adMedia =
                    ViewBindings.findChildViewById<MediaView>(adView, R.id.adMedia) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.adMedia
                        )
                    )
                val adView2 = adView as NativeAdView
                adView2.setHeadlineView(adHeadLine)
                adView2.setBodyView(bodyview)
                adView2.setCallToActionView(btnCallToAction)
                adView2.setIconView(ivicon)
                adView2.setMediaView(adMedia)
                adHeadLine.text = nativeAd.headline
                val mediaContent2 = nativeAd.mediaContent
                if (mediaContent2 != null) {
                    adMedia.setMediaContent(mediaContent2)
                }
                if (nativeAd.icon == null) {
                    ivicon.visibility = View.GONE
                } else {
                    val unifiedNativeAdIcon2 = nativeAd.icon
                    ivicon.setImageDrawable(unifiedNativeAdIcon2?.drawable)
                    ivicon.visibility = View.VISIBLE
                }
                if (nativeAd.body == null) {
                    bodyview.visibility = View.INVISIBLE
                } else {
                    bodyview.visibility = View.VISIBLE
                    bodyview.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    btnCallToAction.visibility = View.INVISIBLE
                } else {
                    btnCallToAction.visibility = View.VISIBLE
                    btnCallToAction.text = nativeAd.callToAction
                }
                adView2.setNativeAd(nativeAd)
                layout.removeAllViews()
                layout.addView(adView2)
            }
            // Styles 2 and 3 have no MediaView: adMedia is not required in their layouts and media
            // content is never set, so only the headline, body, icon and call-to-action are bound.
            2 -> {
                val adView = LayoutInflater.from(context).inflate(2131558534, null as ViewGroup?, false)
                ViewBindings.findChildViewById<TextView>(adView, R.id.adAdvertiser) ?: throw NullPointerException(
                    "Missing required view with ID: " + adView.resources.getResourceName(
                        R.id.adAdvertiser
                    )
                )
                val bodyview =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.bodyview) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.bodyview
                        )
                    )
                val btnCallToAction =
                    ViewBindings.findChildViewById<Button>(adView, R.id.btnCallToAction) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.btnCallToAction
                        )
                    )
                val adHeadLine =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.ad_headline) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ad_headline
                        )
                    )
                val ivicon =
                    ViewBindings.findChildViewById<ImageView>(adView, R.id.ivicon) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ivicon
                        )
                    )
                val adView3 = adView as NativeAdView
                adView3.setHeadlineView(adHeadLine)
                adView3.setBodyView(bodyview)
                adView3.setCallToActionView(btnCallToAction)
                adView3.setIconView(ivicon)
                adHeadLine.text = nativeAd.headline
                if (nativeAd.icon == null) {
                    ivicon.visibility = View.GONE
                } else {
                    val unifiedNativeAdIcon3 = nativeAd.icon
                    ivicon.setImageDrawable(unifiedNativeAdIcon3?.drawable)
                    ivicon.visibility = View.VISIBLE
                }
                if (nativeAd.body == null) {
                    bodyview.visibility = View.INVISIBLE
                } else {
                    bodyview.visibility = View.VISIBLE
                    bodyview.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    btnCallToAction.visibility = View.INVISIBLE
                } else {
                    btnCallToAction.visibility = View.VISIBLE
                    btnCallToAction.text = nativeAd.callToAction
                }
                adView3.setNativeAd(nativeAd)
                layout.removeAllViews()
                layout.addView(adView3)
            }
            // Same binding as style 2, with a different layout resource.
            3 -> {
                val adView = LayoutInflater.from(context).inflate(2131558532, null as ViewGroup?, false)
                ViewBindings.findChildViewById<TextView>(adView, R.id.adAdvertiser) ?: throw NullPointerException(
                    "Missing required view with ID: " + adView.resources.getResourceName(
                        R.id.adAdvertiser
                    )
                )
                val bodyview =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.bodyview) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.bodyview
                        )
                    )
                val btnCallToAction =
                    ViewBindings.findChildViewById<Button>(adView, R.id.btnCallToAction) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.btnCallToAction
                        )
                    )
                val adHeadLine =
                    ViewBindings.findChildViewById<TextView>(adView, R.id.ad_headline) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ad_headline
                        )
                    )
                val ivicon =
                    ViewBindings.findChildViewById<ImageView>(adView, R.id.ivicon) ?: throw NullPointerException(
                        "Missing required view with ID: " + adView.resources.getResourceName(
                            R.id.ivicon
                        )
                    )
                val adView3 = adView as NativeAdView
                adView3.setHeadlineView(adHeadLine)
                adView3.setBodyView(bodyview)
                adView3.setCallToActionView(btnCallToAction)
                adView3.setIconView(ivicon)
                adHeadLine.text = nativeAd.headline
                if (nativeAd.icon == null) {
                    ivicon.visibility = View.GONE
                } else {
                    val unifiedNativeAdIcon4 = nativeAd.icon
                    ivicon.setImageDrawable(unifiedNativeAdIcon4?.drawable)
                    ivicon.visibility = View.VISIBLE
                }
                if (nativeAd.body == null) {
                    bodyview.visibility = View.INVISIBLE
                } else {
                    bodyview.visibility = View.VISIBLE
                    bodyview.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    btnCallToAction.visibility = View.INVISIBLE
                } else {
                    btnCallToAction.visibility = View.VISIBLE
                    btnCallToAction.text = nativeAd.callToAction
                }
                adView3.setNativeAd(nativeAd)
                layout.removeAllViews()
                layout.addView(adView3)
            }
        }
    }
    /**
     * Preloads the shared interstitial with the ad unit id in appsResponse.interstitial_All, and
     * returns at once when an ad is already cached or a request is running. Example: two calls in
     * a row start one request, because the first sets interstitialLoading to true before calling
     * load. The outcome arrives in InterstitialLoadCallback with variant 1, which caches the ad
     * or, on failure, clears the flag so a later call can retry.
     */
    fun loadInterstitial(activity: Activity, appsResponse: AdsResponse) {
        if (interstitialAd == null && !interstitialLoading) {
            interstitialLoading = true
            val request = AdRequest.Builder().build()
            // activity is the load context and is also handed to the callback, which passes it to
            // ResponseFullScreenCallback for the next preload.
            InterstitialAd.load(
                activity,
                appsResponse.interstitial_All,
                request,
                InterstitialLoadCallback(activity, appsResponse, 1)
            )
        }
    }
}
