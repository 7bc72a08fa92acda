package app.checklist.html

import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.other.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceProvider {
    /**
     * The server addresses are settings in the app's preferences; the defaults are the addresses
     * the code names, so a run or a test can point them at another (e.g. local) server.
     */
    const val PREFS = "MyNotesAppCostumePreference"
    const val KEY_API_BASE_URL = "api_base_url"
    const val DEFAULT_API_BASE_URL = "https://api.service.example/"
    const val KEY_THUMB_BASE_URL = "backgrounds_thumb_base_url"
    const val DEFAULT_THUMB_BASE_URL = "https://backgrounds.example/dp_hd_notes/"
    const val KEY_MEDIA_BASE_URL = "backgrounds_media_base_url"
    const val DEFAULT_MEDIA_BASE_URL = "https://media.example/dp_hd_notes/"

    @JvmStatic
    fun setting(key: String, default: String): String =
        MyApplication.instance?.getSharedPreferences(PREFS, 0)?.getString(key, default) ?: default

    /** Where background thumbnails are loaded from (+ thumb). */
    @JvmStatic
    fun thumbBaseUrl(): String = setting(KEY_THUMB_BASE_URL, DEFAULT_THUMB_BASE_URL)

    /** Where full background images are downloaded from (+ img). */
    @JvmStatic
    fun mediaBaseUrl(): String = setting(KEY_MEDIA_BASE_URL, DEFAULT_MEDIA_BASE_URL)

    private var built: ApiService? = null
    private var builtFor: String? = null

    /**
     * Built on first access, and built again when the base-URL setting has changed since.
     */
    val instance: ApiService
        @Synchronized get() {
            val baseUrl = setting(KEY_API_BASE_URL, DEFAULT_API_BASE_URL)
            val current = built
            if (current != null && builtFor == baseUrl) return current
            val service = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
            built = service
            builtFor = baseUrl
            return service
        }
}
