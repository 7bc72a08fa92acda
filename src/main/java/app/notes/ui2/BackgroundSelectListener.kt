package app.notes.ui2

/**
 * Receives the background picked in the editor's background sheet: an empty path restores the
 * plain background, any other path is a downloaded picture to apply.
 */
interface BackgroundSelectListener {
    fun onBackgroundSelected(path: String)
}
