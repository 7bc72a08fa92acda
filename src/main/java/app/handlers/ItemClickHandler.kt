package app.handlers

/**
 * Row-pick handler carried by an adapter, one case per screen. Case 21 (language list) only
 * carries the activity: MultiActionClickListener 2 reads it to store the picked code. Case 23
 * (widget backgrounds) is called by the adapter on a pick.
 */
class ItemClickHandler(val activity: Any, val case: Int) {

    /** A row was picked; [item] is the row's data. */
    fun onItemClick(item: Any?) {
        when (case) {
            23 -> {
                // Widget settings: the picked background becomes the widget's and is previewed.
                val settings = activity as notes.notepad.checklist.calendar.todolist.activity.WidgetSettingsActivity
                val background = (item as notes.notepad.checklist.calendar.todolist.dataModel.WidgetData).widgetData
                settings.backgroundId = background
                settings.binding.backgroundView.setBackgroundResource(background)
            }
        }
    }
}
