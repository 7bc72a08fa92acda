/*
 * Calls SecurityQuestionLoadTask with the activity and answer on the main dispatcher, suspending
 * the caller until it returns.
 */
package app.listeners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity

public suspend fun SecurityAnswerSaver(activity: SecurityQuestionActivity, answer: String?) {
    withContext(Dispatchers.Main) {
        SecurityQuestionLoadTask(activity, answer)
    }
}
