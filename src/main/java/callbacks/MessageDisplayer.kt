package callbacks

import android.app.Activity
import app.ads.AdsHelper
import app.listeners.SplashConsentListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import notes.notepad.checklist.calendar.todolist.adsUtils.AdsResponse

/** Consent and Remote Config callbacks, one case per caller. */
class MessageDisplayer(val case: Int, val first: Any, val second: Any) :
    ConsentInformation.OnConsentInfoUpdateSuccessListener, OnCompleteListener<Boolean> {

    // 25: consent info updated on the splash -> show the form if required -> go on.
    override fun onConsentInfoUpdateSuccess() {
        when (case) {
            // 20: Settings privacy options: consent info updated -> show the privacy options form.
            20 -> UserMessagingPlatform.showPrivacyOptionsForm(second as Activity) { }
            25 -> {
                val listener = second as SplashConsentListener
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(first as Activity) { listener.proceedAfterConsent() }
            }
        }
    }

    // 24: Remote Config fetched (or not) -> keep its values as the AdsResponse JSON under
    // "adsDataV1" (keys = the JSON names of AdsResponse), then go on with the splash.
    override fun onComplete(task: Task<Boolean>) {
        when (case) {
            24 -> {
                if (task.isSuccessful) {
                    val rc = first as FirebaseRemoteConfig
                    val json = JsonObject()
                    for (f in AdsResponse::class.java.declaredFields) {
                        val key = f.getAnnotation(SerializedName::class.java)?.value ?: continue
                        if (rc.getString(key).isEmpty()) continue
                        if (f.type == Boolean::class.javaPrimitiveType) json.addProperty(key, rc.getBoolean(key))
                        else json.addProperty(key, rc.getString(key))
                    }
                    val ads = Gson().fromJson(json, AdsResponse::class.java)
                    AdsHelper.sharedPreferences.edit().putString("adsDataV1", Gson().toJson(ads)).apply()
                }
                (second as SplashConsentListener).execute()
            }
        }
    }
}
