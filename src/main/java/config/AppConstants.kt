package config

/** App-wide constants read by the list adapters. */
object AppConstants {
    /** Default formatting flags of a trash row (none). */
    @JvmField
    var flags: Int = 0
}
