package notes.notepad.checklist.calendar.todolist.other

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The templates / backgrounds web API (base URL: see ApiServiceProvider). */
interface ApiService {
    /** The note and checklist templates. */
    @FormUrlEncoded
    @POST("templates")
    fun addTemplates(
        @Field("api_key") apiKey: String,
        @Field("device_type") deviceType: String,
        @Field("platform") platform: String,
        @Field("version") version: String,
    ): Call<ApiResponse>

    /** The note backgrounds: id, thumbnail file and full image file of each. */
    @GET("backgrounds")
    fun getBackgrounds(): Call<BgApiResponse>
}
