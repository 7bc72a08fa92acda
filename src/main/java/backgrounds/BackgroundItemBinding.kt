package backgrounds

import android.view.View

/**
 * Binding of two screens with the same shape: kind 4 the language screen, kind 5 the rate
 * feedback screen. Each name reads the view at its place in the constructor.
 */
class BackgroundItemBinding(
    val root: View, val first: View, val second: View, val third: View, val fourth: View, val fifth: View, val kind: Int
) {
    val primaryLayout get() = first
    val secondaryLayout get() = second
    val divider get() = third
    val adContainer get() = fourth
    val languageList get() = fifth
    val feedbackInput get() = first
    val categoryLayout get() = second
    val backLayout get() = third
    val submitButton get() = fifth
    val sendButton get() = fifth
}
