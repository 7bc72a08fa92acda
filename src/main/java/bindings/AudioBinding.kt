package bindings

import android.view.View

/** Views of the app-password gate screen (ShowPasswordActivity); kind 1. */
class AudioBinding(
    val root: View,
    val firstDot: Any?,
    val secondDot: Any?,
    val thirdDot: Any?,
    val fourthDot: Any?,
    val keypadLayout: Any?,
    val themedIcon: Any?,
    val actionText: Any?,
    val kind: Int
)
