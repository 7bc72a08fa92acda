package app.listeners

import android.media.MediaRecorder

/** The one voice recorder of the note editor, shared by the record controls and the sheet buttons. */
object RecorderState {
    @JvmStatic
    var mediaRecorder: MediaRecorder? = null
}
