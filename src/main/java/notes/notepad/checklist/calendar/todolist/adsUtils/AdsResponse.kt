/*
 * Model for the remote ad settings: booleans switch ad features and the intro on or off, and
 * strings hold the ad unit ids for each placement. Every parameter has a default, so Kotlin also
 * emits a no-argument constructor that Gson can use; a key missing from the stored JSON then keeps
 * its default, for example true for Ads_status and an empty string for each unit id.
 */
package notes.notepad.checklist.calendar.todolist.adsUtils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Kept as JSON under "adsDataV1" with the keys below; the names give the getters the callers use. */
@Keep
data class AdsResponse(
    @SerializedName("Ads_status") val ads_status: Boolean = true,
    @SerializedName("Ad_After_Call_Screen") val ad_After_Call_Screen: Boolean = false,
    @SerializedName("Intro_status") val intro_status: Boolean = false,
    @SerializedName("Appopen_Resume") val appopen_Resume: String = "",
    @SerializedName("Banner_All") val banner_All: String = "",
    @SerializedName("Interstitial_All") val interstitial_All: String = "",
    @SerializedName("Interstitial_Main") val interstitial_Main: String = "",
    @SerializedName("Native_All") val native_All: String = "",
    @SerializedName("Native_Banner_All") val native_Banner_All: String = "",
    @SerializedName("Native_Banner_Intro") val native_Banner_Intro: String = "",
    @SerializedName("Native_Exit") val native_Exit: String = "",
    @SerializedName("Native_Language") val native_Language: String = "",
    @SerializedName("Native_After_Call") val native_After_Call: String = "",
) {
    companion object
}
