package handler

/**
 * A reminder added on the after-call screen: its name, the time it fires (epoch ms), the colour
 * picked for it and the caller it belongs to (number and contact name).
 */
data class CallerReminder(
    val id: Int,
    val name: String,
    val time: Long,
    val color: Int,
    val number: String,
    val contactName: String
)
