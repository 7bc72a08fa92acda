/*
 * Shows one media file full screen: onCreate inflates the layout, checks that the required views
 * exist, and chooses image or video mode from the MIME type of the path's extension. Images load
 * through Glide into the image view, and videos play in the VideoView with a MediaController. The
 * close, next and previous buttons each get a click listener bound to this activity. onPause saves
 * the playback position in videoPosition, and onResume uses it to continue playback when the
 * activity returns.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import app.listeners.ImagePreviewClickListener
import app.listeners.VideoPreparedListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import preview.ExportResult
import app.support.ConcurrencyUtils

class ImagePreviewActivity : BaseActivity() {
    var videoPosition: Int = 0
    lateinit var binding: ExportResult
    lateinit var imageUri: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_image_preview, null, false)
        // Fails fast with the resource name of the missing view, so a layout that drops or renames
        // an ID crashes right after inflation instead of later.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A lookup whose result is discarded only checks that the view exists; the buttons are
        // fetched again with findViewById after setContentView.
        ConcurrencyUtils.findChildViewById(view, R.id.close_activity) as ImageView?
            ?: missingView(R.id.close_activity)
        ConcurrencyUtils.findChildViewById(view, R.id.previous_image) as ImageView?
            ?: missingView(R.id.previous_image)
        val imageView = ConcurrencyUtils.findChildViewById(view, R.id.image_view) as ImageView?
            ?: missingView(R.id.image_view)
        val rootLayout = view as RelativeLayout
        ConcurrencyUtils.findChildViewById(view, R.id.next_image) as ImageView?
            ?: missingView(R.id.next_image)
        val videoView = ConcurrencyUtils.findChildViewById(view, R.id.video_view) as VideoView?
            ?: missingView(R.id.video_view)
        binding = ExportResult(rootLayout, imageView, videoView, 8)
        setContentView(rootLayout)
        val bundle1 = Bundle()
        bundle1.putString("value", "onCreate")
        MyApplication.firebaseAnalytics?.a(bundle1, "ImagePreviewActivity")
        // The caller must supply the imageUri extra, and a missing one throws here; the two
        // position extras fall back to -1 when absent.
        imageUri = intent.getStringExtra("imageUri")!!
        val imagePosition = intent.getIntExtra("image_position", -1)
        val notePosition = intent.getIntExtra("note_position", -1)
        val nextImage = findViewById<ImageView>(R.id.next_image)
        val previousImage = findViewById<ImageView>(R.id.previous_image)
        val close = findViewById<ImageView>(R.id.close_activity)
        close.setOnClickListener(ImagePreviewClickListener(this, 0))
        nextImage.setOnClickListener(ImagePreviewClickListener(this, 1))
        previousImage.setOnClickListener(ImagePreviewClickListener(this, 2))
        // Example: "/sdcard/DCIM/clip.MP4" gives "MP4", lowercased to "mp4", which maps to
        // "video/mp4" and takes the video branch; a path with no dot gives an empty extension.
        // When no MIME type is found, neither branch runs and both views keep their layout
        // visibility.
        val extension = imageUri.substringAfterLast('.', "")
        var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        if (type != null && type.startsWith("image")) {
            (binding.videoView as VideoView).visibility = View.GONE
            (binding.imageView as ImageView).visibility = View.VISIBLE
            // Glide takes the string as is, caches on disk with DiskCacheStrategy.ALL, and shows
            // the placeholder until loading finishes.
            Glide.with(this).load(imageUri).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.place_holder).fitCenter()
                .into(binding.imageView as ImageView)
        }
        if (type != null && type.startsWith("video")) {
            (binding.videoView as VideoView).visibility = View.VISIBLE
            (binding.imageView as ImageView).visibility = View.GONE
            // The string is wrapped as a file path, so this branch expects a plain filesystem path
            // rather than a content URI.
            val mediaUri: Uri?
            mediaUri = Uri.fromFile(File(imageUri))
            (binding.videoView as VideoView).setVideoURI(mediaUri)
            val mediaController = MediaController(this)
            mediaController.setAnchorView(binding.videoView as VideoView)
            (binding.videoView as VideoView).setMediaController(mediaController)
            (binding.videoView as VideoView).setOnPreparedListener(VideoPreparedListener(this))

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPosition = 0
    }

    override fun onPause() {
        super.onPause()
        // The position is saved only while the video is playing, so a video that is already paused
        // keeps the earlier saved value.
        if ((binding.videoView as VideoView).isPlaying) {
            videoPosition = (binding.videoView as VideoView).currentPosition.toInt()
            (binding.videoView as VideoView).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback restarts only when a saved position is above zero: leaving at 12,500 ms seeks
        // back to 12,500 and starts, while a fresh launch with 0 does not start playback here.
        if (videoPosition > 0) {
            (binding.videoView as VideoView).seekTo(videoPosition)
            (binding.videoView as VideoView).start()
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
