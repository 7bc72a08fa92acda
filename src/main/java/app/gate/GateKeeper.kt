/*
 * Data class pairing a named flag with its boolean value.
 */
package app.gate

data class GateKeeper(
    val name: String,
    val value: Boolean
)
