package app.delegate

import androidx.appcompat.app.AppCompatActivity

/** Base of MainActivity, ReminderDataActivity and CallerInfoActivity; BaseActivity builds on it. */
open class ActivityRef : AppCompatActivity()
