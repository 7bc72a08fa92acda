package app.notes.ui2

/** Playback state of the editor's audio clips (SyncState.state). */
enum class RunState { PLAYING, PAUSED, STOPPED }

typealias PlaybackState = RunState
