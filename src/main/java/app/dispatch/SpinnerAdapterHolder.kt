package app.dispatch

import android.view.View
import notes.notepad.checklist.calendar.todolist.dataModel.FontStyle

/**
 * Kind 25: the splash binding (the root layout and its progress bar). Kind 26: the note editor's
 * font list (target = CreateNotesActivity, fonts = the rows).
 */
class SpinnerAdapterHolder private constructor(
    val kind: Int,
    private val rootView: View?,
    private val progressView: View?,
    val target: Any?,
    val fonts: List<FontStyle>,
) {
    constructor(kind: Int, root: View, progressBar: View) : this(kind, root, progressBar, null, emptyList())
    constructor(target: Any, fonts: List<FontStyle>) : this(26, null, null, target, fonts)

    val root: View get() = rootView!!
    val progressBar: View get() = progressView!!
}
