/*
 * Immutable record linking a widget id, note JSON and drawable.
 */
package app.widget2

data class WidgetNoteEntry(val widgetId: Int, val noteJson: String, val drawableResId: Int)
