package widgets

/** The widget store under the name the note menu uses. */
typealias MyNotesWidgetManager = app.widget.WidgetNoteStore
