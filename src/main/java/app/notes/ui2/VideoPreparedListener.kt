/*
 * Once preparation finishes, starts the player given at construction, starts the row's wave
 * animation and sets the shared SyncState to PLAYING.
 */
package app.notes.ui2

import android.media.MediaPlayer

class VideoPreparedListener(
    private val player: MediaPlayer,
    private val holder: LinearCardViewHolder
) :MediaPlayer.OnPreparedListener{
    override fun onPrepared(mp: MediaPlayer?) {
        player.start()
        holder.binding.waveAnimation.playAnimation()
        SyncState.state = PlaybackState.PLAYING
    }
}
