package app.checklist.html

import notes.notepad.checklist.calendar.todolist.other.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceProvider {
    /**
     * Built once on first access; lazy synchronizes that first build across threads.
     */
    val instance: ApiService by lazy {
        Retrofit.Builder()
			.baseUrl("https://api.service.example/")
			.addConverterFactory(GsonConverterFactory.create())
			.build()
			.create(ApiService::class.java)
    }
}
