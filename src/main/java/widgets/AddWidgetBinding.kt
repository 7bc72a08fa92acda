package widgets

import android.view.View

/**
 * A view binding shared by several screens; kind says which layout it holds.
 * Kind 3: the notes-lock keypad screen (NotesLockActivity).
 */
class AddWidgetBinding(
    val root: View,
    private val v1: Any?,
    private val v2: Any?,
    private val v3: Any?,
    private val v4: Any?,
    private val v5: Any?,
    private val v6: Any?,
    private val v7: Any?,
    private val v8: Any?,
    val kind: Int
) {
    // kind 3
    val firstDot: Any? get() = v1
    val secondDot: Any? get() = v2
    val thirdDot: Any? get() = v3
    val fourthDot: Any? get() = v4
    val includeNotesActivity: Any? get() = v5
    val backLayout: Any? get() = v6
    val panelView: Any? get() = v7
    val actionText: Any? get() = v8
}
