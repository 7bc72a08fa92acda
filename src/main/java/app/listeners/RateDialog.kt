package app.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.MainActivity

/**
 * The main screen's rate dialog (layout dialog_rate): five stars (SelectionClickListener 0..4 set
 * listCount), "Later" (DialogActionListener 2) and "Rate" (DialogActionListener 3: 1-3 stars open
 * the feedback screen, 4-5 the Play review). Shown on back press until a rating was given.
 */
fun showRateDialog(activity: MainActivity) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_rate, null, false)
    val submit = view.findViewById<TextView>(R.id.rate_submit)
    val later = view.findViewById<TextView>(R.id.rate_later)
    val stars = listOf(R.id.rate_star1, R.id.rate_star2, R.id.rate_star3, R.id.rate_star4, R.id.rate_star5)
        .map { view.findViewById<ImageView>(it) }
    val dialog = AlertDialog.Builder(activity, R.style.AlertDialogCustomCorner).setView(view).create()
    activity.listCount = 0
    submit.isEnabled = false
    stars.forEachIndexed { mode, star ->
        star.setOnClickListener(SelectionClickListener(activity, submit, stars[0], stars[1], stars[2], stars[3], stars[4], mode))
    }
    later.setOnClickListener(DialogActionListener(activity, dialog, 2))
    submit.setOnClickListener(DialogActionListener(activity, dialog, 3))
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.show()
}
