/*
 * Drives the main notes screen: onCreate applies the saved language, binds the drawer layout by
 * hand, starts update and ad loading when online, and wires every view to a listener object built
 * with this activity and an integer code. Notes reach the screen through DeletedNotesViewModel.
 * observeNotes starts a loader and observes viewModel.items, and deleted items are observed
 * separately. A multi-select list is kept in selectedNotes and selectedPositions. currentNote is
 * shared state that must be set before the reminder sheet, scheduleAlarm or the isNativeFixed path
 * in onResume runs, because each of them dereferences it with !!. onResume re-reads the theme
 * color and login preferences on every return, and the widget helpers push note JSON to
 * NoteDisplayWidget through an explicit broadcast.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.CategoryAdapter
import app.notes.ui2.NoteAdapter
import addwidget.AddWidgetBinding
import app.ads2.AdManager
import app.ads2.AdPosition
import app.ads2.InterstitialLoadCallback
import app.ads.AdsHelper
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.preferences.protobuf.g_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.S_2
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import app.binding.AddReminderBinding
import app.binding.ItemRowBinding2
import app.binding.MainDrawerBinding
import app.binding.DrawerPanelBinding
import utils.BundleUtils
import category.CategoryBinding
import app.action.TaggedHolder
import com.facebook.appevents.l_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import app.delegate.ActivityRef
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import globals.AppGlobals
import app.notes.handlers.MultiCallbackHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher
import app.listeners.AppUpdateListener
import app.listeners.DialogDismissClickListener
import app.listeners.DrawerListener
import androidx.appcompat.app.ActionBarDrawerToggle
import app.listeners.MainActivityCallback
import app.listeners.MainActivityClickListener
import app.listeners.MainActivityClickListener2
import app.listeners.MainClickListener
import app.listeners.MainLoadCoroutine
import app.listeners.mainNotesLoader
import app.listeners.MainUpdateHandler
import listeners.NoopDialogListener
import app.listeners.NotesObserver
import app.listeners.ObserveNotesJob
import app.listeners.ObserverFunctionAdapter
import app.listeners.ReminderDateListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget
import app.checklist.html.ItemTouchListener
import app.dispatch.CallbackBridge
import app.dispatch.MultiplexedHandler
import app.viewmodel.DeletedNotesViewModel
import app.widget.WidgetNoteStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * A single MainActivityClickListener class serves all of the activity's buttons. The codes 0
 * through 29 are each used exactly once, split between onCreate and showReminderDialog, so a new
 * button needs a code that is not already taken.
 */
class MainActivity : ActivityRef() {

    /**
     * observeNotes detaches this observer from notesLiveData whenever it is non-null, so the
     * observer is expected to belong to that LiveData.
     */
    var notesObserver: NotesObserver? = null
    /**
     * Must be assigned before notesObserver becomes non-null. observeNotes reads it in that case,
     * and reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var notesLiveData: LiveData<List<MyNotes>>
    /**
     * scheduleAlarm sets this to the alarm time in epoch milliseconds as a decimal string, for
     * example 1700000000000L gives "1700000000000", and writes it into the saved note's reminder
     * field.
     */
    var alarmRequestId: String? = null
    /**
     * onCreate stores today here as day-month-year with no zero padding and a 1-based month. Day 5
     * with Calendar.MONTH 2 gives "5-3-" followed by the year. showReminderDialog empties it when
     * the note has no reminder.
     */
    var reminderDate: String? = null
    /**
     * Holds the 12-hour "hh:mm a" text shown in the reminder sheet, or "" when the sheet opens for
     * a note without a reminder.
     */
    var reminderTime: String? = null
    /**
     * Created in onCreate and replaced by a fresh instance when the sheet opens for a note without
     * a reminder. The existing-reminder branch of showReminderDialog writes into it through !!, so
     * it depends on onCreate having set it first.
     */
    var reminderCalendar: Calendar? = null

    /**
     * Registered in onCreate with MainActivityCallback(this, 0). It stays null until that
     * registration runs.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * The note that the reminder sheet, scheduleAlarm and onResume's isNativeFixed path work on.
     * Each of those paths uses !! on it, so a null value there throws NullPointerException.
     */
    var currentNote: MyNotes? = null
    /** The note-row popup's names for [currentNote], [alarmRepeatType] and [selectionMode]. */
    var selectedNote: MyNotes?
        get() = currentNote
        set(value) { currentNote = value }
    var selectedRepeatType: String
        get() = alarmRepeatType
        set(value) { alarmRepeatType = value }
    val isSelectionMode: Boolean get() = selectionMode
    /**
     * Stays 0 until onResume parses the theme_color preference. The reminder sheet, the
     * exact-alarm sheet and the drawer tints all read this field.
     */
    var themeColor = 0
    /**
     * toggleSelection indexes into this list with adapter positions. A null list, or a position
     * past its end, throws inside that method's try block and the tap is dropped.
     */
    var notesList: MutableList<MyNotes>? = null
    /**
     * Built by hand in onCreate from the views found by id. Both the root and drawerLayout slots
     * hold the same DrawerLayout.
     */
    lateinit var binding: MainDrawerBinding
    /**
     * Bound in onCreate to the panel found inside navigationView. onResume tints and fills it, so
     * it relies on onCreate having run first.
     */
    lateinit var bindingDrawer: DrawerPanelBinding


    /**
     * Re-inflated on every showReminderDialog call, so it always refers to the most recently
     * opened reminder sheet.
     */
    lateinit var addReminderBinding: AddReminderBinding


    /**
     * Created in onCreate with selection turned off. onResume calls notifyDataSetChanged on it,
     * and that needs the lateinit to be assigned already.
     */
    lateinit var notesListAdapter: NoteAdapter
    lateinit var includeBinding: CategoryBinding
    lateinit var includeWithBtnBinding: AddWidgetBinding
    lateinit var mainListCategory: CategoryAdapter
    /**
     * updateEmptyState sets this back to false as soon as selectedNotes becomes empty.
     */
    var selectionMode = false
    var listCount: Int = 0
    var inAppReview: MultiplexedHandler? = null
    /**
     * Created only when AdsHelper.isOnline is true in onCreate. onDestroy uses a safe call, so an
     * offline start skips unregistering.
     */
    var appUpdateManager: AppUpdateManager? = null
    var manager: ReviewManager? = null
    var timestamp: Long = 1
    var sortOrder = 1
    val listColumnCount = 11
    /**
     * onRequestPermissionsResult ignores every result that does not carry this code.
     */
    val permissionRequestCode = 1
    /**
     * The reminder sheet reads currentNote's own repeat string, while scheduleAlarm writes this
     * field into the saved note. scheduleAlarm's parameter with the same name goes only into the
     * alarm intent.
     */
    var alarmRepeatType = "None"
    var lastRepeatType = "None"
    /**
     * A fresh random UUID per activity instance. scheduleAlarm uses it as the reminderId when
     * currentNote is null.
     */
    val uniqueId = UUID.randomUUID().toString()
    /**
     * Kept in step with selectedNotes by toggleSelection. The two lists gain and lose entries
     * together, one position for each note.
     */
    var selectedPositions = ArrayList<Int>()
    /**
     * Membership is decided by note id, not by object identity. A reloaded copy of a selected note
     * therefore still counts as selected.
     */
    val selectedNotes = ArrayList<MyNotes>()
    /**
     * The viewModels() delegate creates the ViewModel lazily, scopes it to this activity, and
     * keeps it across configuration changes.
     */
    val viewModel: DeletedNotesViewModel by viewModels()
    /**
     * The same instance must be passed to registerListener in onCreate and to unregisterListener
     * in onDestroy, or the unregister call will not match the registration.
     */
    val appUpdateListener = AppUpdateListener(this)


    /**
     * The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed. The
     * callback is handed to MainLoadCoroutine unchanged.
     */
    fun refreshNotes(callback: Function0<Any?>) {
        lifecycleScope.launch { MainLoadCoroutine(this@MainActivity, callback).run() }
    }


    /**
     * Acts only when selectedNotes is empty. It then leaves selection mode, hides the selection
     * bar, resets the count text to the bare label with no number, and makes search, calendar and
     * sort clickable again.
     */
    fun updateEmptyState() {
        if (selectedNotes.isEmpty()) {
            selectionMode = false
            selectedPositions.clear()
            selectedPositions = ArrayList()
            selectedNotes.clear()
            binding.selectionBar.visibility = View.GONE

            // This is the same label toggleSelection puts after the count, shown here without a
            // number.
            val countText = getResources().getString(2131952008)
            binding.selectionCountText.text = countText
            binding.searchButton.isClickable = true
            binding.calendarButton.isClickable = true
            binding.sortButton.isClickable = true
        }
    }


    /**
     * Toggles one row in or out of the selection by note id. For example, with id 3 selected,
     * tapping the row with id 3 removes it and the count text becomes "0 " plus the label, which
     * updateEmptyState then replaces. Tapping id 7 instead adds it and shows "2 " plus the label.
     */
    fun toggleSelection(position: Int) {
        // Any exception here, including a null notesList or a position outside the list, is
        // swallowed. Whatever state had already changed before the throw stays as it is.
        try {
            // Set to true only when an existing selection was removed. It stops the same tap from
            // re-adding the note below.
            var handled = false
            if (selectedNotes.isNotEmpty()) {
                // Check if the note exists in the selected list
                if (selectedNotes.any { it.id == notesList!![position].id }) {
                    // Remove the note if it exists
                    selectedNotes.removeAll { it.id == notesList!![position].id }
                    // On an ArrayList<Int>, Kotlin's remove(Int) removes the first element equal
                    // to position, not the element at that index. removeAt would do the index
                    // form.
                    selectedPositions.remove(position)
                    handled = true
                }
            }

            // If the note was not found in the selected list, add it
            if (!handled) {
                selectedNotes.add(notesList!![position])
                selectedPositions.add(position)
            }

            // Update adapter with the new list of selected notes
            notesListAdapter.setNotes(selectedNotes)

            // Update the selection count text
            val countText = selectedNotes.size.toString() + " " + getResources().getString(2131952008)
            binding.selectionCountText.text = countText

            // Leave selection mode when nothing is selected
            updateEmptyState()

        } catch (e: Exception) {
        }
    }


    /**
     * Re-subscribes the screen to the notes list. It drops the previous notesObserver, starts
     * mainNotesLoader in the background, and observes viewModel.items through MainUpdateHandler
     * code 1.
     */
    fun observeNotes() {
        val observer = notesObserver
        if (observer != null) {
            notesLiveData.removeObserver(observer)
        }
        // This CoroutineScope is not tied to the activity lifecycle. The loader keeps running, and
        // keeps its reference to this activity, even after the activity is destroyed.
        CoroutineScope(Dispatchers.IO).launch { mainNotesLoader(this@MainActivity) }
        val updateHandler = MainUpdateHandler(this, 1)
        val observerAdapter = ObserverFunctionAdapter(
            updateHandler
        )
        // With this activity as LifecycleOwner, updates are delivered only while it is started or
        // resumed. The observer is removed automatically when the activity is destroyed.
        viewModel.items.observe(this, observerAdapter)
    }



    /**
     * Builds and shows the reminder bottom sheet for currentNote. The sheet is pre-filled from the
     * note's stored reminder if it has one, or from now if not. Month arrows, time, repeat, save,
     * cancel, delete and date selection each get their own listener.
     */
    @SuppressLint("SetTextI18n")
    fun showReminderDialog() {
        val bundle = BundleUtils.create(
            "value", "showReminderDialog"
        )
        val firebaseAnalytics = MyApplication.firebaseAnalytics
        // The event is skipped entirely when MyApplication.firebaseAnalytics is null.
        firebaseAnalytics?.a(bundle, "MainActivity")

        currentNote?.reminderDateTime


        // The stored language code, falling back to "en" when missing or null, goes through g_2
        // and the result is applied with updateConfiguration. This happens before any string for
        // the sheet is read.
        var language = getSharedPreferences("MyNotesAppCostumePreference", 0).getString(
            "check_language", "en"
        )
        if (language == null) {
            language = "en"
        }
        val locale = g_2.s(language)
        val resources = this.getResources()
        val configuration = g_2.k(resources, locale, locale)
        val displayMetrics = resources.displayMetrics
        resources.updateConfiguration(configuration, displayMetrics)
        val themedDialog = BottomSheetDialog(this, 2132017452)
        addReminderBinding = AddReminderBinding.inflate(getLayoutInflater())

        // Before onResume has run, themeColor is still 0 and that value is passed here as is.
        addReminderBinding.calendarView.setSelectColors(themeColor, themeColor)
        // currentNote must be set, or this !! throws. A non-null reminderDateTime puts the sheet
        // in edit mode with the delete button visible.
        if (currentNote!!.reminderDateTime != null) {
            val titleText = getResources().getString(2131951843)
            addReminderBinding.titleText.text = titleText
            addReminderBinding.deleteButton.visibility = View.VISIBLE

            val reminderDateTime = currentNote?.reminderDateTime
            // Two stored forms are accepted. A string of digits is read as epoch milliseconds.
            // Anything else is parsed as "d-M-yyyy" followed directly by "HH:mm". A string that
            // fits neither form makes SimpleDateFormat.parse throw ParseException out of this
            // method.
            val millis = if (reminderDateTime?.toLongOrNull() != null) reminderDateTime.toLong() else SimpleDateFormat(
                "d-M-yyyyHH:mm", Locale.getDefault()
            ).parse(
                reminderDateTime
            )?.time ?: 0L
            val date = Date(millis)
            // Formats in 12-hour time with the default locale's AM/PM marker, so 14:05 becomes
            // "02:05 PM".
            val timeText = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
            addReminderBinding.timeText.text = timeText
            reminderTime = timeText
            // Only the epoch-millisecond form fills the calendar and the month header. The text
            // form sets just the time label and reminderTime.
            val longOrNull = currentNote?.reminderDateTime?.toLongOrNull()
            if (longOrNull != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = longOrNull
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH] + 1 // Get month (0-based, add 1 for 1-12 range)
                val day = calendar[Calendar.DAY_OF_MONTH]
                val hour = calendar[Calendar.HOUR_OF_DAY] // Get hour (24-hour format)
                val minute = calendar[Calendar.MINUTE]
                // scrollToDate receives the 1-based month computed above. A Calendar.MONTH of 2 is
                // passed as 3.
                addReminderBinding.calendarView.scrollToDate(year, month, day)
                reminderCalendar!![Calendar.YEAR] = year
                // Converts back to Calendar's 0-based month. The 3 from above becomes 2, and the
                // header reads "March" followed by the year.
                reminderCalendar!![Calendar.MONTH] = month - 1
                reminderCalendar!![Calendar.DAY_OF_MONTH] = day
                reminderCalendar!![Calendar.HOUR_OF_DAY] = hour
                reminderCalendar!![Calendar.MINUTE] = minute
                // Clearing seconds and milliseconds makes a saved reminder fire on the start of
                // its minute.
                reminderCalendar!![Calendar.SECOND] = 0
                reminderCalendar!![Calendar.MILLISECOND] = 0
                val monthYear = getMonthName(month) + " " + year
                addReminderBinding.monthYearText.text = monthYear
            }
        } else {
            // A fresh Calendar keeps picks from an earlier sheet from carrying over. reminderTime
            // and reminderDate are emptied, so a save can tell that nothing was chosen yet.
            reminderCalendar = Calendar.getInstance()
            reminderTime = ""
            reminderDate = ""
            val now = Calendar.getInstance()
            val timeText = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(now.time)
            addReminderBinding.timeText.text = timeText
            val curYear = addReminderBinding.calendarView.curYear
            val curMonth = addReminderBinding.calendarView.curMonth
            // getMonthName expects 1 through 12 and returns "" for any other value, so the header
            // shows only the year if curMonth falls outside that range.
            val monthYear = getMonthName(curMonth) + " " + curYear
            addReminderBinding.monthYearText.text = monthYear
        }

        // Each view gets the shared listener class with its own code. In this sheet those are 6
        // and 11 for the month arrows, 12 for the time row and 22 for the repeat row.
        val previousListener = MainActivityClickListener(this, 6)
        addReminderBinding.previousMonthButton.setOnClickListener(previousListener)
        val nextListener = MainActivityClickListener(
            this, 11
        )
        addReminderBinding.nextMonthButton.setOnClickListener(nextListener)


        (addReminderBinding.saveButton as TextView).setTextColor(themeColor)

        // An empty string and "None" share one label. "30 min", "60 min", "Every day" and "Every
        // year" each get their own label. Any other value leaves the layout's default text in
        // place.
        if (currentNote!!.alarmRepeatType.length == 0) {
            val repeatText = getResources().getString(2131952090)
            addReminderBinding.repeatText.text = repeatText
        } else if (currentNote!!.alarmRepeatType == "None") {
            val repeatText = getResources().getString(2131952090)
            addReminderBinding.repeatText.text = repeatText
        } else {
            if (currentNote!!.alarmRepeatType == "30 min") {
                val repeatText = getResources().getString(2131951669)
                addReminderBinding.repeatText.text = repeatText
            } else {
                if (currentNote!!.alarmRepeatType == "60 min") {
                    val repeatText = getResources().getString(2131951670)
                    addReminderBinding.repeatText.text = repeatText
                } else {
                    if (currentNote!!.alarmRepeatType == "Every day") {
                        val repeatText = getResources().getString(2131951858)
                        addReminderBinding.repeatText.text = repeatText
                    } else {
                        if (currentNote!!.alarmRepeatType == "Every year") {
                            val repeatText = getResources().getString(2131951859)
                            addReminderBinding.repeatText.text = repeatText
                        }
                    }
                }
            }
        }

        val timeListener = MainActivityClickListener(
            this, 12
        )
        addReminderBinding.timeLayout.setOnClickListener(timeListener)
        val repeatListener = MainActivityClickListener(
            this, 22
        )
        addReminderBinding.repeatLayout.setOnClickListener(repeatListener)
        // MainActivityClickListener2 is built as (activity, dialog, code) for save and delete, but
        // as (dialog, activity, code) for cancel. The argument order has to follow whichever
        // constructor each call uses.
        val saveListener = MainActivityClickListener2(
            this, themedDialog, 0
        )
        addReminderBinding.saveButton.setOnClickListener(saveListener)
        val cancelListener = MainActivityClickListener2(
            themedDialog, this, 1
        )
        addReminderBinding.cancelButton.setOnClickListener(cancelListener)

        // The content view is set only after every listener is attached, and show is called last
        // at the end of the method.
        themedDialog.setContentView(addReminderBinding.rootLayout)
        val window = themedDialog.getWindow()
        if (window != null) {
            g_2.t(0, window)
        }


        val bottomSheetBehavior = themedDialog.getBehavior()

        // The sheet's behavior state is set before show, so the sheet opens directly in that
        // state.
        bottomSheetBehavior.setState(3)


        // Day taps on the calendar go to ReminderDateListener code 3 rather than to a click
        // listener.
        val dateListener = ReminderDateListener(this, 3)
        addReminderBinding.calendarView.setOnCalendarSelectListener(dateListener)
        val deleteListener = MainActivityClickListener2(
            this, themedDialog, 7
        )
        addReminderBinding.deleteButton.setOnClickListener(deleteListener)
        themedDialog.show()
    }

    /**
     * Applies the saved language, inflates and binds the drawer layout, starts app-update and ad
     * work when online, then wires adapters, observers and every click target. The language is
     * applied before super.onCreate and before inflation, so the views are created with the chosen
     * configuration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val sharedPreferences = getSharedPreferences(
            "MyNotesAppCostumePreference", 0
        )
        var text = sharedPreferences.getString("check_language", "en")
        if (text == null) {
            text = "en"
        }
        val locale = g_2.s(text)
        val resources = this.getResources()
        resources.updateConfiguration(g_2.k(resources, locale, locale), resources.getDisplayMetrics())
        super.onCreate(savedInstanceState)

        // Inflate the main layout and bind its views
        val rootView = getLayoutInflater().inflate(2131558442, null, false)
        // Returning Nothing lets this helper sit on the right of ?:, so each lookup gets a
        // non-null type. The thrown message includes the resource name of the missing id.
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        val frameContainer = AppGlobals.findChildViewById<FrameLayout>(rootView, 2131362027)
            ?: missingView(2131362027)
        val fabNote = AppGlobals.findChildViewById<FloatingActionButton>(rootView, 2131362122)
            ?: missingView(2131362122)
        val fabMenu = AppGlobals.findChildViewById<FloatingActionMenu>(rootView, 2131362123)
            ?: missingView(2131362123)
        val fabChecklist = AppGlobals.findChildViewById<FloatingActionButton>(rootView, 2131362124)
            ?: missingView(2131362124)
        val fabCategory = AppGlobals.findChildViewById<FloatingActionButton>(rootView, 2131362125)
            ?: missingView(2131362125)
        val logoImage = AppGlobals.findChildViewById<AppCompatImageView>(rootView, 2131362254)
            ?: missingView(2131362254)
        val layoutButton = AppGlobals.findChildViewById<AppCompatImageView>(rootView, 2131362265)
            ?: missingView(2131362265)
        val sortButton = AppGlobals.findChildViewById<AppCompatImageView>(rootView, 2131362272)
            ?: missingView(2131362272)
        val searchButton = AppGlobals.findChildViewById<AppCompatImageView>(rootView, 2131362289)
            ?: missingView(2131362289)
        val closeSelectionButton = AppGlobals.findChildViewById<AppCompatImageView>(rootView, 2131362308)
            ?: missingView(2131362308)
        val menuButton = AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362362)
            ?: missingView(2131362362)
        val dividerView = AppGlobals.findChildViewById<View>(rootView, 2131362365)
            ?: missingView(2131362365)
        val calendarButton = AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362368)
            ?: missingView(2131362368)
        // Looked up only to check that the view exists. The result is discarded.
        AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362369) ?: missingView(2131362369)
        val settingsButton = AppGlobals.findChildViewById<AppCompatImageView>(rootView, 2131362376)
            ?: missingView(2131362376)
        // The layout root must be a DrawerLayout, or this cast throws ClassCastException. The same
        // object fills both the root and drawer slots of MainDrawerBinding.
        val drawerLayout = rootView as DrawerLayout
        val headerView = AppGlobals.findChildViewById<View>(rootView, 2131362387)
            ?: missingView(2131362387)
        val headerInclude = CategoryBinding.bind(headerView)
        val buttonsView = AppGlobals.findChildViewById<View>(rootView, 2131362388)
            ?: missingView(2131362388)
        val buttonsInclude = AddWidgetBinding.bind(buttonsView)
        val shadowView = AppGlobals.findChildViewById<View>(rootView, 2131362391)
            ?: missingView(2131362391)
        val toolbarLayout = AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362399)
            ?: missingView(2131362399)
        val panelView = AppGlobals.findChildViewById<View>(rootView, 2131362400)
            ?: missingView(2131362400)
        // The binding made here is discarded. bindingDrawer is bound again later, from inside
        // navigationView.
        DrawerPanelBinding.bind(panelView)
        val bottomLayout = AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362402)
            ?: missingView(2131362402)
        val drawerButton = AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362407)
            ?: missingView(2131362407)
        val selectionBar = AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362424)
            ?: missingView(2131362424)
        // Presence checks only. Either id missing aborts onCreate with the same
        // NullPointerException as the other lookups.
        AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362437) ?: missingView(2131362437)
        AppGlobals.findChildViewById<RelativeLayout>(rootView, 2131362513) ?: missingView(2131362513)
        val adFrame = AppGlobals.findChildViewById<FrameLayout>(rootView, 2131362632)
            ?: missingView(2131362632)
        val navigationView = AppGlobals.findChildViewById<NavigationView>(rootView, 2131362633)
            ?: missingView(2131362633)
        val bottomFrame = AppGlobals.findChildViewById<FrameLayout>(rootView, 2131362714)
            ?: missingView(2131362714)
        val categoryRecycler = AppGlobals.findChildViewById<RecyclerView>(rootView, 2131362764)
            ?: missingView(2131362764)
        val notesRecycler = AppGlobals.findChildViewById<RecyclerView>(rootView, 2131362772)
            ?: missingView(2131362772)
        val selectionCountText = AppGlobals.findChildViewById<TextView>(rootView, 2131362947)
            ?: missingView(2131362947)
        val dateText = AppGlobals.findChildViewById<AppCompatTextView>(rootView, 2131362963)
            ?: missingView(2131362963)
        // Every argument is positional, so this order must match MainDrawerBinding's constructor
        // exactly. A swap between two views of the same type would compile and bind the wrong
        // view.
        binding = MainDrawerBinding(
            drawerLayout, frameContainer, fabNote, fabMenu,
            fabChecklist, fabCategory, logoImage, layoutButton, sortButton,
            searchButton, closeSelectionButton, menuButton, dividerView, calendarButton,
            settingsButton, drawerLayout, headerInclude, buttonsInclude, shadowView, toolbarLayout,
            bottomLayout, drawerButton, selectionBar, adFrame,
            navigationView, bottomFrame, categoryRecycler, notesRecycler, selectionCountText,
            dateText
        )
        setContentView(drawerLayout)
        val bundle = Bundle()
        bundle.putString("value", "onCreate")
        val firebaseAnalytics = MyApplication.firebaseAnalytics
        firebaseAnalytics?.a(bundle, "MainActivity")

        // A launch intent with dismissNotification set cancels the notification whose id comes
        // from the "id" extra, which defaults to 0.
        if (this.getIntent().getBooleanExtra("dismissNotification", false)) {
            val notificationId = this.getIntent().getIntExtra("id", 0)
            val notificationManager = this.getSystemService("notification") as NotificationManager
            notificationManager.cancel(notificationId)
        }
        // Rebinds the two included layouts from the roots held in binding, so these fields and
        // binding share the same views.
        includeBinding = CategoryBinding.bind(binding.headerInclude.rootLayout as RelativeLayout)
        includeWithBtnBinding = AddWidgetBinding.bind(binding.buttonsInclude.rootLayout as RelativeLayout)

        bindingDrawer = DrawerPanelBinding.bind(binding.navigationView.findViewById<View>(2131362400))

        // The listener registered here is removed in onDestroy. Only success of the update-info
        // task is handled, through MainUpdateHandler code 2. A failed task runs no code here.
        if (AdsHelper.isOnline(this)) {
            // Create the update manager, register the install listener and request the update info
            val createdManager = AppUpdateManagerFactory.create(this)
            appUpdateManager = createdManager
            createdManager.registerListener(appUpdateListener)
            val updateHandler = MainUpdateHandler(this, 2)
            createdManager.appUpdateInfo.addOnSuccessListener { updateHandler(it) }
/* The first commit inlined the library's own code here; kept as written, not built:
            // Create the update manager and request the current update info
            val holder = synchronized(UpdateManagerHolder::class.java) {
                if (UpdateManagerHolder.instance == null) {
                    val applicationContext = getApplicationContext()
                    val cacheHolder = NetworkCacheHolder(applicationContext ?: this, false)
                    UpdateManagerHolder.instance = MultiCallbackHandler(cacheHolder)
                }
                UpdateManagerHolder.instance
            }
            val createdManager = (holder.provider as LazyProvider).get() as AppUpdateManager
            appUpdateManager = createdManager
            val listener = appUpdateListener
            // Registration takes the manager's lock and then the registry's lock, always in that
            // order. A null listener throws before it is added.
            synchronized(createdManager) {
                val registry = createdManager.listenerRegistry
                synchronized(registry) {
                    registry.logger.info("registerListener")
                    if (listener == null) {
                        throw NullPointerException("Registered Play Core listener should not be null.")
                    }
                    registry.listeners.add(listener)
                    registry.notifyChanged()
                }
            }
            val updateManager = appUpdateManager!!
            val appPackageName = updateManager.context.packageName
            val updateService = updateManager.updateService
            val dispatcher = updateService.dispatcher
            val task: Task<Any?>
            // With no dispatcher, the task fails at once with UpdateException(-9). The success
            // listener below never runs, and the error is logged only when PlayCore logging is
            // enabled.
            if (dispatcher == null) {
                val errorArgs = arrayOf<Any?>(-9)
                val logger = UpdateService.logger
                if (Log.isLoggable("PlayCore", 6)) {
                    PlayCoreLogger.log(logger.tag, "onError(%d)", *errorArgs)
                }
                task = Tasks.forException(UpdateException(-9))
            } else {
                val requestArgs = arrayOf<Any?>(appPackageName)
                UpdateService.logger.info("requestUpdateInfo(%s)", *requestArgs)
                // The request is posted to the dispatcher's handler, and the returned task
                // completes through this source.
                val source = TaskCompletionSource<Any?>()
                val requestTask = UpdateInfoTask(updateService, source, appPackageName, source)
                val postedTask = UpdateInfoTask(dispatcher, source, source, requestTask, 2)
                dispatcher.getHandler().post(postedTask)
                task = source.task
            }
            val updateHandler = MainUpdateHandler(this, 2)
            task.addOnSuccessListener(SuccessCallback(updateHandler, 28))
*/
        }


        // Ad work runs only when online. The main interstitial is loaded only while
        // AppGlobals.splashStatus is false.
        if (AdsHelper.isOnline(this)) {
            if (!AppGlobals.splashStatus) {
                val interstitial_Main = AdsHelper.getAdsResponse().interstitial_Main
                val adCallback = l_2(10)
                // If ads are disabled, the main interstitial id is empty, or the device is
                // offline, the callback runs at once and nothing is loaded.
                if (!AdsHelper.getAdsResponse().ads_status || interstitial_Main.isEmpty() || !AdsHelper.isOnline(
                        this
                    )
                ) {
                    adCallback.execute()
                } else {
                    // The callback is stored on AdManager before the load starts, so it is already
                    // in place when InterstitialLoadCallback completes.
                    AdManager.callback = adCallback
                    // The progress dialog cannot be cancelled by the user. It is passed to
                    // InterstitialLoadCallback and shown right after the load request is made.
                    val progressDialog = ProgressDialog(this)
                    progressDialog.setMessage(getString(2131951910))
                    progressDialog.setProgressStyle(0)
                    progressDialog.setCancelable(false)
                    InterstitialAd.load(
                        this,
                        interstitial_Main,
                        AdRequest.Builder().build(),
                        InterstitialLoadCallback(
                            this,
                            progressDialog,
                            0
                        )
                    )
                    progressDialog.show()
                }
            }

            val appopenResume = AdsHelper.getAdsResponse().appopen_Resume

            // MyApplication.instance is dereferenced with !!. A null lifecycleCallbacks skips the
            // app-open ad load.
            if (AdsHelper.getAdsResponse().ads_status && AdsHelper.isOnline(this)) {
                val application = MyApplication.instance!!
                val appOpenAdManager = application.lifecycleCallbacks
                appOpenAdManager?.loadAd(this, appopenResume)
            }

            // The general interstitial is preloaded only when ads are enabled, its id is
            // non-empty, and the device is still online.
            if (AdsHelper.getAdsResponse().ads_status && AdsHelper.getAdsResponse().interstitial_All.length > 0) {
                if (AdsHelper.isOnline(this)) {
                    AdManager.interstitialAd
                    AdManager.loadInterstitial(this, AdsHelper.getAdsResponse())
                }
            }
        }
        // Must be set here, because showReminderDialog writes into this field through !! when the
        // note already has a reminder.
        reminderCalendar = Calendar.getInstance()
        includeBinding.icon.setImageResource(2131231262)
        val headerTitle = getResources().getString(2131951668)
        includeBinding.titleText.text = headerTitle
        includeBinding.subtitleText.text = ""

        val today = Calendar.getInstance()
        // Produces an unpadded "d-M-yyyy" string with the month shifted to 1-based, in the same
        // shape as the date part showReminderDialog parses.
        reminderDate = today[Calendar.DAY_OF_MONTH].toString() + "-" + (today[Calendar.MONTH] + 1) + "-" + today[Calendar.YEAR]

        // The "dd" pattern pads to two digits, so day 7 shows as "07".
        val dayOfMonth = SimpleDateFormat("dd").format(Date())
        binding.dateText.text = dayOfMonth
        // The toggle is added as a drawer listener before syncState, so its indicator both starts
        // in the drawer's current state and follows later slides.
        val drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout, R.string.drawer_open, R.string.drawer_close)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // Sync the toggle indicator with the current drawer state
        drawerToggle.syncState()
/* The first commit inlined the library's own code here; kept as written, not built:
        val drawerToggle = DrawerToggleListener(this, binding.drawerLayout)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // Sync the toggle indicator with the current drawer state
        val toggleDrawerLayout = drawerToggle.drawerLayout
        // The toggle is synced to the drawer's current state: position 1 when the start drawer is
        // open, 0 when closed. The content description follows the same test.
        val startDrawer = toggleDrawerLayout.e(8388611)
        if (if (startDrawer != null) DrawerLayout.l(startDrawer) else false) {
            drawerToggle.setPosition(1.0f)
        } else {
            drawerToggle.setPosition(0.0f)
        }
        val currentStartDrawer = toggleDrawerLayout.e(8388611)
        val contentDescription = if (if (currentStartDrawer != null) DrawerLayout.l(currentStartDrawer) else false)
            drawerToggle.closeDescription else drawerToggle.openDescription
        val warned = drawerToggle.warnedForDisplayHomeAsUp
        val toggleDelegate = drawerToggle.delegate
        // The warning flag is set only once, the first time the navigation button is found hidden.
        if (!warned && !toggleDelegate.isNavigationVisible()) {
            drawerToggle.warnedForDisplayHomeAsUp = true
        }
        toggleDelegate.setActionBarUpIndicator(drawerToggle.homeAsUpIndicator, contentDescription)
*/
        val drawerButtonListener = MainActivityClickListener(
            this, 0
        )
        binding.drawerButton.setOnClickListener(drawerButtonListener)
        val menuButtonListener = MainActivityClickListener(
            this, 2
        )
        binding.menuButton.setOnClickListener(menuButtonListener)
        // Added with this activity as owner, so the dispatcher enables and removes the callback
        // along with the activity's lifecycle.
        val backPressedCallback = S_2(this, 9)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        val menuToggleListener = MainActivityCallback(this, 1)
        binding.fabMenu.setOnMenuToggleListener(menuToggleListener)
        val closeSelectionListener = MainActivityClickListener(
            this, 3
        )
        binding.closeSelectionButton.setOnClickListener(closeSelectionListener)
        val checklistListener = MainActivityClickListener(this, 4)
        binding.fabChecklist.setOnClickListener(checklistListener)
        val noteListener = MainActivityClickListener(
            this, 5
        )
        binding.fabAdd.setOnClickListener(noteListener)
        val categoryListener = MainActivityClickListener(
            this, 7
        )
        binding.fabCategory.setOnClickListener(categoryListener)
        includeWithBtnBinding.titleText.isSelected = true
        includeWithBtnBinding.subtitleText.isSelected = true
        includeWithBtnBinding.checklistOption.isSelected = true
        val notesOptionListener = MainActivityClickListener(
            this, 8
        )
        includeWithBtnBinding.notesOption.setOnClickListener(notesOptionListener)
        val templateOptionListener = MainActivityClickListener(
            this, 9
        )
        includeWithBtnBinding.templateOption.setOnClickListener(templateOptionListener)
        val checklistOptionListener = MainActivityClickListener(
            this, 10
        )
        includeWithBtnBinding.checklistOption.setOnClickListener(checklistOptionListener)

        val searchListener = MainActivityClickListener(
            this, 1
        )
        binding.searchButton.setOnClickListener(searchListener)
        // registerForActivityResult has to run before the activity is started, which is why it
        // happens here in onCreate and not on demand.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallback(this, 0))
        notesListAdapter = NoteAdapter(this, false)
        binding.notesRecycler.adapter = notesListAdapter
        val noteAdapter = notesListAdapter
        // Turns selection off on the new adapter, and calls notifyDataSetChanged only if selection
        // had been on.
        val wasSelectionEnabled = noteAdapter.selectionEnabled
        noteAdapter.selectionEnabled = false

        if (wasSelectionEnabled) {
            noteAdapter.notifyDataSetChanged()
        }
        val noteClickHandler = TaggedHolder(
            this,
            23
        )
        // Note row clicks go to TaggedHolder code 23. Touches on the same list also reach
        // ItemTouchListener, backed by MultiCallbackHandler code 23.
        notesListAdapter.listener = noteClickHandler

        val notesRecyclerView = binding.notesRecycler
        val touchListener = ItemTouchListener(this, notesRecyclerView, MultiCallbackHandler(this, 23))
        notesRecyclerView.addOnItemTouchListener(touchListener)
        mainListCategory = CategoryAdapter(this)
        binding.categoryRecycler.adapter = mainListCategory
        val categoryAdapter = mainListCategory
        val categoryClickHandler = CallbackBridge(
            this, 20
        )
        // Category taps are routed through CallbackBridge code 20.
        categoryAdapter.onCategoryClick = categoryClickHandler
        // Runs after both adapters are created and attached. viewModel.items is handled by
        // MainUpdateHandler code 1, and deletedItems just below by code 0.
        observeNotes()
        viewModel.deletedItems.observe(
            this, ObserverFunctionAdapter(
                MainUpdateHandler(this, 0)
            )
        )
        val navigationListener = MainActivityCallback(this, 2)
        binding.navigationView.setNavigationItemSelectedListener(navigationListener)
        val calendarListener = MainActivityClickListener(
            this, 25
        )
        binding.calendarButton.setOnClickListener(calendarListener)
        val sortListener = MainActivityClickListener(
            this, 26
        )
        binding.sortButton.setOnClickListener(sortListener)
        val settingsListener = MainActivityClickListener(
            this, 27
        )
        binding.settingsButton.setOnClickListener(settingsListener)
        bindingDrawer.appNameText.isSelected = true
        bindingDrawer.nameText.isSelected = true
        bindingDrawer.emailText.isSelected = true
        bindingDrawer.taglineText.isSelected = true
        bindingDrawer.homeItem.setOnClickListener(
            MainActivityClickListener(this, 28)
        )
        bindingDrawer.calendarItem.setOnClickListener(
            MainActivityClickListener(this, 29)
        )
        // Archive, trash and reminder use MainClickListener codes 0 to 2. Code 3 of the same class
        // is the install action in showUpdateSnackbar.
        bindingDrawer.archiveItem.setOnClickListener(MainClickListener(this, 0))
        bindingDrawer.trashItem.setOnClickListener(MainClickListener(this, 1))
        bindingDrawer.reminderItem.setOnClickListener(MainClickListener(this, 2))
        bindingDrawer.categoryItem.setOnClickListener(
            MainActivityClickListener(this, 13)
        )
        bindingDrawer.settingsItem.setOnClickListener(
            MainActivityClickListener(this, 14)
        )
        bindingDrawer.themeItem.setOnClickListener(
            MainActivityClickListener(this, 15)
        )
        bindingDrawer.logoutItem.setOnClickListener(
            MainActivityClickListener(this, 16)
        )
        bindingDrawer.loginButton.setOnClickListener(
            MainActivityClickListener(this, 17)
        )
        bindingDrawer.languageItem.setOnClickListener(
            MainActivityClickListener(this, 18)
        )
        bindingDrawer.rateItem.setOnClickListener(
            MainActivityClickListener(this, 19)
        )
        bindingDrawer.shareItem.setOnClickListener(
            MainActivityClickListener(this, 20)
        )
        bindingDrawer.privacyItem.setOnClickListener(
            MainActivityClickListener(this, 21)
        )
        bindingDrawer.moreAppsItem.setOnClickListener(
            MainActivityClickListener(this, 23)
        )
        bindingDrawer.closeDrawerButton.setOnClickListener(
            MainActivityClickListener(this, 24)
        )

        // DrawerLayout keeps a list of listeners, so this one runs alongside the
        // ActionBarDrawerToggle added earlier.
        val drawerListener = DrawerListener(this, 0)
        binding.drawerLayout.addDrawerListener(drawerListener)
        this.getIntent().getIntExtra("appWidgetId", 0)

    }


    /**
     * Handles only requestCode 1. An empty grantResults opens the denied dialog. Any entry other
     * than 0 also does, so [0, -1] collects the second permission and shows the dialog. Only a
     * result with every entry 0 reopens the reminder sheet.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isEmpty()) {
                showPermissionDeniedDialog()
            } else {
                val list: MutableList<String> = ArrayList()
                for (index in permissions.indices) {
                    if (grantResults[index] != 0) {
                        list.add(permissions[index])
                    }
                }
                if (list.isEmpty()) {
                    showReminderDialog()
                } else {
                    showPermissionDeniedDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregisters the same listener instance that onCreate registered, and only if the update
        // manager was ever created.
        appUpdateManager?.unregisterListener(appUpdateListener)
        super.onDestroy()
    }

    /**
     * Re-applies the theme color every time the screen resumes. It also may save currentNote once
     * with its lock flag set, and refreshes the drawer's sign-in state.
     */
    public override fun onResume() {
        super.onResume()
        // The default "#F9BE2B" is used when the preference is absent. A malformed stored value
        // makes parseColor throw IllegalArgumentException.
        val color = android.graphics.Color.parseColor(
            getSharedPreferences(
                "MyNotesAppCostumePreference", 0
            ).getString("theme_color", "#F9BE2B")
        )
        themeColor = color
        binding.logoImage.setImageTintList(ColorStateList.valueOf(color))
        binding.fabMenu.setMenuButtonColorNormal(themeColor)
        binding.fabMenu.setMenuButtonColorPressed(themeColor)
        binding.fabMenu.setMenuButtonColorRipple(themeColor)
        binding.fabChecklist.setColorNormal(themeColor)
        binding.fabAdd.setColorNormal(themeColor)
        binding.fabCategory.setColorNormal(themeColor)
        binding.fabCategory.setColorPressed(themeColor)
        binding.fabAdd.setColorPressed(themeColor)
        binding.fabChecklist.setColorPressed(themeColor)
        val valueOf = ColorStateList.valueOf(themeColor)
        bindingDrawer.loginButton.setBackgroundTintList(valueOf)
        // Builds the same RGB as the theme with alpha 25 of 255. For #F9BE2B this is argb(25, 249,
        // 190, 43).
        bindingDrawer.profileLayout.setBackgroundTintList(
            ColorStateList.valueOf(
                android.graphics.Color.argb(
                    25,
                    android.graphics.Color.red(
                        themeColor
                    ),
                    android.graphics.Color.green(
                        themeColor
                    ),
                    android.graphics.Color.blue(
                        themeColor
                    )
                )
            )
        )
        // The option buttons use alpha 30, slightly stronger than the alpha 25 used for the
        // backgrounds.
        val argb = android.graphics.Color.argb(
            30, android.graphics.Color.red(
                themeColor
            ),
            android.graphics.Color.green(
                themeColor
            ),
            android.graphics.Color.blue(
                themeColor
            )
        )

        includeWithBtnBinding.notesOption.setBackgroundTintList(ColorStateList.valueOf(argb))
        includeWithBtnBinding.checklistOption.setBackgroundTintList(ColorStateList.valueOf(argb))
        includeWithBtnBinding.templateOption.setBackgroundTintList(ColorStateList.valueOf(argb))
        includeWithBtnBinding.backgroundLayout.setBackgroundTintList(
            ColorStateList.valueOf(
                android.graphics.Color.argb(
                    25,
                    android.graphics.Color.red(
                        themeColor
                    ),
                    android.graphics.Color.green(
                        themeColor
                    ),
                    android.graphics.Color.blue(
                        themeColor
                    )
                )
            )
        )
        // Both lists are rebound so that rows pick up a theme color changed while away from this
        // screen.
        mainListCategory.notifyDataSetChanged()
        notesListAdapter.notifyDataSetChanged()
        // Runs only when isNativeFixed is set and isRefreshToEdit is not. The flag is cleared
        // first, so the save happens once per setting. currentNote must not be null.
        if (!AppGlobals.isRefreshToEdit && AppGlobals.isNativeFixed) {
            AppGlobals.isNativeFixed = false

            // A field-by-field copy of currentNote in which only the twelfth positional argument
            // is replaced with true. scheduleAlarm passes isLock in that same position.
            val note = MyNotes(
                currentNote!!.id,
                currentNote!!.title,
                currentNote!!.date,
                currentNote!!.time,
                currentNote!!.type,
                currentNote!!.notes,
                currentNote!!.categoryId,
                currentNote!!.background,
                currentNote!!.imageAdd,
                currentNote!!.isPin,
                currentNote!!.isArchived,
                true,
                currentNote!!.reminderDateTime,
                currentNote!!.checklist,
                currentNote!!.reminderId,
                currentNote!!.fontStyle,
                currentNote!!.fontName,
                currentNote!!.imageAndTextData,
                currentNote!!.isBold,
                currentNote!!.isItalic,
                currentNote!!.isUnderLine,
                currentNote!!.isStrikeThrow,
                currentNote!!.textGravity,
                backgroundColor = currentNote!!.backgroundColor,
                linkAdd = currentNote!!.linkAdd,
                documentAdd = currentNote!!.documentAdd,
                audioAdd = currentNote!!.audioAdd,
                headerFontSize = currentNote!!.headerFontSize,
                textFontSize = currentNote!!.textFontSize,
                textColor = currentNote!!.textColor,
                alarmRepeatType = currentNote!!.alarmRepeatType
            )
            viewModel.updateNote(
                note
            )
        }
        // The logout item is only ever made visible here. No path in this method hides it.
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this)
        if (lastSignedInAccount != null) {
            bindingDrawer.logoutItem.setVisibility(View.VISIBLE)
        }
        // The stored name and email are shown only when both are non-empty. Otherwise both labels
        // fall back to resource strings. The !! cannot fail, because each getString has a non-null
        // default.
        if (getSharedPreferences(
                "MyNotesAppCostumePreference", 0
            ).getString("myEmailLogin", "")!!.length > 0) {
            if (getSharedPreferences(
                    "MyNotesAppCostumePreference", 0
                ).getString("myEmailName", "")!!.length > 0
            ) {
                bindingDrawer.emailText.text = getSharedPreferences(
                    "MyNotesAppCostumePreference", 0
                ).getString("myEmailLogin", "")
                bindingDrawer.nameText.text = getSharedPreferences(
                    "MyNotesAppCostumePreference", 0
                ).getString("myEmailName", "")
            } else {
                val defaultEmail = getResources().getString(2131952188)
                bindingDrawer.emailText.text = defaultEmail
                val defaultName = getResources().getString(2131951724)
                bindingDrawer.nameText.text = defaultName
            }
        } else {
            val defaultEmail = getResources().getString(2131952188)
            bindingDrawer.emailText.text = defaultEmail
            val defaultName = getResources().getString(2131951724)
            bindingDrawer.nameText.text = defaultName
        }
    }




    /**
     * Re-applies the saved language, then shows a two-button alert after a permission request was
     * refused. The positive button uses com.facebook.login.g_2 with code 4, and the negative uses
     * NoopDialogListener code 3.
     */
    fun showPermissionDeniedDialog() {
        var language = getSharedPreferences("MyNotesAppCostumePreference", 0).getString(
            "check_language", "en"
        )
        if (language == null) {
            language = "en"
        }
        val locale = g_2.s(language)
        val resources = this.getResources()
        val configuration = g_2.k(resources, locale, locale)
        val displayMetrics = resources.displayMetrics
        resources.updateConfiguration(configuration, displayMetrics)
        val alertDialogBuilder = AlertDialog.Builder(this)
        val title = getResources().getString(2131952129)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(
            getResources().getString(2131952213))
        val positiveText = getResources().getString(2131952205)
        val positiveListener = com.facebook.login.g_2(
            this, 4
        )
        alertDialogBuilder.setPositiveButton(positiveText, positiveListener)
        val negativeText = getResources().getString(2131951752)
        val negativeListener = NoopDialogListener(3)
        alertDialogBuilder.setNegativeButton(negativeText, negativeListener)
        alertDialogBuilder.show()
    }

    /**
     * Schedules an exact alarm for currentNote only when calendar is later than now. A time equal
     * to or before now shows a toast instead.
     */
    @SuppressLint("ScheduleExactAlarm")
    fun scheduleAlarm(calendar: Calendar, alarmRepeatType: String) {
        val calendar1 = Calendar.getInstance()

        if (calendar.after(calendar1)) {
            // Takes the note's reminderId, falling back to uniqueId when currentNote is null. The
            // following lines still dereference currentNote with !!.
            val reminderId = currentNote.let { if (it != null) it.reminderId else uniqueId }
            val alarmManager = getSystemService("alarm") as AlarmManager


            val alertIntent = Intent(this, AlertReceiver::class.java)
            alertIntent.putExtra("reminderId", reminderId)
            alertIntent.putExtra("id", currentNote!!.id.toInt())
            alertIntent.putExtra("title", currentNote!!.title)
            alertIntent.putExtra("pin", "123456")
            alertIntent.putExtra("securityWord", "123456")
            alertIntent.putExtra("fingerprint", false)
            alertIntent.putExtra("repeatType", alarmRepeatType)

            // Using the note id as the request code gives each note its own PendingIntent. The
            // cancel call below therefore replaces only this note's alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                currentNote!!.id.toInt(),
                alertIntent,
                201326592
            )
            // From API 31, when the app may not schedule exact alarms, a bottom sheet is shown
            // instead. Nothing is scheduled and the note is not updated on this path.
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                var language = getSharedPreferences(
                    "MyNotesAppCostumePreference", 0
                ).getString("check_language", "en")
                if (language == null) {
                    language = "en"
                }
                val locale = g_2.s(language)
                val resources = getResources()
                val configuration =
                    g_2.k(resources, locale, locale)
                val displayMetrics = resources.displayMetrics
                resources.updateConfiguration(configuration, displayMetrics)
                val themedDialog2 = BottomSheetDialog(this, 2132017452)
                val reminderBinding = ItemRowBinding2.inflate(getLayoutInflater())
                themedDialog2.setContentView(reminderBinding.root)
                val window = themedDialog2.getWindow()
                if (window != null) {
                    g_2.t(
                        0, window
                    )
                }
                val themeColorList = ColorStateList.valueOf(themeColor)
                reminderBinding.allowButton.setBackgroundTintList(themeColorList)
                // The allow button gets MainActivityClickListener2 code 2. The cancel button only
                // dismisses the sheet.
                reminderBinding.allowButton.setOnClickListener(
                    MainActivityClickListener2(this, themedDialog2, 2)
                )
                val dismissListener = DialogDismissClickListener(themedDialog2, 21)
                reminderBinding.cancelButton.setOnClickListener(dismissListener)

                val behavior = themedDialog2.getBehavior()

                behavior.setState(3)

                themedDialog2.show()

            } else {

                alarmRequestId = calendar.timeInMillis.toString()

                // Clears any earlier alarm for the same PendingIntent before setting the new one.
                alarmManager.cancel(pendingIntent)

                val alarmClockInfo = AlarmManager.AlarmClockInfo(
                    calendar.timeInMillis, pendingIntent
                )


                // setAlarmClock fires at the exact time even in idle mode, and the system shows it
                // as an upcoming alarm. The same PendingIntent is also the alarm clock's show
                // intent.
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent)

                // Saves a copy of currentNote whose reminder field is alarmRequestId and whose
                // repeat type is this.alarmRepeatType, not the method's parameter. Every other
                // field is copied unchanged.
                viewModel.updateNote(
                    MyNotes(
                        currentNote!!.id, currentNote!!.title, currentNote!!.date,
                        currentNote!!.time, currentNote!!.type, currentNote!!.notes,
                        currentNote!!.categoryId, currentNote!!.background,
                        currentNote!!.imageAdd, currentNote!!.isPin, currentNote!!.isArchived,
                        currentNote!!.isLock, alarmRequestId, currentNote!!.checklist,
                        currentNote!!.reminderId, currentNote!!.fontStyle, currentNote!!.fontName,
                        currentNote!!.imageAndTextData, currentNote!!.isBold, currentNote!!.isItalic,
                        currentNote!!.isUnderLine, currentNote!!.isStrikeThrow, currentNote!!.textGravity,
                        backgroundColor = currentNote!!.backgroundColor, linkAdd = currentNote!!.linkAdd,
                        documentAdd = currentNote!!.documentAdd, audioAdd = currentNote!!.audioAdd,
                        headerFontSize = currentNote!!.headerFontSize, textFontSize = currentNote!!.textFontSize,
                        textColor = currentNote!!.textColor, alarmRepeatType = this.alarmRepeatType
                    )
                )
                val text = getString(2131952158)
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show()


            }
        } else {

            // Reached when calendar is not after now, including when it is exactly equal to now.
            val text = getString(2131952156)
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show()


        }
    }

    /**
     * Pushes a note's JSON to the home-screen widget mapped to noteId. It finds the widget id,
     * which is -1 when there is none, drops the stored entry, broadcasts UPDATE_DELETE to
     * NoteDisplayWidget, and then stores the entry again with the new JSON.
     */
    fun updateWidgetWithNote(
        noteId: Long,
        noteJson: String
    ) {
        val widgetStore =
            WidgetNoteStore(this)
        val appWidgetId = widgetStore.findWidgetIdForNote(noteId)
        if (appWidgetId == -1) return  // no widget mapped

        widgetStore.deleteWidget(appWidgetId)

        val widgetIntent = Intent(
            this,
            NoteDisplayWidget::class.java
        ).apply {
            action = "UPDATE_DELETE"
            putExtra(
                android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId
            )
            putExtra("EXTRA_NOTE_JSON", noteJson)
            putExtra("BACKGROUND_IMAGE", R.drawable.wd_background)
            // setPackage, together with the explicit class, keeps the broadcast inside this app's
            // own package.
            setPackage(packageName)
        }
        sendBroadcast(widgetIntent)

        // persist note json for this exact widget
        widgetStore.updateWidgetNote(appWidgetId, R.drawable.wd_background, noteJson)
    }

    /**
     * Works like updateWidgetWithNote but sends and stores an empty JSON string. The widget id
     * stays mapped in WidgetNoteStore afterwards, with an empty note.
     */
    fun clearWidgetForNote(noteId: Long) {
        val widgetStore =
            WidgetNoteStore(this)
        val appWidgetId = widgetStore.findWidgetIdForNote(noteId)
        if (appWidgetId == -1) return  // no widget mapped

        widgetStore.deleteWidget(appWidgetId)

        val widgetIntent = Intent(
            this,
            NoteDisplayWidget::class.java
        ).apply {
            action = "UPDATE_DELETE"
            putExtra(
                android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId
            )
            putExtra("EXTRA_NOTE_JSON", "")
            putExtra("BACKGROUND_IMAGE", R.drawable.wd_background)
            setPackage(packageName)
        }
        sendBroadcast(widgetIntent)

        widgetStore.updateWidgetNote(appWidgetId, R.drawable.wd_background, "")
    }

    companion object {
        const val INITIAL_STATE: Int = 0
        /**
         * Shows the exit bottom sheet with a large native ad. Both the ad container and the text
         * view must exist in the inflated layout, or a NullPointerException naming the missing id
         * is thrown. The text view's tap goes to MainActivityClickListener2 code 5.
         */
        fun showExitDialog(activity: MainActivity) {
            val bundle = Bundle()
            bundle.putString("value", "showExitDialog")
            val firebaseAnalytics = MyApplication.firebaseAnalytics
            firebaseAnalytics?.a(
                bundle,
                "MainActivity"
            )

            var language =
                activity.getSharedPreferences("MyNotesAppCostumePreference", 0).getString("check_language", "en")
            if (language == null) {
                language = "en"
            }
            val locale = g_2.s(language)
            val resources = activity.getResources()
            val configuration = g_2.k(resources, locale, locale)
            val displayMetrics = resources.displayMetrics
            resources.updateConfiguration(configuration, displayMetrics)
            val themedDialog = BottomSheetDialog(
                activity,
                2132017452
            )
            val inflate = activity.getLayoutInflater().inflate(2131558519, null as ViewGroup?, false)
            val adContainer =
                AppGlobals.findChildViewById<FrameLayout>(inflate, 2131362631)
            if (adContainer != null) {
                val appCompatTextView = AppGlobals.findChildViewById<AppCompatTextView>(inflate, 2131362984)
                if (appCompatTextView != null) {
                    themedDialog.setContentView(inflate as RelativeLayout)
                    themedDialog.setCancelable(true)
                    AdsHelper.showNativeAd(
                        activity,
                        adContainer,
                        AdPosition.LARGE_NATIVE_BANNER,
                        AdsHelper.getAdsResponse().native_Exit,
                        AdManager.languageKey,
                        l_2(
                            6
                        )
                    )
                    val viewOnClickListener = MainActivityClickListener2(
                        themedDialog, activity, 5
                    )
                    appCompatTextView.setOnClickListener(viewOnClickListener)
                    themedDialog.show()
                    return
                } else {
                    val viewResources = inflate.getResources()
                    val resourceName = viewResources.getResourceName(2131362984)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            } else {
                val viewResources = inflate.getResources()
                val resourceName = viewResources.getResourceName(2131362631)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }

        /**
         * Anchors to the same view id as frameContainer in onCreate. Snackbar.make needs that view
         * in the current layout, and its install action uses MainClickListener code 3.
         */
        fun showUpdateSnackbar(activity: MainActivity) {
            // Indefinite, with an "Install" action that completes the downloaded update.
            val snackbar = Snackbar.make(activity.findViewById(2131362027), "New app is ready!", Snackbar.LENGTH_INDEFINITE)
            val installListener = MainClickListener(activity, 3)
            snackbar.setAction("Install", installListener)
            val color = ContextCompat.getColor(activity, 2131099847)
            snackbar.setActionTextColor(color)
            snackbar.show()
/* The first commit inlined the library's own code here; kept as written, not built:
            var view: View? = activity.findViewById(2131362027)
            val attrs = Snackbar.buttonStyleAttrs
            // Walk up to a CoordinatorLayout or the content frame to host the snackbar
            var parent: ViewGroup? = null
            // The walk stops at the first CoordinatorLayout or at the android content frame. Any
            // other FrameLayout is remembered as a fallback while the walk continues upward, so
            // the outermost one seen wins.
            do {
                if (view is CoordinatorLayout) {
                    parent = view
                    break
                }
                if (view is FrameLayout) {
                    if (view.id == android.R.id.content) {
                        parent = view
                        break
                    }
                    parent = view
                }
                if (view != null) {
                    val viewParent = view.parent
                    view = if (viewParent is View) viewParent else null
                }
            } while (view != null)
            val parentView = parent
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            val context = parentView.context
            val inflater = LayoutInflater.from(context)
            val array = context.obtainStyledAttributes(attrs)
            val resourceId = array.getResourceId(0, -1)
            val resourceId1 = array.getResourceId(1, -1)
            array.recycle()
            val layout = inflater.inflate(
                if (resourceId != -1 && resourceId1 != -1) 2131558632 else 2131558507,
                parentView,
                false
            ) as SnackbarContentLayout
            val snackbar = Snackbar(context, parentView, layout, layout)
            (snackbar.snackbarView.getChildAt(0) as SnackbarContentLayout).messageView.text = "New app is ready!"
            var timeout = -2
            snackbar.duration = -2
            val installListener = MainClickListener(activity, 3)
            val actionView = (snackbar.snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
            if (!TextUtils.isEmpty("Install")) {
                snackbar.hasAction = true
                actionView.visibility = View.VISIBLE
                actionView.text = "Install"
                actionView.setOnClickListener(a_2(20, snackbar, installListener))
            } else {
                actionView.visibility = View.GONE
                actionView.setOnClickListener(null)
                snackbar.hasAction = false
            }
            val color = ColorCompat.getColor(activity, 2131099847)
            (snackbar.snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            val manager = SnackbarManager.getInstance()
            val duration = snackbar.duration
            // On API 29 and later, the accessibility service may lengthen the timeout. Before
            // that, a snackbar with an action keeps its timeout under touch exploration.
            if (duration != -2) {
                val accessibilityManager = snackbar.accessibilityManager
                if (Build.VERSION.SDK_INT >= 29) {
                    timeout = accessibilityManager.getRecommendedTimeoutMillis(
                        duration,
                        3 or (if (snackbar.hasAction) 4 else 0)
                    )
                } else if (!snackbar.hasAction || !accessibilityManager.isTouchExplorationEnabled) {
                    timeout = duration
                }
            }
            val callback = snackbar.managerCallback
            // All queue changes happen under the manager's lock. If this snackbar is already
            // showing, only its timeout is reset.
            synchronized(manager.lock) {
                if (manager.isCurrent(callback)) {
                    val current = manager.currentSnackbar as SnackbarRecord
                    current.duration = timeout
                    (manager.handler as Handler).removeCallbacksAndMessages(current)
                    manager.scheduleTimeout(manager.currentSnackbar as SnackbarRecord)
                } else {
                    // Otherwise this snackbar becomes next: an existing next entry for the same
                    // callback keeps its place, and any other is replaced.
                    val next = manager.nextSnackbar as SnackbarRecord?
                    if (next != null && next.callback.get() === callback) {
                        (manager.nextSnackbar as SnackbarRecord).duration = timeout
                    } else {
                        manager.nextSnackbar = SnackbarRecord(timeout, callback)
                    }
                    val current = manager.currentSnackbar as SnackbarRecord?
                    if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                        manager.currentSnackbar = null
                        manager.showNextSnackbarLocked()
                    }
                }
            }
        }
*/
        }

        /**
         * Maps a 1-based month to its English name whatever the current locale is. Zero, 13 or any
         * other out-of-range value returns "", so callers must add 1 to Calendar.MONTH first.
         */
        fun getMonthName(month: Int): String {
            val monthName = when (month) {
                1 -> "January"
                2 -> "February"
                3 -> "March"
                4 -> "April"
                5 -> "May"
                6 -> "June"
                7 -> "July"
                8 -> "August"
                9 -> "September"
                10 -> "October"
                11 -> "November"
                12 -> "December"
                else -> ""
            }
            return monthName
        }
    }
}
