/*
 * Handles clicks on dialog buttons shown over MainActivity, with the integer action given at
 * construction picking the behaviour. Actions 0 and 1 map the reminder label in addReminderBinding
 * to an alarmRepeatType token on the activity. Action 2 resets listCount, action 3 reads listCount
 * as a star rating, and any other value signs the user out of Google. Every branch dismisses the
 * dialog. The listener keeps no state of its own and only reads and writes fields of the activity
 * it was built with, so those fields must be set before a click arrives.
 */
package app.listeners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.facebook.appevents.l_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.play.core.review.ReviewManagerFactory
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.RateFeedBackActivity

/**
 * action selects the branch in onClick: values 0 to 3 have their own handling, and every other
 * value, including negatives, falls through to the sign-out branch.
 */
class DialogActionListener(
    val activity: MainActivity,
    val dialog: AlertDialog,
    val action: Int
) : View.OnClickListener {

    /**
     * Fixes action to 2, so a listener built this way only dismisses the dialog and clears the
     * activity's listCount.
     */
    constructor(
        dialog: AlertDialog,
        activity: MainActivity
    ) : this(
        activity = activity, dialog = dialog, action = 2
    )


    override fun onClick(v: View) {
        when (action) {

            0 -> {
                activity.apply {

                    // Compares the label with each localized repeat string in turn and stores a
                    // fixed English token, so the stored value does not depend on the device
                    // language; a label matching none of the five leaves alarmRepeatType
                    // unchanged.
                    if (addReminderBinding.reminderText.text == activity.resources.getString(R.string.string_remind_no_repeat)) {
                        alarmRepeatType = "None"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_30_repeat
                        )
                    ) {
                        alarmRepeatType = "30 min"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_60_repeat
                        )
                    ) {
                        alarmRepeatType = "60 min"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_24_repeat
                        )
                    ) {
                        alarmRepeatType = "Every day"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_365_repeat
                        )
                    ) {
                        alarmRepeatType = "Every year"
                    }
                    // The dialog closes whether or not the label matched.
                    dialog.dismiss()

                }

            }

            1 -> {
                activity.apply {

                    // Puts lastRepeatType back on the label only when it equals one of the five
                    // repeat strings; for example, a value equal to the 60-minute string restores
                    // that text, while any other value leaves the label as it is.
                    when(lastRepeatType) {
                        activity.resources.getString(R.string.string_remind_no_repeat) ->{
                            addReminderBinding.reminderText.text = activity.resources.getString(
                                R.string.string_remind_no_repeat
                            )
                        }
                        activity.resources.getString(R.string.string_remind_30_repeat)->{
                            addReminderBinding.reminderText.text = activity.resources.getString(
                                R.string.string_remind_30_repeat
                            )
                        }
                        activity.resources.getString(R.string.string_remind_60_repeat)->{
                            addReminderBinding.reminderText.text = activity.resources.getString(
                                R.string.string_remind_60_repeat
                            )
                        }
                        activity.resources.getString(R.string.string_remind_24_repeat)->{
                            addReminderBinding.reminderText.text = activity.resources.getString(
                                R.string.string_remind_24_repeat
                            )
                        }
                        activity.resources.getString(R.string.string_remind_365_repeat)->{
                            addReminderBinding.reminderText.text = activity.resources.getString(
                                R.string.string_remind_365_repeat
                            )
                        }
                    }


                    // Applies the same mapping as action 0 to the label just restored, so
                    // alarmRepeatType follows lastRepeatType; for example, the 24-hour string
                    // yields "Every day".
                    if (addReminderBinding.reminderText.text == activity.resources.getString(R.string.string_remind_no_repeat)) {
                        alarmRepeatType = "None"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_30_repeat
                        )
                    ) {
                        alarmRepeatType = "30 min"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_60_repeat
                        )
                    ) {
                        alarmRepeatType = "60 min"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_24_repeat
                        )
                    ) {
                        alarmRepeatType = "Every day"
                    } else if (addReminderBinding.reminderText.text == activity.resources.getString(
                            R.string.string_remind_365_repeat
                        )
                    ) {
                        alarmRepeatType = "Every year"
                    }
                    dialog.dismiss()

                }

            }

            2 -> {
                activity.apply {
                    dialog.dismiss()
                    // With listCount at 0, a later action 3 click reaches the final else branch
                    // and only dismisses, unless listCount is set again first.
                    activity.listCount = 0
                }
            }


            3 ->{

                activity.apply {
                    // Low ratings open the feedback screen, high ratings start the in-app review flow
                    if (listCount == 1 || listCount == 2 || listCount == 3){
                        dialog.dismiss()

                        val i = Intent(activity, RateFeedBackActivity::class.java)
                        activity.startActivity(i)
                    }else if (listCount == 4 || listCount ==5){

                        // Records under the key "rate" in the preferences file that the user gave
                        // four or five stars.
                        val appRating = getSharedPreferences(
                            "MyNotesAppCostumePreference",
                            AppCompatActivity.MODE_PRIVATE
                        )
                        val ratingEdit = appRating.edit()
                        ratingEdit.putBoolean("rate", true)
                        ratingEdit.apply()


                        // The manager is kept on the activity, and the same activity is passed to
                        // the completion callback built with code 4. requestReviewFlow runs
                        // asynchronously, so onClick returns before the request finishes.
                        val manager = ReviewManagerFactory.create(activity)
                        activity.manager = manager
                        val request = manager.requestReviewFlow()
                        // The unchecked cast lets the same callback class serve both this review
                        // task and the sign-out task below, each built with a different integer.
                        @Suppress("UNCHECKED_CAST")
                        request.addOnCompleteListener(MainActivityCallback(activity, 4) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.play.core.review.ReviewInfo>)
                        request.addOnFailureListener(l_2(8))

                        // A second preferences file sets "RateAllow" to true; both writes use
                        // apply, so they reach storage asynchronously.
                        val ratingApps = getSharedPreferences(
                            "RatingApps",
                            AppCompatActivity.MODE_PRIVATE
                        )
                        val ratingAppsEdit = ratingApps.edit()
                        ratingAppsEdit.putBoolean("RateAllow", true)
                        ratingAppsEdit.apply()
                        // Dismissal happens only after the preference writes and the review
                        // request have been started.
                        dialog.dismiss()
                    }
                    else{
                        // A listCount of 0, or any value outside 1 to 5, only closes the dialog.
                        dialog.dismiss()
                    }
                }
            }

            else -> {
                activity.apply {
                    // Builds a client with the default sign-in options so the current Google
                    // account can be signed out.
                    val googleSignInClient = GoogleSignIn.getClient(
                        activity, GoogleSignInOptions.DEFAULT_SIGN_IN
                    )
                    // Both listeners are bound to the activity, so they are dropped if the
                    // activity stops before the sign-out task completes.
                    googleSignInClient.signOut()
                        .addOnCompleteListener(this, MainActivityCallback(activity, 3) as com.google.android.gms.tasks.OnCompleteListener<Void>)
                        .addOnFailureListener(this, l_2(7))

                    // The dialog closes at once, before the sign-out task reports its result.
                    dialog.dismiss()
                }
            }

        }
    }
}
