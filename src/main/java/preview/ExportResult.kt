package preview

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.VideoView

/** Views of the attachment preview screen (layout activity_image_preview); variant 8. */
class ExportResult(val root: RelativeLayout, val imageView: ImageView, val videoView: VideoView, val variant: Int)
