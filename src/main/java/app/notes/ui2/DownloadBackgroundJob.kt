/*
 * Downloads a background image into the app's external files folder, then sets it on the
 * activity's bottom panel and marks the tapped row as selected. Network and file work run in the
 * caller's context, and only the view updates switch to the main thread. On any IOException,
 * including a non-200 response, only the row's progress bar is hidden.
 */
package app.notes.ui2

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

suspend fun downloadBackgroundJob(url:URL,adapter:BackgroundAdapter,holder: RelativeProgressViewHolder,position: Int) {
        try {
            // A connection that is not HTTP casts to null, and the function then returns without
            // touching any view.
            val urlConnection = url.openConnection() as? HttpURLConnection
            if (urlConnection != null) {
            urlConnection.connect()

            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {

                val inputStream = urlConnection.inputStream

    // The name is the last segment of the URL path, so /bg/sea.png is saved as sea.png, and a
    // later file with the same name overwrites it.
    val fileName = File(url.path).name
                val backgroundFolder =
                    File(adapter.activity.getExternalFilesDir(null), ".background")
                if (!backgroundFolder.exists()) {
                    backgroundFolder.mkdirs()
                }

    val file = File(backgroundFolder, fileName)

                // Copy data from input stream to file output stream
                try {
                    // Both streams are closed by use, and the connection is disconnected even when
                    // copying throws.
                    inputStream.use {
                        FileOutputStream(file).use { fos ->
                            inputStream.copyTo(fos, 8 * 1024)
                            fos.flush()
                        }
                    }
                } finally {
                    urlConnection.disconnect()
                }

                // Load and set the downloaded background image


                val myUrlConnection = url.openConnection() as HttpURLConnection
                myUrlConnection.connect()
    val inputStream1 = myUrlConnection.inputStream
    // The bitmap comes from a second request to the same URL, not from the saved file; a null
    // result leaves the panel unchanged, but the row still hides its progress views and becomes
    // selected.
    val bitmap = BitmapFactory.decodeStream(inputStream1)
                inputStream1.close()
                myUrlConnection.disconnect()
                withContext(Dispatchers.Main) {
                        if (bitmap != null) {
                            val absolutePath = file.absolutePath
                            val activity = adapter.listener as CreateNotesActivity
    val drawable =
                                BitmapDrawable(
                                    activity.resources,
                                    bitmap
                                )
                            activity.binding.panelBottom.setBackground(drawable)
                            activity.backgroundPath = absolutePath

                        }
                        holder.binding.progressBar.visibility = View.GONE  // Hide after download completes
                        holder.binding.placeholderImage.visibility = View.GONE

                        // Only changed rows are rebound: moving the selection from 2 to 5
                        // refreshes rows 2 and 5, while a first selection (-1) or a second tap on
                        // 5 refreshes only 5.
                        val previousPosition = adapter.selectedPosition
                        adapter.selectedPosition = position

                        if (previousPosition != -1 && previousPosition != position) {
                            adapter.notifyItemChanged(previousPosition)
                        }
                        adapter.notifyItemChanged(position)
                    }


            } else {
                urlConnection.disconnect()
                // This exception is caught below, so an HTTP error ends in the same UI path as a
                // network failure.
                throw IOException("HTTP Error Code: " + urlConnection.responseCode)
            }
            }
        } catch (e: IOException) {
            // Hide the progress bar on the UI thread on failure
            withContext(Dispatchers.Main){
                holder.binding.progressBar.visibility = View.GONE
            }

        }
}
