/*
 * Handles the two buttons of the rate-feedback screen, chosen by caseIndex: 0 goes back, and any
 * other value tries to send the typed feedback. Sending needs at least six characters in
 * feedbackInput, the same threshold FeedbackTextWatcher uses to recolor the send button. A
 * successful send records the text together with activity.selectedItems, sets flags in two
 * preference files and finishes the activity.
 */
package app.listeners

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import notes.notepad.checklist.calendar.todolist.activity.RateFeedBackActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class FeedbackClickListener(
    private val activity: RateFeedBackActivity,
    private val caseIndex: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                val bundle = Bundle()
                bundle.putString("value", "sendClick")
                MyApplication.firebaseAnalytics?.a(bundle, "NotesLockActivity")
                val feedback = (activity.binding.feedbackInput as EditText).text.toString()
                var notSatisfy = activity.selectedItems.toString()
                // Length counts every character, spaces included: "hello" (5) shows the toast and
                // saves nothing, while "hello!" (6) goes on to save.
                if (feedback.length < 6) {
                    Toast.makeText(
                        activity, "Add At least 6 character", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val feedbackBundle = Bundle()
                    feedbackBundle.putString(
                        "value", "feedback = $feedback, Not Satisfy = $notSatisfy"
                    )
                    MyApplication.firebaseAnalytics?.a(feedbackBundle, "FeedBackActivity")

                    // Marks the rating as done in the same preference file that ThemeClickListener
                    // writes theme_color to.
                    val isRated = activity
                        .getSharedPreferences(
                            "MyNotesAppCostumePreference", Context.MODE_PRIVATE
                        ).edit()
                    isRated.putBoolean("rate", true)
                    isRated.apply()

                    val rate = activity.getSharedPreferences("RatingApps", Context.MODE_PRIVATE).edit()
                    rate.putBoolean("RateAllow", true)
                    rate.apply()
                    rate.commit()
                    activity.finish()
                }
            }
        }
    }
}
