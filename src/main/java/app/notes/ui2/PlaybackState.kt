package app.notes.ui2

/** Playback state of the editor's audio clips (SyncState.state). */
enum class PlaybackState { PLAYING, PAUSED, STOPPED }

typealias RunState = PlaybackState
