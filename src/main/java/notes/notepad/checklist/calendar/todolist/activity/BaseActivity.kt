package notes.notepad.checklist.calendar.todolist.activity

import app.delegate.ActivityRef

/** Base of the app's screens; each applies its own locale and theme colour. */
open class BaseActivity : ActivityRef()
