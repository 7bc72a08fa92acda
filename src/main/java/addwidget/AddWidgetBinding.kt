package addwidget

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import notes.notepad.checklist.calendar.todolist.R

/**
 * The main screen's no-notes panel (include 2131362388): a title, the three create options (note,
 * checklist, template) and the native ad frames.
 */
class AddWidgetBinding private constructor(val rootLayout: View) {
    val backgroundLayout: View = rootLayout.findViewById(R.id.empty_options_layout)
    val titleText: TextView = rootLayout.findViewById(R.id.empty_options_title)
    val subtitleText: TextView = rootLayout.findViewById(R.id.empty_options_subtitle)
    val notesOption: View = rootLayout.findViewById(R.id.option_note)
    val templateOption: View = rootLayout.findViewById(R.id.option_template)
    val checklistOption: View = rootLayout.findViewById(R.id.option_checklist)
    /** Placeholder shown where the native ad loads; hidden once the ad step ends. */
    val mainIncludeBtns: View = rootLayout.findViewById(R.id.empty_ad_placeholder)
    val buttonFrame: FrameLayout = rootLayout.findViewById(R.id.empty_options_frame)
    val smallNativeLayout: View = rootLayout.findViewById(R.id.empty_small_native)
    val largeNativeLayout: FrameLayout = rootLayout.findViewById(R.id.empty_large_native)

    companion object {
        @JvmStatic
        fun bind(root: View): AddWidgetBinding = AddWidgetBinding(root)
    }
}
