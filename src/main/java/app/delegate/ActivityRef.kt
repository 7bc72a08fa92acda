package app.delegate

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's activities.
 */
open class ActivityRef : AppCompatActivity()
