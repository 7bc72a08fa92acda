/*
 * Supplies the widget's list rows by passing the app context and the binding intent to
 * NoteRemoteViewsFactory.
 */
package notes.notepad.checklist.calendar.todolist.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.widget2.NoteRemoteViewsFactory

class WidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return NoteRemoteViewsFactory(applicationContext, intent)
    }
}
