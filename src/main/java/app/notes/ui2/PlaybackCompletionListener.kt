/*
 * When a clip finishes, resets its row to the play icon and a stopped wave, sets the shared
 * SyncState to STOPPED and clears the adapter's playing position and holder.
 */
package app.notes.ui2

import android.media.MediaPlayer
import notes.notepad.checklist.calendar.todolist.R

class PlaybackCompletionListener(
    private val holder: LinearCardViewHolder,
    private val adapter: AudioClipAdapter
):MediaPlayer.OnCompletionListener{
    override fun onCompletion(mp: MediaPlayer?) {
        with(holder.binding) {
            playButton.setImageResource(R.drawable.ic_play)
            holder.binding.waveAnimation.cancelAnimation()
            SyncState.state = PlaybackState.STOPPED
            adapter.playingPosition = -1
            adapter.playingHolder = null
        }
    }
}
