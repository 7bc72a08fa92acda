package app.notes.handlers

/**
 * Carries the screen that a row gesture acts on; case 23 is the main screen's note list
 * (ItemTouchListener reads [target] to toggle the selection).
 */
class MultiCallbackHandler(@JvmField val target: Any, @JvmField val kind: Int)
