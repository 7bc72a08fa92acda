package layoutbinding

import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.visualizer.amplitude.AudioRecordView

/**
 * Views of the voice-recorder dialog (layout dialog_record_audio). The last argument is the
 * variant number the callers pass; pauseButton is also reached as stopButton.
 */
class DialogViewBinding(
    val root: RelativeLayout,
    val audioRecordView: AudioRecordView,
    val chronometer: Chronometer,
    val cancelButton: ImageView,
    val saveButton: ImageView,
    val recordButton: ImageView,
    val pauseButton: ImageView,
    val statusText: TextView,
    val variant: Int,
) {
    val stopButton: ImageView get() = pauseButton

}
