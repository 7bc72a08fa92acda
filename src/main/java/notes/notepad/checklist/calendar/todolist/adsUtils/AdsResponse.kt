package notes.notepad.checklist.calendar.todolist.adsUtils

import androidx.annotation.Keep

@Keep
data class AdsResponse(
    val Ads_status: Boolean = true,
    val Ad_After_Call_Screen: Boolean = false,
    val Intro_status: Boolean = false,
    val Appopen_Resume: String = "",
    val Banner_All: String = "",
    val Interstitial_All: String = "",
    val Interstitial_Main: String = "",
    val Native_All: String = "",
    val Native_Banner_All: String = "",
    val Native_Banner_Intro: String = "",
    val Native_Exit: String = "",
    val Native_Language: String = "",
    val Native_After_Call: String = "",
) {
    companion object
}
