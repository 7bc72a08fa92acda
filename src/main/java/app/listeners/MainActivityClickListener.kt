/*
 * Handles taps on the main notes screen, with one listener per control and an integer code that
 * picks what the tap does. Most branches first pass a bundle holding a "value" string, plus TAG,
 * to MyApplication.firebaseAnalytics. They then change the activity's binding, selection state and
 * adapter directly, or start another activity with extras such as categoryId taken from sortOrder.
 * The dialog branches (logout, repeat choice, delete, time picker) give their buttons to other
 * listener classes with their own codes, so what those buttons do is handled there. Note reloads
 * go through activity.refreshNotes with a MainActivityClickHandler code.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.datastore.preferences.protobuf.g_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.AddReminderBinding
import androidx.appcompat.app.AlertDialog
import app.support.ConcurrencyUtils
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.lannetix.are.window.a_2
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CalendarActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.SearchDataActivity
import notes.notepad.checklist.calendar.todolist.activity.SecurityQuestionActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SyncBackupActivity
import notes.notepad.checklist.calendar.todolist.activity.TemplatesActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView

/**
 * clickId is fixed when the listener is built, so each control needs its own instance with the
 * code of the action it triggers. The listener holds the MainActivity and reads and writes its
 * public fields directly: binding, selection state, adapter, sortOrder and addReminderBinding.
 */
class MainActivityClickListener(
    val activity: MainActivity,
    val clickId: Int,
) : View.OnClickListener {
    /**
     * The tapped view v is ignored and only clickId decides the branch. Any code outside 0–28
     * falls through to the final else and reloads notes with handler code 4.
     */
    override fun onClick(v: View?) {
        when (clickId) {
            // Toggles the navigation drawer, closing the floating action menu first so the two are
            // never open together.
            0 -> {
                // === Open drawer ===

                val bundle = Bundle().apply {
                    putString("value", "clickOpenDrawer")
                }
                // The safe call skips logging when MyApplication.firebaseAnalytics is null, and
                // the action that follows still runs.
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                // close(true) animates the menu shut, and iconFilter is hidden along with it so it
                // does not stay on screen without its menu.
                if (activity.binding.actionMenu.isOpened) {
                    activity.binding.actionMenu.close(true)
                    activity.binding.iconFilter.visibility = View.GONE
                }
                // isDrawerOpen decides the direction, so one control both opens and closes the
                // same navigationView panel.
                if (activity.binding.sideDrawer.isDrawerOpen(activity.binding.navigationView)) {
                    activity.binding.sideDrawer.closeDrawer(activity.binding.navigationView)
                } else {
                    activity.binding.sideDrawer.openDrawer(activity.binding.navigationView)
                }
            }
            1 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickSearch")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                // A null notesList and an empty notesList are treated alike. Both show the "no
                // notes" toast instead of opening the search screen.
                if (!activity.notesList.isNullOrEmpty()) {
                    val intent = Intent(activity, SearchDataActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.theres_no_notes), Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickSelectionBack")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                // Goes through the back dispatcher so the activity's own back callbacks run first.
                // The three header controls are made clickable again afterwards.
                activity.onBackPressedDispatcher.onBackPressed()
                activity.binding.iconSync.isClickable = true
                activity.binding.footerPanel.isClickable = true
                activity.binding.iconSort.isClickable = true
            }

            3 -> {
                // Closes the action menu and hides iconFilter without logging anything.
                activity.binding.actionMenu.close(true)
                activity.binding.iconFilter.visibility = View.GONE
            }

            4 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickCreateNote")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                // Leaves multi-select mode before creating a note. It clears the flag, both
                // selection lists and the selection panel, and resets the title to "my notes".
                if (activity.selectionMode) {
                    activity.selectionMode = false
                    activity.selectedPositions.clear()
                    // clear() empties the old list for any other holder of that reference. The new
                    // ArrayList then replaces it, so later selections start from a fresh list.
                    activity.selectedPositions = ArrayList()
                    activity.selectedNotes.clear()
                    activity.binding.panelFour.visibility = View.GONE
                    activity.binding.titleText.text = activity.resources.getString(R.string.my_notes)
                    activity.notesListAdapter.setNotes(activity.selectedNotes)
                    activity.binding.iconSync.isClickable = true
                    activity.binding.footerPanel.isClickable = true
                    activity.binding.iconSort.isClickable = true
                }
                // Resets the shared ConcurrencyUtils.lastTimestamp to 0 before the editor starts,
                // so any code that reads it afterwards sees zero.
                ConcurrencyUtils.lastTimestamp = 0
                // isUpdate false and the current sortOrder as categoryId are the only inputs
                // CreateNotesActivity gets from here.
                val intent = Intent(activity, CreateNotesActivity::class.java)
                    .putExtra("isUpdate", false)
                    .putExtra("categoryId", activity.sortOrder)
                activity.startActivity(intent)
                // The menu is closed after startActivity. The close animation therefore runs
                // behind the new screen.
                activity.binding.actionMenu.close(true)
            }
            5 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickCreateCheckList")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                // Does the same selection reset as branch 4, then starts CheckListActivity with
                // the same two extras.
                if (activity.selectionMode) {
                    activity.selectionMode = false
                    activity.selectedPositions.clear()
                    activity.selectedPositions = ArrayList()
                    activity.selectedNotes.clear()
                    activity.binding.panelFour.visibility = View.GONE
                    activity.binding.titleText.text = activity.resources.getString(R.string.my_notes)
                    activity.notesListAdapter.setNotes(activity.selectedNotes)
                    activity.binding.iconSync.isClickable = true
                    activity.binding.footerPanel.isClickable = true
                    activity.binding.iconSort.isClickable = true
                }
                ConcurrencyUtils.lastTimestamp = 0
                val intent = Intent(activity, CheckListActivity::class.java)
                    .putExtra("isUpdate", false)
                    .putExtra("categoryId", activity.sortOrder)
                activity.startActivity(intent)
                activity.binding.actionMenu.close(true)
            }

            // Moves the reminder calendar forward one month. The cast throws ClassCastException if
            // addReminderBinding.calendarView is not this CalendarView type.
            6 -> {
                (activity.addReminderBinding.calendarView as CalendarView).showNextMonth()
            }

            // Opens templates only when online, after the same selection reset as branches 4 and
            // 5.
            7 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickTemplate")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                if (activity.selectionMode) {
                    activity.selectionMode = false
                    activity.selectedPositions.clear()
                    activity.selectedPositions = ArrayList()
                    activity.selectedNotes.clear()
                    activity.binding.panelFour.visibility = View.GONE
                    activity.binding.titleText.text = activity.resources.getString(R.string.my_notes)
                    activity.notesListAdapter.setNotes(activity.selectedNotes)
                    activity.binding.iconSync.isClickable = true
                    activity.binding.footerPanel.isClickable = true
                    activity.binding.iconSort.isClickable = true
                }
                // A null activeNetwork skips getNetworkCapabilities, leaving networkCapabilities
                // null.
                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                // The comparison with true turns a null result into false. With no network, or a
                // network the system has not validated, the user gets the no-internet toast and
                // nothing starts.
                if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true) {
                    ConcurrencyUtils.lastTimestamp = 0

                    val intent = Intent(activity, TemplatesActivity::class.java)
                        .putExtra("categoryId", activity.sortOrder)
                    activity.startActivity(intent)
                    activity.binding.actionMenu.close(true)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.noInternet), Toast.LENGTH_SHORT).show()
                }
            }
            // Starts a new note from another control. Unlike branch 4, it does not reset selection
            // mode or close the action menu.
            8 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickCreateNote")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                ConcurrencyUtils.lastTimestamp = 0
                val intent = Intent(activity, CreateNotesActivity::class.java)
                    .putExtra("isUpdate", false)
                    .putExtra("categoryId", activity.sortOrder)
                activity.startActivity(intent)
            }
            // Starts TemplatesActivity behind the same validated-network check as branch 7,
            // passing isUpdate false and categoryId. It does not reset selection.
            9 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickCreateNote")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                ConcurrencyUtils.lastTimestamp = 0

                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
                if (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true) {
                    ConcurrencyUtils.lastTimestamp = 0
                    val intent = Intent(activity, TemplatesActivity::class.java)
                        .putExtra("isUpdate", false)
                        .putExtra("categoryId", activity.sortOrder)
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity, activity.getString(R.string.noInternet), Toast.LENGTH_SHORT).show()
                }
            }

            // Starts a new checklist with no selection reset and no menu close, like branch 8 does
            // for notes.
            10 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickCreateChecklist")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                ConcurrencyUtils.lastTimestamp = 0
                val intent = Intent(activity, CheckListActivity::class.java)
                    .putExtra("isUpdate", false)
                    .putExtra("categoryId", activity.sortOrder)
                activity.startActivity(intent)
            }
            // Moves the reminder calendar back one month. The cast has the same requirement as
            // branch 6.
            11 -> {
                (activity.addReminderBinding.calendarView as CalendarView).showPreviousMonth()
            }
            // Opens a time picker preset to the current note's reminder time. If that time is
            // missing or unusable, the picker shows the current time instead.
            12 -> {
                val noteReminderTimeStr: String? = activity.currentNote?.reminderDateTime

                val currentTimeMillis = System.currentTimeMillis()
                // A purely numeric reminder string is read directly as epoch milliseconds.
                var noteTimeMillis: Long? = if (noteReminderTimeStr != null) {
                    noteReminderTimeStr.toLongOrNull()
                } else null

                // Runs when the string is null or not a number, and parses it as day-month-year
                // followed by HH:mm with no separator. For example, day 5, month 3, a four-digit
                // year, then "14:30" gives that local time. runCatching turns a null input or a
                // format mismatch into null instead of an exception.
                if (noteTimeMillis == null) {
                    val result = runCatching {
                        val format = SimpleDateFormat("d-M-yyyyHH:mm", Locale.getDefault())
                        format.parse(noteReminderTimeStr)?.time
                    }
                    noteTimeMillis = result.getOrNull()
                }

                // A null, zero or negative parse result falls back to the current time. A value
                // exactly equal to the current time also takes the fallback, which gives the same
                // number.
                val timeToUse = if (noteTimeMillis != null && noteTimeMillis > 0 && noteTimeMillis != currentTimeMillis) {
                    noteTimeMillis
                } else {
                    currentTimeMillis
                }

                val calendar = Calendar.getInstance().apply {
                    timeInMillis = timeToUse
                }
                // HOUR_OF_DAY gives 0–23, which is the range setHour takes even though the picker
                // displays 12-hour time. For example, 14:30 appears as 2:30 PM.
                val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                val currentMinute = calendar.get(Calendar.MINUTE)

                // Picker preset to the reminder's hour and minute
                val materialTimePicker = MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(currentHour)
                    .setMinute(currentMinute)
                    .setTitleText("Select Time")
                    .build()
                // a_2, built with code 8, the picker and the activity, runs only when the picker's
                // positive button is pressed.
                materialTimePicker.addOnPositiveButtonClickListener(a_2(8, materialTimePicker, activity))
/* The first commit inlined the library's own code here; kept as written, not built:
                // Time model preset to the reminder's hour and minute
                val mTimeModel = TimeModel()
                mTimeModel.e(0)
                mTimeModel.d(0)
                mTimeModel.d(currentHour)
                mTimeModel.e(currentMinute)

                // --- Create and show TimePicker ---
                val materialTimePicker = MaterialTimePicker()
                val arguments = Bundle()
                // The picker takes its setup from these argument keys, so each key must match the
                // name the picker reads. A misspelled key is ignored without error.
                arguments.putParcelable("TIME_PICKER_TIME_MODEL", mTimeModel)
                arguments.putInt("TIME_PICKER_TITLE_RES", 0)
                arguments.putCharSequence("TIME_PICKER_TITLE_TEXT", "Select Time")
                arguments.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
                arguments.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
                arguments.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0)
                materialTimePicker.arguments = arguments
                materialTimePicker.h.add(a_2(8, materialTimePicker, activity))
*/
                materialTimePicker.show(activity.supportFragmentManager, "TimePicker")
            }
            // Reloads the notes through refreshNotes, with MainActivityClickHandler code 1
            // deciding what the handler does.
            13 -> {
                activity.refreshNotes(MainActivityClickHandler(activity, 1))
            }
            // Same reload path as branch 13, with handler code 2.
            14 -> {
                activity.refreshNotes(MainActivityClickHandler(activity, 2))
            }
            // Opens the backup and sync screen, then closes the drawer this control sits in.
            15 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickBackupAndRestore")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                activity.startActivity(Intent(activity, SyncBackupActivity::class.java))
                activity.binding.sideDrawer.closeDrawers()
            }

            // Shows a logout confirmation dialog. The logout itself happens only through the yes
            // button's listener.
            16 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickLogoutDialog")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)

                // The language code comes from the app's private preferences, and both a missing
                // key and a null value resolve to "en".
                val sharedPreferences = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val select_language = sharedPreferences.getString("check_language", "en")

                val locale = g_2.s(select_language ?: "en")
                val resources = activity.resources
                // Replaces the configuration of the activity's resources with the one built by g_2
                // from the stored code. Strings read and layouts inflated after this use the
                // updated configuration.
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)


                val builder = AlertDialog.Builder(activity, R.style.AlertDialogCustomCorner)
                // Inflate the custom layout
                val inflater = activity.layoutInflater
                // Inflates with a null parent because the dialog supplies its own container when
                // setView is called.
                val view = inflater.inflate(R.layout.dialog_logout, null)
                builder.setView(view)

                // Find views in the dialog layout
                val yesBtn = view.findViewById<TextView>(R.id.yesBtn)
                val noBtn = view.findViewById<TextView>(R.id.noBtn)
                val headingTxt = view.findViewById<TextView>(R.id.headingTxt)
                val messageTxt = view.findViewById<TextView>(R.id.messageTxt)
                // The !! calls throw if dialog_logout lacks any of the four ids, so the layout
                // must keep them.
                headingTxt!!.setText(activity.resources.getString(R.string.logout))
                messageTxt!!.setText(activity.resources.getString(R.string.confirmation_message))
                noBtn!!.setText(activity.resources.getString(R.string.cancel))
                yesBtn!!.setText(activity.resources.getString(R.string.yes))
                yesBtn!!.setTextColor(activity.themeColor)

                val dialog = builder.create()
                // The yes button goes to DialogActionListener with code 4, and the no button only
                // dismisses the dialog.
                yesBtn.setOnClickListener(DialogActionListener(activity, dialog, 4))
                noBtn.setOnClickListener { dialog.dismiss() }
                // The transparent window background means only the layout's own background is
                // drawn inside the AlertDialogCustomCorner style.
                dialog.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                dialog.show()

            }

            // Sends the profile or login control to the same SyncBackupActivity as branch 15, then
            // closes the drawer.
            17 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickLoginProfile")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                activity.startActivity(Intent(activity, SyncBackupActivity::class.java))
                activity.binding.sideDrawer.closeDrawers()
            }

            // Opens the PIN screen with changePass true and forgetPass false, then closes the
            // drawer.
            18 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickChangePassword")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                val intent = Intent(activity, SetPinLockActivity::class.java)
                intent.putExtra("changePass", true)
                intent.putExtra("forgetPass", false)
                activity.startActivity(intent)
                activity.binding.sideDrawer.closeDrawers()
            }

            // Opens the security question screen in change mode with the stored password.
            19 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickChangeQuestion")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)

                val sharedPreferences = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                // getString returns null when "myPassword" was never saved, and that null is
                // passed on as the extra.
                val passwords = sharedPreferences.getString("myPassword", null)
                val intent = Intent(activity, SecurityQuestionActivity::class.java)
                intent.putExtra("change", true)
                intent.putExtra("password", passwords)
                activity.startActivity(intent)
                activity.binding.sideDrawer.closeDrawers()
            }

            // Opens the app's store page for rating.
            20 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickRateApp")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = ("market://details?id=${activity.packageName}").toUri()
                val flags = PackageManager.MATCH_DEFAULT_ONLY
                // The intent is started only if at least one activity resolves it. With no
                // handler, the tap does nothing and shows no message.
                val resInfoList = activity.packageManager.queryIntentActivities(intent, flags)
                if (resInfoList.isNotEmpty()) {
                    activity.startActivity(intent)
                }
            }

            // Shares a plain-text message through the system chooser, using the app name as
            // subject.
            21 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickShareApp")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"

                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                // The store link in the text is built from packageName, so it follows the package
                // of the installed build.
                val shareMessage = "Hey, Check it out awesome " + activity.getString(R.string.app_name) +
                        " App, Download it with using given link \n" +
                        "https://play.google.com/store/apps/details?id=" + activity.packageName
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                activity.startActivity(Intent.createChooser(intent, "choose one"))
            }
            // Shows the repeat-choice dialog, marks the current repeat type, and wires each row
            // and button to its listener.
            22 -> { // changeRepeat
                val bundle = Bundle().apply {
                    putString("value", "openRepeatDialog")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)

                val sharedPreferences = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val select_language = sharedPreferences.getString("check_language", "en")

                val locale = g_2.s(select_language ?: "en")
                val resources = activity.resources
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)



                // The builder is created after the configuration update above, so the inflated
                // repeat layout uses the selected language.
                val builder = AlertDialog.Builder(
                    activity,
                    R.style.AlertDialogCustomCorner
                )
                // set the custom layout
                val binding2 = AddReminderBinding.inflateRepeat(activity.layoutInflater)
                // Every radio icon gets the activity's theme color as its tint, so checked and
                // unchecked drawables both show in that color.
                val color = activity.themeColor
                val tintList = ColorStateList.valueOf(color)

                // The casts throw ClassCastException if the binding's views are not those types.
                val icon1 = binding2.icon1 as ImageView
                icon1.imageTintList = tintList
                val icon2 = binding2.icon2 as ImageView
                icon2.imageTintList = tintList
                val icon3 = binding2.icon3 as ImageView
                icon3.imageTintList = tintList
                val icon4 = binding2.icon4
                icon4.imageTintList = tintList
                val icon5 = binding2.icon5 as ImageView
                icon5.imageTintList = tintList

                // The dialog is created and shown before the icons are set. Icon changes made next
                // appear on the visible dialog.
                builder.setView(binding2.root as LinearLayout)

                val alertDialog = builder.create()
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.show()
                // The current choice is read from the activity's add-reminder screen, not from
                // this dialog. It is matched against localized strings. For example, the "weekly"
                // string checks icon3 and unchecks the others. Text that matches none of the five
                // leaves the icons as the layout inflated them.
                val currentRepeatType = (activity.addReminderBinding.repeatTypeText as AppCompatTextView).text.toString()

                // Set drawable based on current repeat type
                when (currentRepeatType) {
                    activity.getString(R.string.never) -> {
                        icon1.setImageResource(R.drawable.baseline_radio_button_checked_24)
                        icon2.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon3.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon4.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon5.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                    }
                    activity.getString(R.string.daily) -> {
                        icon1.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon2.setImageResource(R.drawable.baseline_radio_button_checked_24)
                        icon3.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon4.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon5.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                    }
                    activity.getString(R.string.weekly) -> {
                        icon1.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon2.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon3.setImageResource(R.drawable.baseline_radio_button_checked_24)
                        icon4.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon5.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                    }
                    activity.getString(R.string.monthly) -> {
                        icon1.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon2.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon3.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon4.setImageResource(R.drawable.baseline_radio_button_checked_24)
                        icon5.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                    }
                    activity.getString(R.string.yearly) -> {
                        icon1.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon2.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon3.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon4.setImageResource(R.drawable.outline_radio_button_unchecked_24)
                        icon5.setImageResource(R.drawable.baseline_radio_button_checked_24)
                    }
                }


                // The row indices 0–4 follow the same order as icon1–icon5: never, daily, weekly,
                // monthly, yearly. The third row is the dialog binding's row3, not the
                // activity's calendar.
                val themeClickListener  = ThemeChoiceClickListener(activity, binding2, 0)
                (binding2.row1 as LinearLayout).setOnClickListener(themeClickListener)

                val themeClickListener2  = ThemeChoiceClickListener(activity, binding2, 1)
                (binding2.row2 as LinearLayout).setOnClickListener(themeClickListener2)

                val themeClickListener3  = ThemeChoiceClickListener(activity, binding2, 2)
                (binding2.row3 as LinearLayout).setOnClickListener(themeClickListener3)

                val themeClickListener4  = ThemeChoiceClickListener(activity, binding2, 3)
                (binding2.row4 as LinearLayout).setOnClickListener(themeClickListener4)

                val themeClickListener5  = ThemeChoiceClickListener(activity, binding2, 4)
                (binding2.row5 as LinearLayout).setOnClickListener(themeClickListener5)

                // DialogActionListener code 0 is attached to the dialog's own repeatTypeText,
                // which is a different view from the activity's field read above.
                val repeatTogle = DialogActionListener(activity, alertDialog, 0)
                binding2.repeatTypeText.setOnClickListener(repeatTogle)

                // The cancel text gets DialogActionListener code 1 and the theme color to match
                // the tinted icons.
                val cancelNoRepeat = DialogActionListener(activity, alertDialog, 1)
                val cancelText = binding2.cancelText as TextView
                cancelText.setOnClickListener(cancelNoRepeat)
                cancelText.setTextColor(activity.themeColor)
            }
            // Opens the privacy policy page with a view intent. Unlike branch 20, it does not
            // check first that a handler exists.
            23 -> {
                val bundle = Bundle().apply {
                    putString("value", "clickPrivacyPolicy")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                val url = "https://policy.example/notes-privacy"
                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                activity.startActivity(intent)
            }
            // Closes every open drawer on the side drawer layout.
            24 -> {
                activity.binding.sideDrawer.closeDrawers()
            }
            // Closes the action menu if it is open, logs, then opens the calendar screen.
            25 -> {
                if (activity.binding.actionMenu.isOpened) {
                    activity.binding.actionMenu.close(true)
                    activity.binding.iconFilter.visibility = View.GONE
                }
                val bundle = bundleOf("value" to "clickToOpenCalender")
                MyApplication.firebaseAnalytics?.a(bundle, TAG)

                val intent = Intent(activity, CalendarActivity::class.java)
                activity.startActivity(intent)
            }
            // Switches the notes list between one vertical column and a two-column staggered grid.
            // The current layout manager decides the direction, and with no notes the user gets a
            // toast instead.
            26 -> {
                val bundle = Bundle().apply {
                    putString("value", "moreActionClick")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                if (activity.binding.actionMenu.isOpened) {
                    activity.binding.actionMenu.close(true)
                    activity.binding.iconFilter.visibility = View.GONE
                }

                if (!activity.notesList.isNullOrEmpty()) {
                    // The adapter's gridMode is kept in step with the layout manager so that items
                    // bind for the layout in use.
                    if (activity.binding.recyclerLists.layoutManager is StaggeredGridLayoutManager) {
                        val wasGridMode = activity.notesListAdapter.gridMode
                        activity.notesListAdapter.gridMode = false
                        // notifyDataSetChanged runs only when the flag actually changed, so items
                        // already bound for the correct mode are not rebound.
                        if (wasGridMode) {
                            activity.notesListAdapter.notifyDataSetChanged()
                        }
                        activity.binding.recyclerLists
                            .layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                        // The icon shows the layout the next tap switches to: a grid icon while in
                        // the list, and a list icon while in the grid.
                        activity.binding.iconSort.setImageResource(R.drawable.outline_grid_view_24)
                    } else {
                        val wasGridMode = activity.notesListAdapter.gridMode
                        activity.notesListAdapter.gridMode = true
                        if (!wasGridMode) {
                            activity.notesListAdapter.notifyDataSetChanged()
                        }
                        activity.binding.recyclerLists
                            .layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        activity.binding.iconSort.setImageResource(R.drawable.baseline_view_list_24)
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.theres_no_notes), Toast.LENGTH_SHORT).show()
                }

            }
            // Restores the three header controls' clickability, logs two events, then shows the
            // delete confirmation sheet.
            27 -> {
                val bundle = Bundle().apply {
                    putString("value", "deleteClick")
                }
                MyApplication.firebaseAnalytics?.a(bundle, TAG)
                activity.binding.iconSync.isClickable = true
                activity.binding.footerPanel.isClickable = true
                activity.binding.iconSort.isClickable = true
                val bundle1 = Bundle().apply {
                    putString("value", "deleteDialog")
                }
                MyApplication.firebaseAnalytics?.a(bundle1, TAG)


                val sharedPreferences = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val select_language = sharedPreferences.getString("check_language", "en")

                val locale = g_2.s(select_language ?: "en")
                val resources = activity.resources
                // Applies the same configuration update as the logout and repeat branches before
                // the sheet's layout is inflated.
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)

                // ThemedDialog is the material bottom-sheet dialog under an alias, styled with
                // DialogCustomBig.
                val dialog = ThemedDialog(activity, R.style.DialogCustomBig)
                dialog.setContentView(R.layout.dialog_delete)
                // Not cancelable, so back presses and touches outside the sheet do not dismiss it.
                // Only the code behind the two buttons can act on it.
                dialog.setCancelable(false)
                val noBtn = dialog.findViewById<TextView>(R.id.noBtn)
                val yesBtn = dialog.findViewById<TextView>(R.id.deleteBtn)
                val imageDelete = dialog.findViewById<ImageView>(R.id.imageAddURL)
                yesBtn?.setTextColor(ColorStateList.valueOf(activity.themeColor))
                imageDelete?.imageTintList = ColorStateList.valueOf(activity.themeColor)

                // The !! calls throw if dialog_delete lacks noBtn or deleteBtn. The buttons get
                // MainActivityClickListener2 codes 3 and 4, which receive the dialog.
                noBtn!!.setOnClickListener(MainActivityClickListener2(activity, dialog, 3))
                yesBtn!!.setOnClickListener(MainActivityClickListener2(activity, dialog, 4))
                dialog.show()
            }
            // Reloads through refreshNotes with handler code 3.
            28 -> {
                activity.refreshNotes(MainActivityClickHandler(activity, 3))
            }
            else -> {
                // Reached by any clickId not listed above, which reloads with handler code 4.
                activity.refreshNotes(MainActivityClickHandler(activity, 4))
            }
        }
    }

    companion object {
        /**
         * Every analytics call in this listener passes this fixed tag with its bundle.
         */
        private const val TAG = "MainActivity"
    }
}
