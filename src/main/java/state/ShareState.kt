package state

/**
 * Set when a note was handed to the share sheet, so returning from it is known to be the app's own
 * round trip (read by the resume handling).
 */
@JvmField
var isComingFromShare: Boolean = false
