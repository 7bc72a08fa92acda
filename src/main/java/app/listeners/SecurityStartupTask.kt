package app.listeners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.MainSecurityActivity

/**
 * Coroutine task executed in MainSecurityActivity; its work runs on the main dispatcher.
 */
class SecurityStartupTask(
    private val activity: MainSecurityActivity,
    private val language: String?
) {

    suspend fun run() {
        // setupSecurityQuestionIfNeeded works on the activity, so it runs on Main whatever
        // dispatcher calls run().
        withContext(Dispatchers.Main) {
            setupSecurityQuestions(activity, language)
        }
    }
}
