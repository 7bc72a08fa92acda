/*
 * Matches a WidgetNoteEntry when its widgetId equals the given id; both type branches compare
 * identically.
 */
package app.widget2

import kotlin.jvm.internal.Lambda

class WidgetIdPredicate(val widgetId: Int, val type: Int) : Lambda<Boolean>(1), (WidgetNoteEntry) -> Boolean {
    override fun invoke(entry: WidgetNoteEntry): Boolean {
        when(type){
            0 -> {
                return  entry.widgetId == widgetId
            }
            else -> {
                return  entry.widgetId == widgetId
            }
        }
    }

}
