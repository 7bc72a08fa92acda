/*
 * Starts ImagePreviewActivity's videoView once playback is prepared; playback starts through the
 * view, not through the passed player.
 */
package app.listeners

import android.media.MediaPlayer
import notes.notepad.checklist.calendar.todolist.activity.ImagePreviewActivity

// Starts the preview video once the player is prepared.
class VideoPreparedListener(private val activity: ImagePreviewActivity) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) {
        val defaultIndex = ImagePreviewActivity.DEFAULT_INDEX
        val previewActivity = activity
        previewActivity.binding.videoView.start()
    }
}
