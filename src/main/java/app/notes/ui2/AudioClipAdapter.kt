/*
 * Lists audio clip file paths in a RecyclerView, showing each clip's length and a theme-tinted
 * play button. onBindViewHolder fills each row and hands play taps to a ClickHandler and
 * more-button taps to a ToolbarClickListener of kind 0. The player, playingPosition and
 * playingHolder fields are shared with those handlers and with the playback listeners, which set
 * and clear them. The idle state, which stopPlayback restores, is a null player, -1 and a null
 * holder.
 */
package app.notes.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.category.CategoryBinding
import app.listeners.ClickHandler
import app.notes.handlers.MultiCallbackHandler
import com.airbnb.lottie.LottieAnimationView
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

class AudioClipAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before the first bind, because onBindViewHolder reads shared preferences
     * through it and an unset lateinit throws.
     */
    lateinit var activity: CreateNotesActivity
    private var paths = ArrayList<String>()
    /**
     * At most one clip is tracked at a time: player, playingPosition and playingHolder describe
     * that clip.
     */
    internal var player: MediaPlayer? = null
    internal var playingPosition = -1
    internal var playingHolder: LinearCardViewHolder? = null
    /**
     * Read by ToolbarClickListener kind 0; while it is null the more button does nothing.
     */
    internal var notesHost: MultiCallbackHandler?=null

    @SuppressLint("NotifyDataSetChanged")
    fun setAudioList(images: ArrayList<String>) {
        // A new list is built, so later changes to the caller's list do not reach the adapter.
        paths = ArrayList<String>()
        paths.addAll(images)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_audio_clip, parent, false)
        // Look up each child view; the first one not found is reported
        var missingId = 2131362086
        val durationView = ViewBindings.findChildViewById<TextView>(itemView, 2131362086)
        if (durationView != null) {
            missingId = 2131362195
            val firstIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362195)
            if (firstIcon != null) {
                missingId = 2131362603
                val secondIcon = ViewBindings.findChildViewById<ImageView>(itemView, 2131362603)
                if (secondIcon != null) {
                    missingId = 2131362707
                    val waveView = ViewBindings.findChildViewById<LottieAnimationView>(itemView, 2131362707)
                    if (waveView != null) {
                        val itemBinding = CategoryBinding(itemView as LinearLayout, durationView, firstIcon, secondIcon, waveView, 11)
                        return LinearCardViewHolder(itemBinding)
                    }
                }
            }
        }
        // Reached when any lookup fails; missingId then holds the ID of the first child not found,
        // and its resource name goes into the exception message.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as LinearCardViewHolder)
        val items = paths[position]

        // Holders are recycled, so a holder reused for another row must drop the playing look:
        // only the row at playingPosition keeps it, and every other row gets the play icon and a
        // stopped wave.
        if (position == playingPosition) {
            playingHolder = binding
        } else {
            if (playingHolder === binding) playingHolder = null
            binding.binding.playButton.setImageResource(R.drawable.ic_play)
            binding.binding.waveAnimation.cancelAnimation()
        }

        val sharedPref =  activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
        // Falls back to the default hex string when no colour is saved; Color.parseColor throws on
        // a malformed value.
        val savedColor = sharedPref.getString("theme_color", "#F9BE2B")
        val color = Color.parseColor(savedColor)
        binding.binding.playButton.setBackgroundTintList(
            ColorStateList.valueOf(color)
        )

        // The duration is read from the file's metadata on every bind; any failure leaves it at 0,
        // and the retriever is released either way.
        val retriever = MediaMetadataRetriever()
        var durationInMillis = 0L

        try {
            retriever.setDataSource(items)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            durationInMillis = durationStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        // For 125000 ms, 125 s gives 2 minutes and 5 seconds, shown as 02:05; minutes do not roll
        // into hours, so 3725000 ms shows 62:05.
        val minutes = (durationInMillis / 1000) / 60
        val seconds = (durationInMillis / 1000) % 60
        val formattedDuration = String.format("%02d:%02d", minutes, seconds)
        binding.binding.duration.text = formattedDuration
        binding.binding.moreButton.setOnClickListener(ToolbarClickListener(this,position,0))

        binding.binding.playButton.setOnClickListener (ClickHandler(this,
            holder, position,
            items,
            3
        )
        )
    }

    /**
     * Does nothing while playingPosition is -1; otherwise it releases the player and resets the
     * playing row before clearing the shared state.
     */
    fun stopPlayback() {
        if (playingPosition != -1) {
            player?.stop()
            player?.release()
            player = null
            playingHolder?.let {
                it.binding.playButton.setImageResource(R.drawable.ic_play)
                it.binding.waveAnimation.cancelAnimation()
            }
            playingPosition = -1
            playingHolder = null
        }
    }
    override fun getItemCount(): Int {
      return  paths.size
    }
}
