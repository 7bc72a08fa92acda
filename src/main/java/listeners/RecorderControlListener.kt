/*
 * Drives MediaRecorder from the recorder dialog's buttons. The recorder lives in
 * RecorderState.mediaRecorder, and the activity holds the flags isRecording and
 * isRecordingStopped; both kinds read them. Kind 0 has to run first, because kind 1 returns at
 * once while no recorder is stored or isRecording is false. Once recording starts, amplitudeTask
 * reposts itself on the activity's recordingHandler every 100 ms and feeds the waveform view until
 * isRecording is cleared.
 */
package listeners

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.listeners.RecorderState
import java.io.File
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity

/**
 * Record controls of the voice-recorder dialog: kind 0 starts recording into a temporary file
 * (asking for the microphone first), kind 1 pauses or resumes it. Saving and discarding are
 * CreateNotesClickListener 3 and 2.
 */
class RecorderControlListener(
    private val activity: CreateNotesActivity,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Polls the recorder every 100 ms while isRecording is true. It keeps polling while paused but
     * skips the waveform update then. MediaRecorder.getMaxAmplitude returns the peak since the
     * previous call, so each tick draws that window's peak.
     */
    private val amplitudeTask = object : Runnable {
        override fun run() {
            val recorder = RecorderState.mediaRecorder
            if (activity.isRecording && !activity.isRecordingStopped && recorder != null) {
                try {
                    activity.audioBinding.audioRecordView.update(recorder.maxAmplitude)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (activity.isRecording) activity.recordingHandler.postDelayed(this, 100)
        }
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Without the microphone grant, the request is made and this tap does nothing
                // more; recording starts only on a later tap after the grant.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity, arrayOf(Manifest.permission.RECORD_AUDIO), CreateNotesActivity.REQUEST_NONE
                    )
                    return
                }
                // One timestamp names both files. For example, stamp 1234 gives the display name
                // Recording_1234.m4a and the file rec_1234.m4a in cacheDir.
                val stamp = System.currentTimeMillis()
                activity.recordingFileName = "Recording_$stamp.m4a"
                activity.outputFilePath = File(activity.cacheDir, "rec_$stamp.m4a").absolutePath
                var created: MediaRecorder? = null
                try {
                    // From API 31 the Context constructor is used; older versions only have the
                    // no-argument one. The setup calls after it follow the order MediaRecorder
                    // requires: source, format, encoder, output file, prepare, start.
                    val recorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(activity) else MediaRecorder()
                    created = recorder
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    recorder.setOutputFile(activity.outputFilePath)
                    recorder.prepare()
                    recorder.start()
                    RecorderState.mediaRecorder = recorder
                } catch (e: Exception) {
                    e.printStackTrace()
                    // created holds the recorder as soon as it exists, so a failure in any later
                    // setup step still releases it. RecorderState is set only after start
                    // succeeds.
                    created?.release()
                    Toast.makeText(activity, activity.getString(R.string.recording_failed), Toast.LENGTH_SHORT).show()
                    return
                }
                // The flags change only after a successful start, so the amplitude loop posted
                // below finds isRecording true and keeps going.
                activity.isRecording = true
                activity.isRecordingStopped = false
                val b = activity.audioBinding
                b.recordButton.visibility = View.GONE
                b.pauseButton.visibility = View.VISIBLE
                b.audioRecordView.visibility = View.VISIBLE
                b.chronometer.setTextColor(activity.themeColor)
                b.chronometer.base = SystemClock.elapsedRealtime()
                b.chronometer.start()
                activity.recordingHandler.post(amplitudeTask)
            }

            else -> {
                // Kind 1 toggles pause and resume. It does nothing without a stored recorder or an
                // active recording.
                val recorder = RecorderState.mediaRecorder ?: return
                if (!activity.isRecording) return
                val b = activity.audioBinding
                try {
                    // isRecordingStopped serves as the paused flag. The chronometer and the button
                    // icon follow it, so a failed pause or resume leaves all three unchanged.
                    if (!activity.isRecordingStopped) {
                        recorder.pause()
                        activity.isRecordingStopped = true
                        b.chronometer.stop()
                        b.pauseButton.setImageResource(R.drawable.ic_record)
                    } else {
                        recorder.resume()
                        activity.isRecordingStopped = false
                        b.chronometer.start()
                        b.pauseButton.setImageResource(R.drawable.ic_pause)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
