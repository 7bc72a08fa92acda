package notes.notepad.checklist.calendar.todolist.activity

import app.delegate.ActivityRef

/**
 * Base of the app's screens.
 */
open class BaseActivity : ActivityRef()
