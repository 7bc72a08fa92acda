/*
 * Handles the click actions of the checklist editing screen, choosing its behavior from the
 * integer action fixed at construction. Each branch first passes an event bundle to
 * MyApplication.firebaseAnalytics, then reads or changes state held on CheckListActivity: its
 * binding, checklist, note, pinned, archived and locked flags, and viewModel. The branches save
 * the note, open a time picker, show a repeat dialog, add an item, show a more-options sheet,
 * delete the note, go back, open a category popup or page the calendar. The dialog and popup
 * branches first apply a configuration built from the stored check_language code to the activity's
 * resources, so that views inflated after that step use it.
 */
package app.listeners

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.g_2
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import app.ads.AdsHelper
import app.binding.AddReminderBinding
import app.binding.ListScreenBinding
import androidx.appcompat.app.AlertDialog
import app.dispatch.MainFlow
import app.notes.ui2.CategoryAdapter
import app.observers.PopupObserver
import app.support.ConcurrencyUtils
import utils.BundleUtils
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog
import androidx.core.app.NotificationManagerCompat

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver

/**
 * One instance serves exactly one action code: 0 save, 1 time picker, 2 repeat dialog, 3 add item,
 * 4 more options, 5 delete, 6 back, 7 change category, 8 previous month. Any other value,
 * including negatives, falls through to the next-month branch.
 */
class CheckListClickListener(private val activity: CheckListActivity, private val action: Int) : View.OnClickListener {


    override fun onClick(v: View) {
        // Declared as a var because some branches pass two bundles in a row, reassigning it
        // between the calls.
        var bundle: Bundle

        when(action) {
            0 -> {
                //onSave
                ConcurrencyUtils.isDirty = true
                bundle = BundleUtils.createBundle("value", "clickSaveChecklist")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")
                
                // The raw text is kept untrimmed and passed on as is, so saveNote receives any
                // surrounding spaces. Only the emptiness test trims it.
                val title = (activity.binding.iconView as EditText).text.toString()
                // Saving needs a non-blank title or a non-empty first checklist item. For example,
                // title "  " with item 0 "Milk" is saved under the blank title. An empty item 0
                // blocks the save even when a later item has text.
                if (title.trim().isNotEmpty() || (activity.checklist.isNotEmpty() && activity.checklist[0].title.isNotEmpty())) {
                    if (AdsHelper.getAdsResponse().ads_status) {
                        // With ads on, saving and finishing are handed to CheckListTitleTask with
                        // this title. Without ads, the note is saved before finish so the activity
                        // is not torn down first.
                        AdsHelper.showInterstitialAd(activity, CheckListTitleTask(activity, title, 0))
                    } else {
                        activity.saveNote(title)
                        activity.finish()
                    }
                } else {
                    // Reached when both the title and the first item are empty, so nothing is
                    // saved and the activity stays open.
                    Toast.makeText(activity, activity.getString(R.string.note_cannot_be_empty), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                //selectTime
                bundle = Bundle()
                bundle.putString("value", "selectTime")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")

                // A null note or a null reminderDateTime leaves this null, and then the parse
                // below yields null too.
                val existingReminderString = activity.note?.reminderDateTime
                val currentTimeMillis = System.currentTimeMillis()
                // Tries the stored text as epoch milliseconds first. Failing that, it parses the
                // text with the "d-M-yyyyHH:mm" pattern, in which the day and time run together
                // with no separator. runCatching turns any parse exception into null.
                val existingReminderMillis = existingReminderString?.toLongOrNull()
                    ?: runCatching {
                        SimpleDateFormat("d-M-yyyyHH:mm", Locale.getDefault())
                            .parse(existingReminderString.orEmpty())
                            ?.time
                    }.getOrNull()

                // Fall back to the current time when no usable reminder time was found
                val selectedTimeInMillis = if (existingReminderMillis != null && existingReminderMillis > 0L && existingReminderMillis != currentTimeMillis) {
                    // The stored reminder is used only when it is positive and differs from the
                    // current instant. A value of 0 or a negative one falls back to now.
                    existingReminderMillis
                } else {
                    currentTimeMillis
                }
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = selectedTimeInMillis

                // HOUR_OF_DAY gives 0–23, the range the picker builder takes even when it displays
                // a 12-hour clock. For example, 21:05 opens as 9:05 PM.
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)

                val timeModel = MaterialTimePicker.Builder()
                    .setTimeFormat(TimeFormat.CLOCK_12H)
                    .setHour(hour)
                    .setMinute(minute)
                    .setTitleText("Select Time")
                    .build()

                timeModel.addOnPositiveButtonClickListener(com.lannetix.are.window.a_2(4, timeModel, activity))
                // This branch only opens the picker. Whatever follows a confirmed choice runs in
                // the listener attached above.
                timeModel.show(activity.supportFragmentManager, "TimePicker")
            }
            2 -> {
                //showRepeatDialog
                bundle = Bundle()
                bundle.putString("value", "showRepeatDialog")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")

                // A second bundle with a different value goes to the same screen name right after
                // the first.
                bundle = BundleUtils.createBundle("value", "openRepeatDialog")
                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")


                val languagePref = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val languageCode = languagePref.getString("check_language", "en")
                val locale_new = g_2.s(languageCode ?: "en")
                val resources = activity.resources
                val configuration = g_2.k(resources, locale_new, locale_new)
                // updateConfiguration changes the activity's shared Resources. Later lookups
                // anywhere in the activity use this configuration as well, not only this dialog.
                resources.updateConfiguration(configuration, resources.displayMetrics)

                val builder = AlertDialog.Builder(activity, R.style.LargerAlertDialog)
                val reminderView = AddReminderBinding.inflateRepeat(activity.layoutInflater)

                // A single ColorStateList built from the activity's theme color tints all five
                // check icons.
                val colorStateList = ColorStateList.valueOf(activity.themeColor)

                val icon1 = reminderView.icon1 as ImageView
                icon1.imageTintList = colorStateList
                val icon2 = reminderView.icon2 as ImageView
                icon2.imageTintList = colorStateList
                val icon3 = reminderView.icon3 as ImageView
                icon3.imageTintList = colorStateList
                val icon4 = reminderView.icon4
                icon4.imageTintList = colorStateList
                val icon5 = reminderView.icon5 as ImageView
                icon5.imageTintList = colorStateList

                builder.setView(reminderView.root as LinearLayout)
                val dialog = builder.create()
                // The window is non-null once create() has run. The transparent drawable removes
                // the default dialog frame, so only the inflated layout is drawn.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()

                // The current choice is read from the activity's reminder screen label, not from
                // the dialog. It is compared against five strings, and a match checks exactly one
                // icon and unchecks the other four. For example, a label equal to mins_of7days
                // checks icon3. A label that matches none leaves all icons as the layout set them.
                val option = (activity.addReminderBinding.titleView as AppCompatTextView).text.toString()

                if (option == activity.getString(R.string.mins_of15days)) {
                    icon1.setImageResource(R.drawable.ic_checkmark)
                    icon2.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon3.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon4.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon5.setImageResource(R.drawable.ic_checkmark_unseleted)
                } else if (option == activity.getString(R.string.mins_of1day)) {
                    icon1.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon2.setImageResource(R.drawable.ic_checkmark)
                    icon3.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon4.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon5.setImageResource(R.drawable.ic_checkmark_unseleted)
                } else if (option == activity.getString(R.string.mins_of7days)) {
                    icon1.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon2.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon3.setImageResource(R.drawable.ic_checkmark)
                    icon4.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon5.setImageResource(R.drawable.ic_checkmark_unseleted)
                } else if (option == activity.getString(R.string.mins_of30days)) {
                    icon1.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon2.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon3.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon4.setImageResource(R.drawable.ic_checkmark)
                    icon5.setImageResource(R.drawable.ic_checkmark_unseleted)
                } else if (option == activity.getString(R.string.monthly)) {
                    icon1.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon2.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon3.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon4.setImageResource(R.drawable.ic_checkmark_unseleted)
                    icon5.setImageResource(R.drawable.ic_checkmark)
                }

                // Options one to five map to indices 0–4. Each listener gets the dialog binding so
                // it can work on these same icons.
                reminderView.option1.setOnClickListener(ThemeOptionClickListener(activity, reminderView, 0))
                reminderView.option2.setOnClickListener(ThemeOptionClickListener(activity, reminderView, 1))
                reminderView.option3.setOnClickListener(ThemeOptionClickListener(activity, reminderView, 2))
                reminderView.option4.setOnClickListener(ThemeOptionClickListener(activity, reminderView, 3))
                reminderView.option5.setOnClickListener(ThemeOptionClickListener(activity, reminderView, 4))
                // The title and the action text share the dialog reference, with codes 0 and 1, so
                // either can act on or close this dialog.
                reminderView.titleView.setOnClickListener(ReminderDialogClickListener(activity, dialog, 0))
                val actionText = reminderView.actionText as TextView
                actionText.setOnClickListener(ReminderDialogClickListener(activity, dialog, 1))
                actionText.setTextColor(activity.themeColor)

            }
            3 -> {
                //clickAddItem
                bundle = Bundle()
                bundle.putString("value", "clickAddItem")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")

                // A new item starts with an empty title and unchecked. On an empty list it becomes
                // item 0, which on its own does not pass the save check.
                val newItem = CheckItem("", false)
                activity.checklist.add(newItem)
                // The item goes into the activity's list, which save and delete read, and is also
                // handed to the adapter through addItem.
                activity.checkListAdapter.addItem(newItem)
            }
            4 -> {
                //clickMoreOptions
                bundle = Bundle()
                bundle.putString("value", "clickMoreOptions")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")

                // The title is trimmed here, but the rule is the same as for saving, so options
                // open only for a note that could be saved.
                val title = (activity.binding.iconView as EditText).text.toString().trim()
                if (title.isNotEmpty() || (activity.checklist.isNotEmpty() && activity.checklist[0].title.isNotEmpty())) {

                    bundle = BundleUtils.createBundle("value", "showMoreDialog")
                    MyApplication.firebaseAnalytics?.a(bundle, "CategoryActivity")

                    val languagePref = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                    val languageCode = languagePref.getString("check_language", "en")
                    val locale_new = g_2.s(languageCode ?: "en")
                    val resources = activity.resources
                    val configuration = g_2.k(resources, locale_new, locale_new)
                    resources.updateConfiguration(configuration, resources.displayMetrics)

                    // BottomSheetDialog imported under an alias, styled with
                    // BottomSheetDialogTheme and dismissible by the user.
                    val dialog = ThemedDialog(activity, R.style.BottomSheetDialogTheme)
                    val view = ListScreenBinding.inflate(activity.layoutInflater)
                    dialog.setContentView(view.root)
                    dialog.setCancelable(true)

                    // sectionG is always hidden in this sheet. sectionD shows only while the
                    // activity is updating an existing note.
                    view.sectionG.visibility = View.GONE

                    if(activity.updating){
                        view.sectionD.visibility = View.VISIBLE
                    }else{
                        view.sectionD.visibility = View.GONE
                    }

                    // The thumbnail closes the sheet through DialogDismissClickListener with code
                    // 4.
                    view.thumbnail.setOnClickListener(DialogDismissClickListener(dialog, 4))

                    // Each icon and label reflects the current flag, and each label names the
                    // opposite action. For example, pinned = true shows the filled pin with the
                    // "unpin" text, and locked = false shows the open lock with "lock".
                    view.iconStart.setImageResource(if(activity.pinned){
                        R.drawable.ic_pin_filled
                    }else{
                        R.drawable.ic_pin_border
                    })

                    view.iconMore.setImageResource(if(activity.archived) {
                        R.drawable.ic_archive_white
                    } else {
                        R.drawable.ic_archive
                    })

                    view.iconEnd.setImageResource(if(activity.locked) {
                        R.drawable.ic_lock
                    } else {
                        R.drawable.ic_lock_open
                    })

                    view.timeText.text = if(activity.locked) {
                        activity.getString(R.string.unlock)
                    } else {
                        activity.getString(R.string.lock)
                    }

                    view.badgeText.text = if(activity.pinned) {
                        activity.getString(R.string.unpin)
                    } else {
                        activity.getString(R.string.pin)
                    }

                    view.subtitleText.text = if(activity.archived) {
                        activity.getString(R.string.unarchive)
                    } else {
                        activity.getString(R.string.archive)
                    }

                    // sectionF and sectionB get the sheet binding and codes 0 and 1. sectionA and
                    // sectionD get the dialog and codes 3 and 4. sectionC uses the constructor
                    // that takes the dialog first, with code 5.
                    view.sectionF.setOnClickListener(CheckListToggleClickListener(activity, view, 0))
                    view.sectionE.setOnClickListener(com.lannetix.are.activity.ActionClickListener(activity, dialog, view, 5))
                    view.sectionB.setOnClickListener(CheckListToggleClickListener(activity, view, 1))
                    view.sectionA.setOnClickListener(CheckListDialogClickListener(activity, dialog, 3))
                    view.sectionD.setOnClickListener(CheckListDialogClickListener(activity, dialog, 4))
                    view.sectionC.setOnClickListener(CheckListDialogClickListener(dialog, activity, 5))

                    // Shown only after every icon, label and listener is set.
                    dialog.show()
                }else {
                    Toast.makeText(activity, activity.getString(R.string.note_cannot_be_empty), Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                //clickDeleteChecklist
                bundle = Bundle()
                bundle.putString("value", "clickDeleteChecklist")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")

                val title = (activity.binding.iconView as EditText).text.toString()

                // Builds a snapshot for the deleted store. The title comes from the edit field,
                // the flags, category, reminder and checklist from the activity's current state,
                // and the remaining fields from the stored note. Each activity.note!! throws if no
                // note is loaded, so this branch needs an existing note.
                val note = DeletedNotes(
                    activity.note!!.id,
                    title,
                    activity.note!!.date,
                    activity.note!!.time,
                    NoteType.CHECKLIST,
                    null,
                    activity.categoryId,
                    // default background resource
                    activity.backgroundColor ?: 2131230857,
                    null,
                    activity.pinned,
                    activity.archived,
                    activity.locked,
                    activity.reminderDateTime,
                    activity.checklist,
                    activity.note!!.fontStyle,
                    activity.note!!.fontName,
                    activity.note!!.imageAndTextData,
                    activity.note!!.isBold,
                    activity.note!!.isItalic,
                    activity.note!!.isUnderLine,
                    false,
                    activity.note!!.textGravity,
                    activity.note!!.backgroundColor,
                    activity.note!!.linkAdd,
                    activity.note!!.documentAdd,
                    activity.note!!.audioAdd,
                    activity.note!!.headerFontSize,
                    activity.note!!.textFontSize,
                    activity.note!!.textColor,
                    activity.note!!.alarmRepeatType
                )

                // The copy is inserted into the deleted notes table before the original is removed
                // by id, in that order.
                activity.viewModel.repository.deletedNotesDao.insertDeletedNotes(note)
                activity.viewModel.repository.notesDao.deletedNotes(activity.note!!.id)

                // The Long id is narrowed to Int, keeping only the low 32 bits. It serves as the
                // broadcast request code and as the notification id, so it has to equal the values
                // used when the reminder was set.
                val id = activity.note!!.id.toInt()

                val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(activity, AlertReceiver::class.java)

                intent.putExtra("id", id)
                // A PendingIntent is matched by request code and by intent action, data, component
                // and categories, but not by extras. With FLAG_UPDATE_CURRENT this returns the one
                // already scheduled for this id, or creates one.
                val pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                // The alarm is removed first, and then the PendingIntent itself is cancelled so it
                // can no longer fire.
                alarmManager.cancel(pendingIntent)
                pendingIntent.cancel()

                val cancel = NotificationManagerCompat.from(activity)
                // Removes any notification already shown under the same id.
                cancel.cancel(id)

                // The flag is set only after both database calls and the cancellations, just
                // before finishing.
                ConcurrencyUtils.isDirty = true
                activity.finish()
            }
            6 -> {
                //clickBack
                bundle = Bundle()
                bundle.putString("value", "clickBack")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")
                
                // Going through the dispatcher runs any registered back callbacks, the same as a
                // system back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            7 -> {
                //clickChangeCategory
                bundle = Bundle()
                bundle.putString("value", "clickChangeCategory")

                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")
                
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is closed using the clicked view's window token before the popup
                // opens.
                inputManager.hideSoftInputFromWindow(v.windowToken, 0)

                val categories = activity.pendingItems

                bundle = BundleUtils.createBundle("value", "showAddCategoryDialog")
                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")

                val languagePref = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val languageCode = languagePref.getString("check_language", "en")
                val locale_new = g_2.s(languageCode ?: "en")
                val resources = activity.resources
                val configuration = g_2.k(resources, locale_new, locale_new)
                resources.updateConfiguration(configuration, resources.displayMetrics)

                val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated without a parent, because the PopupWindow supplies the container with
                // WRAP_CONTENT sizes.
                val layout = layoutInflater.inflate(R.layout.popup_category, null)

                val popupWindow = PopupWindow(
                    layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )

                popupWindow.apply {
                    // With focusable true and outside touch enabled, the popup takes focus and
                    // reacts to touches outside its bounds.
                    isFocusable = true
                    elevation = 10f
                    isOutsideTouchable = true
                }

                val add = layout.findViewById<RelativeLayout>(R.id.option_add)

                val imageView = layout.findViewById<ImageView>(R.id.popIcon)

                val textView = layout.findViewById<TextView>(R.id.popupAdd)

                add.setOnClickListener(com.lannetix.are.window.a_2(3, activity, popupWindow))
                val recyclerView = layout.findViewById<RecyclerView>(R.id.recyclerview)

                val sharedPreferences = activity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)

                // The stored theme color defaults to "#F9BE2B". A stored value parseColor cannot
                // read throws IllegalArgumentException.
                val getColor = sharedPreferences.getString("theme_color", "#F9BE2B")
                val themeColor = Color.parseColor(getColor)

                imageView.imageTintList = ColorStateList.valueOf(themeColor)
                textView.setTextColor(themeColor)

                // The adapter is built here only when pendingItems is non-null and empty. When it
                // is null or has entries, the list is filled instead by a PopupObserver watching
                // viewModel.items for the activity's lifecycle.
                if (categories != null && categories.isEmpty()) {
                    activity.customsAdapter = CategoryAdapter(activity, activity.categoryId, categories)
                    recyclerView.adapter = activity.customsAdapter

                    // notifyListener is set on the adapter just created and stored in the
                    // activity, together with the popup, so the listener can act on it.
                    activity.customsAdapter.notifyListener = MainFlow(21, activity, popupWindow)
                } else {
                    val popupObserver = PopupObserver(activity, recyclerView, popupWindow, 1)
                    activity.viewModel.items.observe(activity, popupObserver)
                }

                // The popup opens anchored below the clicked view.
                popupWindow.showAsDropDown(v)
            }
            8 -> {
                //calendarPre
                bundle = Bundle()
                bundle.putString("value", "calendarPre")

                // option3 of the reminder binding is cast to CalendarView, and the cast throws if
                // that view is a different type.
                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")
                
                (activity.addReminderBinding.option3 as CalendarView).showPreviousMonth()
            }
            else -> {
                //calendarNext
                bundle = Bundle()
                bundle.putString("value", "calendarNext")

                // Reached for action 9 and for every value not matched above, so a wrong code
                // pages the calendar forward.
                MyApplication.firebaseAnalytics?.a(bundle, "CheckListActivity")
                
                (activity.addReminderBinding.option3 as CalendarView).showNextMonth()
            }
        }
    }
}
