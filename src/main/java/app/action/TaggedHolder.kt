package app.action

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.datastore.preferences.protobuf.g_2
import com.google.gson.Gson
import com.prisazo.aftercall.others.DateTimePicker
import com.prisazo.aftercall.wheelpicker.WheelPicker
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SearchDataActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.callerinfo.CallerTabFragment
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import app.databinding.WindowMenuBinding
import app.listeners.ArchiveDialogListener as ArchiveMenuListener
import app.listeners.MenuActionListener
import app.notes.ui2.NoteClickListener
import app.support.ConcurrencyUtils
import app.widget.WidgetNoteStore
import utils.BundleUtils
import java.util.Locale

/**
 * The note-row callbacks of the list screens (set as the adapter's listener), one kind per screen:
 * 21 the archive, 23 the main screen, 30 the after-call notes tab, any other kind the search screen.
 * value holds the screen.
 * (The first commit's TaggedHolder also carried library internals under this name; only the app's
 * note-row part is kept here.)
 */
class TaggedHolder(
 var value: Any?,
 val kind: Int
) : NoteClickListener, app.notes.ui2.NoteMenuListener, WheelPicker.OnWheelChangeListener {

        /**
         * Kind 21 is the archive screen and kind 23 the main screen; any other kind is treated as
         * the search screen. Every path passes the note as Gson JSON under "notesList", with
         * "isUpdate" set to true.
         */
        override fun onNoteClick(notes: MyNotes) {
              when (kind){
                      21->{
                              val arDataActivity= this.value as ArchiveDataActivity
                              val noteData = Gson().toJson(notes)

                              // A locked note always opens the lock screen with "isUnlock" false,
                              // whatever its type.
                              if(notes.isLock){
                                      val i = Intent(arDataActivity, NotesLockActivity::class.java)
                                      i.putExtra("notesList", noteData)
                                      i.putExtra("isUpdate", true)
                                      i.putExtra("isUnlock", false)
                                      arDataActivity.startActivity(i)
                              }else{
                                      if(notes.type == NoteType.CHECKLIST){
                                              val i = Intent(arDataActivity, CheckListActivity::class.java)
                                              i.putExtra("notesList", noteData)
                                              i.putExtra("isUpdate", true)
                                              arDataActivity.startActivity(i)
                                      }else{
                                              val i = Intent(arDataActivity, CreateNotesActivity::class.java)
                                              i.putExtra("notesList", noteData)
                                              i.putExtra("isUpdate", true)
                                              arDataActivity.startActivity(i)
                                      }
                              }

                      }
                      23->{
                              ConcurrencyUtils.lastTimestamp = 0L
                              val mainAct= this.value as MainActivity
                              // Clicks are ignored while the main list is in selection mode.
                              if(!mainAct.selectionMode) {
                                      val noteData = Gson().toJson(notes)
                                      if(notes.isLock){
                                              val pref = mainAct.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                                              val savedPass = pref.getString("myPassword", null)
                                              // With no saved password, null or empty, a locked
                                              // note goes to PIN setup first instead of the lock
                                              // screen.
                                              if (!savedPass.isNullOrEmpty()){
                                                      val i = Intent(mainAct, NotesLockActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      i.putExtra("isUnlock", false)
                                                      mainAct.startActivity(i)
                                              } else {
                                                      val i = Intent(mainAct, SetPinLockActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      mainAct.startActivity(i)
                                              }
                                              // This event is logged for every locked-note click,
                                              // whichever screen was opened.
                                              val params1 = BundleUtils.stringBundle("value","clickToOpenLockNote")
                                              MyApplication.firebaseAnalytics?.a(params1,"MainActivity")
                                      }else {
                                              if (notes.type == NoteType.CHECKLIST) {
                                                      val params = BundleUtils.stringBundle("value","clickToOpenChecklist")
                                                      MyApplication.firebaseAnalytics?.a(params,"MainActivity")
                                                      ConcurrencyUtils.lastTimestamp = 0L
                                                      val i = Intent(mainAct, CheckListActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      mainAct.startActivity(i)
                                              } else {
                                                      ConcurrencyUtils.lastTimestamp = 0L
                                                      val widgetStore = WidgetNoteStore(mainAct)
                                                      // The background comes from the
                                                      // "WIDGET_BG_<appWidgetId>" preference. When no
                                                      // entry exists it falls back to widget_bg_default.
                                                      val appWidgetId = widgetStore.findWidgetIdForNote(notes.id)
                                                      val backgroundResId = (widgetStore.preferences as SharedPreferences).getInt("WIDGET_BG_$appWidgetId", R.drawable.widget_bg_default)
                                                      val i = Intent(mainAct, CreateNotesActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      i.putExtra("appWidgetId", appWidgetId)
                                                      i.putExtra("backgroundResId", backgroundResId)
                                                      mainAct.startActivity(i)
                                              }
                                      }
                              }
                      }
                      30->{
                              // The after-call screen's notes tab (CallerTabFragment): the note
                              // opens in its editor, or behind the lock.
                              val fragment = this.value as CallerTabFragment
                              val i = when {
                                      notes.isLock -> Intent(fragment.requireActivity(), NotesLockActivity::class.java).apply { putExtra("isUnlock", false) }
                                      notes.type == NoteType.CHECKLIST -> Intent(fragment.requireActivity(), CheckListActivity::class.java)
                                      else -> Intent(fragment.requireActivity(), CreateNotesActivity::class.java)
                              }
                              i.putExtra("notesList", Gson().toJson(notes))
                              i.putExtra("isUpdate", true)
                              fragment.startActivity(i)
                      }
                      else->{
                              // The query, the results and the list view are cleared before the
                              // note opens, so returning to search shows the empty state.
                              val searchActivity = this.value as SearchDataActivity
                              val mBinding = searchActivity.binding
                              mBinding.etSearch.setText("")

                              val notesListAdapter = searchActivity.notesListAdapter
                              notesListAdapter.differ.submitList(emptyList())

                              val mBindingInclude = searchActivity.includeBinding
                              mBindingInclude.rlEmpty.visibility = View.VISIBLE

                              val mBinding1 = searchActivity.binding
                              mBinding1.rvNotes.visibility = View.GONE

                              ConcurrencyUtils.lastTimestamp = 0L
                              val noteData = Gson().toJson(notes)

                              val i = when {
                                      notes.isLock -> {
                                              Intent(searchActivity, NotesLockActivity::class.java).apply {
                                                      putExtra("isUnlock", false)
                                              }
                                      }
                                      notes.type == NoteType.CHECKLIST -> {
                                              Intent(searchActivity, CheckListActivity::class.java)
                                      }
                                      else -> {
                                              Intent(searchActivity, CreateNotesActivity::class.java)
                                      }
                              }

                              i.putExtra("notesList", noteData)
                              i.putExtra("isUpdate", true)
                              searchActivity.startActivity(i)


                      }
              }
        }

        /**
         * Only kinds 21 and 23 show a menu; any other kind does nothing.
         */
        override fun onNoteMenuClick(view: View, notes: MyNotes) {
                when (kind){
                        21->{
                                val archiveDataActivity=this.value as ArchiveDataActivity
                                val params = Bundle()
                                params.putString("value", "MoreItemClick")
                                MyApplication.firebaseAnalytics?.a(params,"ArchiveDataActivity")
                                val preferences = archiveDataActivity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                                // The ?: covers a stored null, so the language is never null and
                                // defaults to "en".
                                val lang = preferences.getString("check_language", "en") ?: "en"


                                var locale: Locale
                                locale = g_2.s(lang)
                                val res = archiveDataActivity.resources
                                val conf = g_2.k(res, locale, locale)
                                // The configuration is updated before the popup is inflated, so
                                // the menu strings load in the chosen language.
                                res.updateConfiguration(conf, res.displayMetrics)

                                // Inflate the popup layout
                                val popupBinding =
                                        WindowMenuBinding.inflate(LayoutInflater.from(archiveDataActivity))
                                val popupView = popupBinding.getRoot()
                                val width = LinearLayout.LayoutParams.WRAP_CONTENT
                                val height = LinearLayout.LayoutParams.WRAP_CONTENT
                                val focusable = true
                                val popupWindow = PopupWindow(popupView, width, height, focusable)

                                popupWindow.isFocusable = true
                                popupWindow.elevation = 10f
                                popupWindow.isOutsideTouchable = true

                                // Share and update visibility is changed only for NOTE items;
                                // other types keep the layout's defaults.
                                if (notes.type == NoteType.NOTE) {
                                        if(notes.isLock){
                                                popupBinding.tvShare.visibility = View.GONE
                                                popupBinding.tvUpdate.visibility = View.GONE
                                        }else {
                                                popupBinding.tvShare.visibility = View.VISIBLE
                                                popupBinding.tvUpdate.visibility = View.VISIBLE
                                        }
                                }
                                if (notes.isPin) {
                                        popupBinding.tvPin.text = archiveDataActivity.resources.getString(R.string.un_pin)
                                } else {
                                        popupBinding.tvPin.text = archiveDataActivity.resources.getString(R.string.pin)
                                }



                                // The archive menu always hides the lock, other-options and copy
                                // entries.
                                popupBinding.tvLock.visibility = View.GONE
                                popupBinding.tvOtherOptions.visibility = View.GONE
                                popupBinding.tvTakeACopyNote.visibility = View.GONE


                                if (notes.isArchived) {
                                        popupBinding.tvArchive.text = archiveDataActivity.resources.getString(R.string.un_archive)
                                } else {
                                        popupBinding.tvArchive.text = archiveDataActivity.resources.getString(R.string.archive)
                                }

                                val listener = ArchiveMenuListener(archiveDataActivity, notes, popupWindow)
                                popupBinding.tvDelete.setOnClickListener(listener)
                                popupBinding.tvPin.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 1))
                                popupBinding.tvUpdate.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 2))
                                popupBinding.tvArchive.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 3))
                                popupBinding.tvShare.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 4))
                                // Placement example: screen 2000px, anchor top 1700, anchor height
                                // 100, popup 300. spaceBelow = 2000 − 1800 − 50 = 150, which is
                                // less than 300. spaceAbove = 1700, which fits, so the popup is
                                // placed at y = 1400.
                                val windowHeight = view.context.resources.displayMetrics.heightPixels

// Get screen location of the anchor view (menu button)
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)

// Measure popup height
                                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                val popupHeight = popupView.measuredHeight

// Calculate available space below
                                val spaceBelow = windowHeight - (location[1] + view.height) - 50 // 50px margin

// Calculate available space above
                                val spaceAbove = location[1]

// Check if popup fits below the anchor
                                if (spaceBelow >= popupHeight) {
                                        // Show below the menu icon
                                        popupWindow.showAsDropDown(view, 0, 0, 0)
                                } else if (spaceAbove >= popupHeight) {
                                        // Show above the menu icon
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], location[1] - popupHeight)
                                } else {
                                        // Fallback: Show at the top of the screen
                                        val fallbackY = Math.max(0, location[1] - popupHeight)
                                        // This branch is reached only when location[1] <
                                        // popupHeight, so location[1] − popupHeight is negative
                                        // and fallbackY is always 0.
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], fallbackY)
                                }

                        }
                        23->{
                                val mainAct=this.value as MainActivity
                                val params = Bundle()
                                params.putString("value", "showMoreItem")
                                MyApplication.firebaseAnalytics?.a(params,"MainActivity")
                                val pref = mainAct.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                                val lang = pref.getString("check_language", "en") ?: "en"

                                val locale: Locale = g_2.s(lang)

                                val res = mainAct.resources
                                val conf = g_2.k(res, locale, locale)
                                res.updateConfiguration(conf, res.displayMetrics)



                                val notes=notes
                                // The selected note and its repeat type are stored on the activity
                                // before the menu opens, so the menu listeners can read them. An
                                // empty repeat type is stored as "None".
                                mainAct.currentNote = notes
                                mainAct.alarmRepeatType = if (notes.alarmRepeatType.isEmpty()) "None" else notes.alarmRepeatType?:""

                                // Inflate the popup layout
                                val popupBinding = WindowMenuBinding.inflate(LayoutInflater.from(mainAct))
                                val popupView = popupBinding.getRoot()

                                val width = LinearLayout.LayoutParams.WRAP_CONTENT
                                val height = LinearLayout.LayoutParams.WRAP_CONTENT
                                val focusable = true
                                val popupWindow = PopupWindow(popupView, width, height, focusable)

                                popupWindow.isFocusable = true
                                popupWindow.elevation = 10f
                                popupWindow.isOutsideTouchable = true

                                // Take-a-copy is visible only for unlocked NOTE items. Checklists
                                // and locked notes hide it.
                                if (notes.type == NoteType.NOTE) {
                                        if(notes.isLock){
                                                popupBinding.tvTakeACopyNote.visibility = View.GONE
                                                popupBinding.tvShare.visibility = View.GONE
                                                popupBinding.tvUpdate.visibility = View.GONE
                                        }else {
                                                popupBinding.tvTakeACopyNote.visibility = View.VISIBLE
                                                popupBinding.tvShare.visibility = View.VISIBLE
                                                popupBinding.tvUpdate.visibility = View.VISIBLE
                                        }
                                }else{
                                        popupBinding.tvTakeACopyNote.visibility = View.GONE
                                }

                                if (notes.isPin) {
                                        popupBinding.tvPin.text = mainAct.resources.getString(R.string.un_pin)
                                } else {
                                        popupBinding.tvPin.text = mainAct.resources.getString(R.string.pin)
                                }
                                if (notes.isLock) {
                                        popupBinding.tvLock.text = mainAct.resources.getString(R.string.un_lock)
                                }  else {
                                        popupBinding.tvLock.text = mainAct.resources.getString(R.string.lock)
                                }
                                if (notes.isArchived) {
                                        popupBinding.tvArchive.text = mainAct.resources.getString(R.string.un_archive)
                                } else {
                                        popupBinding.tvArchive.text = mainAct.resources.getString(R.string.archive)
                                }
                                popupBinding.tvDelete.setOnClickListener(MenuActionListener(mainAct, notes, popupWindow, 0))
                                popupBinding.tvPin.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 1))
                                popupBinding.tvArchive.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 2))
                                popupBinding.tvUpdate.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 3))
                                popupBinding.tvOtherOptions.setOnClickListener(MenuActionListener(mainAct, notes, popupWindow, 4))
                                popupBinding.tvLock.setOnClickListener(MenuActionListener(mainAct, notes, popupWindow, 5,))
                                popupBinding.tvTakeACopyNote.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 6))
                                popupBinding.tvShare.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 7))
                                val displayMetrics = view.context.resources.displayMetrics
                                val screenHeight = displayMetrics.heightPixels

                                // Same placement rule as the archive menu: below if it fits with a
                                // 50px margin, else above, else at y = 0.
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)

                                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                val popupHeight = popupView.measuredHeight
                                val spaceBelow = screenHeight - (location[1] + view.height) - 50
                                val spaceAbove = location[1]

                                if (spaceBelow >= popupHeight) {
                                        popupWindow.showAsDropDown(view, 0, 0, 0)
                                } else if (spaceAbove >= popupHeight) {
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], location[1] - popupHeight)
                                } else {
                                        val fallbackY = Math.max(0, location[1] - popupHeight)
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], fallbackY)
                                }
                        }
                }
        }

        /** Kind 15: the day wheel of DateTimePicker (value) settled; its listener gets the picked date. */
        override fun onWheelSelected(position: Int) {
                when (kind) {
                        15 -> {
                                val picker = value as DateTimePicker
                                picker.dateChangeListener?.onDateChanged(picker.date)
                        }
                }
        }

        /**
         * Runs the stored block (kind 16) against the wrapped collector. releaseIntercepted runs
         * in finally, so it also runs when the block throws or is cancelled.
         */
}
