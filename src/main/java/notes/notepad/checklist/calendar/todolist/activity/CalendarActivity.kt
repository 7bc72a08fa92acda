/*
 * Shows a month calendar and lists the notes stored for the picked day, and schedules a reminder
 * alarm for one note from a bottom sheet. onCreate binds the views, turns today's date into a
 * local-midnight timestamp in selectedTime and subscribes to the notes query for it; onDatePicked
 * repeats that for each day tapped. showReminderDialog fills the sheet from the current note, and
 * scheduleAlarm sets the alarm and writes the reminder back into the note. Both need note to be
 * set first. The widget helpers look up a home-screen widget by note id, then clear or refresh it.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.NotesAdapter
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import app.delegate.ActivityRef
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.g_2
import androidx.fragment.app.S_2
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddReminderBinding
import app.binding.ItemRowBinding2
import calendarview.CalendarDay
import calendarview.DatePickedListener
import calendarview.YearChangeListener
import callbacks.CalendarCallbackAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.viewmodel.NotesViewModel
import app.listeners.CalendarClickListener
import app.listeners.CalendarSchemeLoader
import app.listeners.CalendarSheetClickListener
import listeners.DialogCancelListener
import app.listeners.DialogDismissClickListener
import app.listeners.FunctionObserverAdapter
import app.listeners.NotesObserver
import app.listeners.ReminderDateListener
import app.support.ConcurrencyUtils
import app.widget.WidgetNoteStore
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.calendar.CalendarLayout
import notes.notepad.checklist.calendar.todolist.calendar.CalendarView
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget

//this activity is for calendar view
class CalendarActivity : ActivityRef(), DatePickedListener, YearChangeListener {
    /**
     * Holds the views found in onCreate; every later access casts a field back to the view type
     * that was checked there.
     */
    lateinit var binding: AddReminderBinding
    val viewModel: NotesViewModel by viewModels()
    lateinit var adapter: NotesAdapter
    var notesObserver: NotesObserver? = null
    /**
     * Only read after the first observeNotesForTime call has assigned it, which happens inside
     * onCreate.
     */
    lateinit var notesLiveData: LiveData<List<MyNotes>>
    /**
     * Local-midnight epoch millis of the shown day, the key given to getNotesForTime; "5-3-2024"
     * becomes midnight on 5 March 2024 in the device's time zone.
     */
    var selectedTime: Long = 0
    var themeColor: Int = 0
    /**
     * Note the reminder sheet works on; showReminderDialog and scheduleAlarm both dereference it
     * with !!, so it must be set before either runs.
     */
    var note: MyNotes? = null
    lateinit var addReminderBinding: AddReminderBinding
    /**
     * Set just before an alarm is registered to the trigger time as an epoch-millis string, the
     * numeric form that showReminderDialog reads back.
     */
    var alarmTime: String? = null
    var selectedTimeText: String? = null
    /**
     * Day-month-year text without zero padding, such as "5-3-2024"; cleared to empty when a new
     * reminder is started.
     */
    var selectedDate: String? = null
    /**
     * Working date and time for the reminder sheet; starts at "now" in onCreate and is overwritten
     * from a stored numeric reminder.
     */
    var reminderCalendar: Calendar? = null
    var reminderRepeat: String = "None"
    /**
     * The request code that onRequestPermissionsResult compares against.
     */
    val permissionRequestCode = 1
    /**
     * Repeat label that scheduleAlarm saves into the note; showReminderDialog seeds it from the
     * note before the sheet opens.
     */
    var repeatType: String = "None"
    /**
     * Registered in onCreate; its callback opens the reminder sheet when the permission is granted
     * and the permission explanation otherwise.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * Fallback reminder id, fixed for the lifetime of this activity instance, used when there is
     * no note.
     */
    val sessionId = UUID.randomUUID().toString()

    companion object {
        const val INITIAL_FLAG = 0

        // Maps a 1-based month to its English name, so January is 1 and December is 12; 0 or 13
        // gives an empty string.
        @JvmStatic
        fun getMonthString(month: Int): String {
            return when(month) {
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
        }

        // Builds a CalendarDay by setting fields on a new instance; the activity argument is not
        // read.
        @JvmStatic
        fun createDateInfo(
            activity: CalendarActivity,
            year: Int,
            month: Int,
            day: Int,
            color: Int,
        ): CalendarDay {
            val calendarDay = CalendarDay()
            calendarDay.year = year
            calendarDay.month = month
            calendarDay.day = day
            calendarDay.dayOfWeek = color
            return calendarDay
        }
    }



    /**
     * Order matters here: the binding must exist before any listener is attached, selectedTime
     * must be parsed before observeNotesForTime queries it, and the permission launcher is
     * registered during onCreate, as AndroidX requires registration before the activity is
     * started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the calendar layout and bind its views, failing on the first missing one
        val rootView = layoutInflater.inflate(2131558431, null, false)
        // Always holds the id of the view currently being looked up, so when a lookup fails the
        // error names that exact view.
        var missingId = 2131361965
        // The labeled run returns null at the first view that is absent; some views are only
        // checked for presence and are not passed to the binding.
        val inflatedBinding: AddReminderBinding? = run bind@{
            if ((ConcurrencyUtils.findChildViewById(rootView, 2131361965) as CalendarLayout?) == null) return@bind null
            missingId = 2131361966
            val calendarView = ConcurrencyUtils.findChildViewById(rootView, 2131361966) as CalendarView?
                ?: return@bind null
            missingId = 2131362254
            val firstIcon = ConcurrencyUtils.findChildViewById(rootView, 2131362254) as AppCompatImageView?
                ?: return@bind null
            missingId = 2131362274
            val secondIcon = ConcurrencyUtils.findChildViewById(rootView, 2131362274) as AppCompatImageView?
                ?: return@bind null
            missingId = 2131362282
            val thirdIcon = ConcurrencyUtils.findChildViewById(rootView, 2131362282) as AppCompatImageView?
                ?: return@bind null
            missingId = 2131362362
            val firstLayout = ConcurrencyUtils.findChildViewById(rootView, 2131362362) as RelativeLayout?
                ?: return@bind null
            missingId = 2131362365
            if ((ConcurrencyUtils.findChildViewById(rootView, 2131362365) as android.widget.LinearLayout?) == null) return@bind null
            missingId = 2131362367
            val secondLayout = ConcurrencyUtils.findChildViewById(rootView, 2131362367) as RelativeLayout?
                ?: return@bind null
            missingId = 2131362403
            val thirdLayout = ConcurrencyUtils.findChildViewById(rootView, 2131362403) as RelativeLayout?
                ?: return@bind null
            missingId = 2131362406
            val floatingButton = ConcurrencyUtils.findChildViewById(rootView, 2131362406) as FloatingActionButton?
                ?: return@bind null
            missingId = 2131362437
            if ((ConcurrencyUtils.findChildViewById(rootView, 2131362437) as RelativeLayout?) == null) return@bind null
            // The inflated root is itself cast to RelativeLayout and becomes binding.root.
            val rootLayout = rootView as RelativeLayout
            missingId = 2131362752
            if ((ConcurrencyUtils.findChildViewById(rootView, 2131362752) as RelativeLayout?) == null) return@bind null
            missingId = 2131362763
            val notesList = ConcurrencyUtils.findChildViewById(rootView, 2131362763) as RecyclerView?
                ?: return@bind null
            missingId = 2131362963
            val firstText = ConcurrencyUtils.findChildViewById(rootView, 2131362963) as AppCompatTextView?
                ?: return@bind null
            missingId = 2131362983
            val secondText = ConcurrencyUtils.findChildViewById(rootView, 2131362983) as AppCompatTextView?
                ?: return@bind null
            missingId = 2131363035
            val separator = ConcurrencyUtils.findChildViewById(rootView, 2131363035)
                ?: return@bind null
            AddReminderBinding(
                rootLayout, calendarView, firstIcon, secondIcon, thirdIcon, firstLayout, secondLayout,
                thirdLayout, floatingButton, notesList, firstText, secondText, separator
            )
        }
        if (inflatedBinding == null) {
            // Turns the failed numeric id into its resource name so the crash message is readable.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = inflatedBinding
        setContentView(binding.root)
        val bundle = Bundle().apply {
            putString("value", "onCreate")
        }
        MyApplication.firebaseAnalytics?.a(bundle,"CalendarActivity")
        // Theme color comes from the app's preference file as a hex string; if no value is stored,
        // the "#F9BE2B" default is used.
        val pref = getSharedPreferences("MyNotesAppCostumePreference", 0)
        val colorCode = pref.getString("theme_color", "#F9BE2B")
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color.
        themeColor = Color.parseColor(colorCode)
        val markColor = ContextCompat.getColor(this, R.color.LightBlue)
        // Every change to the full notes list is handed to CalendarSchemeLoader together with the
        // LightBlue mark color, independently of the per-day query below.
        viewModel.allNotes.observe(this, FunctionObserverAdapter(CalendarSchemeLoader(this, markColor), 1))
        // Gives showReminderDialog an instance to set fields on even when the note has no stored
        // reminder.
        reminderCalendar = Calendar.getInstance()
        (binding.calendarView as CalendarView).setOnCalendarSelectListener(this)
        (binding.calendarView as CalendarView).setOnYearChangeListener(this)
        // The calendar's current year, month and day give the starting selection, with month
        // counted from 1.
        val year = (binding.calendarView as CalendarView).curYear
        val month = (binding.calendarView as CalendarView).curMonth
        val day = (binding.calendarView as CalendarView).curDay

        (binding.dateText as AppCompatTextView).setText(day.toString())

        // Convert to milliseconds
        val dateString = "$day-$month-$year"
        // SimpleDateFormat's numeric fields also parse unpadded values, so "5-3-2024" is accepted
        // even though the pattern says dd-MM.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // The parse yields midnight of that day in the default time zone, which is what the DAO
        // query compares against.
        selectedTime = dateFormat.parse(dateString)!!.time
        selectedDate = dateString
        (binding.labelText as AppCompatTextView).setText("${getMonthString(month)} $year")
        // Each view gets its own CalendarClickListener code; the reminder sheet reuses the same
        // listener class with codes 5 to 8.
        binding.actionView.setOnClickListener(CalendarClickListener(this, 2))
        binding.iconLeft.setOnClickListener(CalendarClickListener(this, 3))
        binding.todayLayout.setOnClickListener(CalendarClickListener(this, 4))
        onBackPressedDispatcher.addCallback(this, S_2(this, 3))
        binding.saveButton.setOnClickListener(CalendarClickListener(this, 0))
        binding.selectLayout.setOnClickListener(CalendarClickListener(this, 1))
        adapter = NotesAdapter(this, false).apply {
            listener =  CalendarCallbackAdapter(this@CalendarActivity, 21)
        }
        (binding.contentView as RecyclerView).adapter = adapter

        // Relies on selectedTime having been assigned just above.
        observeNotesForTime()
        // Callback result: granted opens the reminder sheet directly; denied explains why the
        // exact-alarm permission is needed.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                showReminderDialog()
            } else {
                showExactAlarmPermissionDialog()
            }
        }
    }

    /**
     * Swaps the day subscription: the old observer is removed from the old LiveData first,
     * otherwise results for the previous day would keep arriving alongside the new ones. On the
     * first call notesObserver is null, so the uninitialized notesLiveData is never read.
     */
    fun observeNotesForTime() {
        notesObserver?.let { notesLiveData.removeObserver(it) }
        // Asks the DAO for the notes that match selectedTime, so selectedTime must already hold
        // the new day.
        notesLiveData = viewModel.repository.notesDao.getNotesForTime(selectedTime)
        // A new observer is created for each query; the field keeps it so the next swap and
        // onDestroy can remove it.
        notesObserver = NotesObserver(this, 1)
        notesObserver?.let { notesLiveData.observe(this@CalendarActivity, it) }
    }

    /**
     * Handles a tap on a calendar day: it updates the month label, turns the day into a
     * local-midnight timestamp and resubscribes the list. date!! throws if the calendar passes
     * null.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onDatePicked(date: CalendarDay?) {
        // Get year and month directly from the CalendarDay object
        val year = date!!.year
        val month = date.month
        val day = date.day  // Ensure day is being used for the selected date
        val monthString = getMonthString(month)

        // Set the label to show Year and Month (not day)
        (binding.labelText as AppCompatTextView).setText("$monthString $year")

        // Create a date string with Year, Month, and Day
        val dateString = "$day-$month-$year"
        // Uses the same pattern as onCreate, so tapping today gives the same timestamp that
        // onCreate computed.
        val dateFormat = android.icu.text.SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

        // Parse the date string to get the timestamp in milliseconds
        val time = dateFormat.parse(dateString)
        // Also publishes the timestamp through a static field on ConcurrencyUtils, where other
        // code can read the last picked day.
        ConcurrencyUtils.lastTimestamp = time!!.time

        // Set the selectedTime to the timestamp of the full date (Year, Month, Day)
        selectedTime = time.time
        // Must run after selectedTime is updated, since the query reads it.
        observeNotesForTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        // notesObserver is set by the observeNotesForTime call in onCreate, so it is non-null once
        // onCreate has completed.
        notesLiveData.removeObserver(notesObserver!!)
    }

    /**
     * The theme color is read again on each resume, so a change saved elsewhere recolors the icon,
     * button and calendar when the user returns; only views are updated, not the themeColor field.
     */
    override fun onResume() {
        super.onResume()
        val color = Color.parseColor(
            getSharedPreferences("MyNotesAppCostumePreference", 0).getString("theme_color", "#F9BE2B")
        )
        (binding.iconRight as AppCompatImageView).imageTintList = ColorStateList.valueOf(color)
        (binding.saveButton as FloatingActionButton).backgroundTintList = ColorStateList.valueOf(color)
        (binding.calendarView as CalendarView).setThemeColors(color, color)
    }

    /**
     * Opens the reminder bottom sheet for note. Before any strings are loaded, the saved language
     * is applied to the resources, so the labels appear in that language. Then the sheet is filled
     * either from the note's existing reminder (edit mode) or from the current time (new
     * reminder). A fresh AddReminderBinding is inflated on each call and replaces
     * addReminderBinding.
     */
    fun showReminderDialog() {
        val bundle = Bundle().apply {
            putString("value", "ReminderBottomDialog")
        }
        MyApplication.firebaseAnalytics?.a(bundle,"CalendarActivity")
        val sharedPreferences = getSharedPreferences(
            "MyNotesAppCostumePreference", MODE_PRIVATE
        )
        val languageCode = sharedPreferences.getString("check_language", "en") ?: "en"
        val locale = g_2.s(languageCode)
        val resources: Resources = resources
        resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        addReminderBinding = AddReminderBinding.inflate(layoutInflater)
        (addReminderBinding.calendarView as CalendarView).setThemeColors(themeColor, themeColor)
        // A stored reminder switches the sheet to edit mode and shows actionView, which is wired
        // further down.
        if (note!!.reminderDateTime != null) {
            (addReminderBinding.reminderTitle as AppCompatTextView).setText(getResources().getString(R.string.edit_reminder))
            addReminderBinding.actionView.visibility = View.VISIBLE
            val reminderDate = note?.reminderDateTime
            // The stored value may be epoch millis ("1700000000000") or "d-M-yyyyHH:mm" text
            // ("5-3-202414:30" is 5 March 2024, 14:30); a null parse result falls back to 0, which
            // is the epoch.
            val timeInMillis = reminderDate?.let {
                if (it.toLongOrNull() != null) {
                    it.toLong()
                } else {
                    SimpleDateFormat("d-M-yyyyHH:mm", Locale.getDefault()).parse(it)?.time ?: 0L
                }
            } ?: 0L

            val date = Date(timeInMillis)
            val timeText = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
            (addReminderBinding.contentView as AppCompatTextView).setText(timeText)
            selectedTimeText = timeText
            // Only the numeric form moves the calendar selection and reminderCalendar; for the
            // text form they keep their earlier values.
            if (note?.reminderDateTime != null) {
                val timeInMillis1 = note?.reminderDateTime?.toLongOrNull()
                if (timeInMillis1 != null) {
                    val calendarInstance = Calendar.getInstance().apply {
                        this.timeInMillis = timeInMillis1
                    }
                    val year = calendarInstance.get(Calendar.YEAR)
                    // Calendar.MONTH counts from 0, so 1 is added for the 1-based calendar view
                    // and month names, and taken off again when reminderCalendar is set.
                    val month = calendarInstance.get(Calendar.MONTH) + 1
                    val day = calendarInstance.get(Calendar.DAY_OF_MONTH)
                    val hour = calendarInstance.get(Calendar.HOUR_OF_DAY)
                    val minute = calendarInstance.get(Calendar.MINUTE)
                    (addReminderBinding.calendarView as CalendarView).setSelectedDate(year, month, day)
                    reminderCalendar!!.set(Calendar.YEAR, year)
                    reminderCalendar!!.set(Calendar.MONTH, month - 1)
                    reminderCalendar!!.set(Calendar.DAY_OF_MONTH, day)
                    reminderCalendar!!.set(Calendar.HOUR_OF_DAY, hour)
                    reminderCalendar!!.set(Calendar.MINUTE, minute)
                    // Seconds and milliseconds are cleared so the alarm fires exactly on the
                    // chosen minute.
                    reminderCalendar!!.set(Calendar.SECOND, 0)
                    reminderCalendar!!.set(Calendar.MILLISECOND, 0)
                    val monthString = getMonthString(month)
                    (addReminderBinding.dateText as AppCompatTextView).setText("$monthString $year")
                }
            }
        } else {
            // New reminder: reminderCalendar restarts at now and the previous texts are cleared,
            // so nothing from an earlier note carries over.
            reminderCalendar = Calendar.getInstance()
            selectedTimeText = ""
            selectedDate = ""
            val timeText = SimpleDateFormat(
                "hh:mm a",
                Locale.getDefault()
            ).format(Calendar.getInstance().time)
            (addReminderBinding.contentView as AppCompatTextView).setText(timeText)
            val currentYear = (addReminderBinding.calendarView as CalendarView).curYear
            val currentMonth = (addReminderBinding.calendarView as CalendarView).curMonth
            val monthString = getMonthString(currentMonth)
            (addReminderBinding.dateText as AppCompatTextView).setText("$monthString $currentYear")
        }
        addReminderBinding.iconLeft.setOnClickListener(CalendarClickListener(this, 5))
        addReminderBinding.iconRight.setOnClickListener(CalendarClickListener(this, 6))
        (addReminderBinding.saveButton as TextView).setTextColor(themeColor)
        // Maps the stored repeat value to its translated label; a value not listed leaves the
        // label as it was inflated.
        if (note!!.alarmRepeatType.isEmpty()) {
            (addReminderBinding.labelText as AppCompatTextView).setText(getResources().getString(R.string.none))
        } else if (note!!.alarmRepeatType == "None") {
            (addReminderBinding.labelText as AppCompatTextView).setText(getResources().getString(R.string.none))
        } else if (note!!.alarmRepeatType == "30 min") {
            (addReminderBinding.labelText as AppCompatTextView).setText(getResources().getString(R.string.thirty_min))
        } else if (note!!.alarmRepeatType == "60 min") {
            (addReminderBinding.labelText as AppCompatTextView).setText(getResources().getString(R.string.sixty_min))
        } else if (note!!.alarmRepeatType == "Every day") {
            (addReminderBinding.labelText as AppCompatTextView).setText(getResources().getString(R.string.every_day))
        } else if (note!!.alarmRepeatType == "Every year") {
            (addReminderBinding.labelText as AppCompatTextView).setText(getResources().getString(R.string.every_year))
        }
        // The sheet starts from the note's stored repeat, so saving without a new pick keeps it.
        repeatType = if (note!!.alarmRepeatType.isEmpty()) "None" else note!!.alarmRepeatType
        addReminderBinding.selectLayout.setOnClickListener(CalendarClickListener(this, 7))
        addReminderBinding.todayLayout.setOnClickListener(CalendarClickListener(this, 8))
        // Save and cancel both get a handle to the dialog so they can close it.
        addReminderBinding.saveButton.setOnClickListener(CalendarSheetClickListener(this, dialog, 4))
        addReminderBinding.cancelButton.setOnClickListener(CalendarSheetClickListener(dialog, this))
        dialog.setContentView(addReminderBinding.root)
        val window = dialog.getWindow()
        if (window != null) {
            g_2.t(0, window)
        }
        // Opened fully expanded so the whole calendar is visible without dragging.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        (addReminderBinding.calendarView as CalendarView).setOnCalendarSelectListener(
            ReminderDateListener(
                this,
                0
            )
        )
        addReminderBinding.actionView.setOnClickListener(
            CalendarSheetClickListener(
                this,
                dialog,
                6
            )
        )
        dialog.show()
    }

    /**
     * Explains why exact alarms are needed, after applying the saved language to the resources as
     * showReminderDialog does.
     */
    fun showExactAlarmPermissionDialog() {
        val sharedPreferences = getSharedPreferences(
            "MyNotesAppCostumePreference", MODE_PRIVATE
        )
        val languageCode = sharedPreferences.getString("check_language", "en") ?: "en"
        val locale = g_2.s(languageCode)
        val resources: Resources = resources
        resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)
        MaterialAlertDialogBuilder(this)
            .setTitle(getResources().getString(R.string.give_alarm_permission))
            .setMessage(getResources().getString(R.string.express_alarm_message))
            .setPositiveButton(getResources().getString(R.string.done_button)) { dialog: DialogInterface?, which: Int ->
                val intent =
                    Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                // A "package:" URI opens the system exact-alarm setting for this app only, not the
                // general list.
                intent.setData(Uri.parse("package:" + this.packageName))
                startActivity(intent)
            }
            .setNegativeButton(
                getResources().getString(R.string.cancleText),
                DialogCancelListener(0)
            )
            .show()
    }

    /**
     * Registers an exact alarm for note at the given calendar time and saves it in the note. Times
     * that are not in the future only show a toast.
     */
    fun scheduleAlarm(calendar: Calendar, repeatType: String) {
        if (calendar.after(Calendar.getInstance())) {
            // Use the note's reminderId, or the session id when there is no note
            val reminderId = note.let { if (it != null) it.reminderId else sessionId }
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, AlertReceiver::class.java).apply {
                putExtra("reminderId", reminderId)
                putExtra("id", note!!.id.toInt())
                putExtra("title", note!!.title)
                putExtra("pin", "123456")
                putExtra("securityWord", "123456")
                putExtra("fingerprint", false)
                putExtra("repeatType", repeatType)
            }
            // The note id is the PendingIntent request code, so each note has one alarm slot.
            // FLAG_UPDATE_CURRENT replaces the extras of an alarm already scheduled for it, and
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                note!!.id.toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // On Android 12 and later, without exact-alarm access, a sheet is shown instead and
            // neither the alarm nor the note is saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                val sharedPreferences = getSharedPreferences(
                    "MyNotesAppCostumePreference", MODE_PRIVATE
                )
                val languageCode = sharedPreferences.getString("check_language", "en") ?: "en"
                val locale = g_2.s(languageCode)
                val resources: Resources = resources
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)
                val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
                val dialogBinding = ItemRowBinding2.inflateVariant0(
                    layoutInflater
                )
                bottomSheetDialog.setContentView(dialogBinding.root)
                val window = bottomSheetDialog.getWindow()
                if (window != null) {
                    g_2.t(
                        0,
                        window
                    )
                }
                val colorStateList = ColorStateList.valueOf(
                    this.themeColor
                )
                // The sheet's button takes the themeColor captured in onCreate.
                dialogBinding.titleText.backgroundTintList = colorStateList
                dialogBinding.titleText.setOnClickListener(
                    CalendarSheetClickListener(
                        this,
                        bottomSheetDialog,
                        2
                    )
                )
                dialogBinding.icon.setOnClickListener(
                    DialogDismissClickListener(
                        bottomSheetDialog,
                        1
                    )
                )
                bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
                bottomSheetDialog.show()
            } else {
                // Update note with new reminder details
                alarmTime = calendar.getTimeInMillis().toString()
                // setAlarmClock fires at the exact time even in idle mode; the same PendingIntent
                // doubles as the intent shown for the alarm clock.
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(
                        calendar.getTimeInMillis(),
                        pendingIntent
                    ), pendingIntent
                )
                // Rebuilds the note with every field copied except the reminder time and repeat
                // type. The repeat type comes from the repeatType field, while the alarm intent
                // above carried the parameter of the same name.
                val updatedNote = MyNotes(
                    note!!.id,
                    note!!.title,
                    note!!.date,
                    note!!.time,
                    note!!.type,
                    note!!.notes,
                    note!!.categoryId,
                    note!!.background,
                    note!!.imageAdd,
                    note!!.isPin,
                    note!!.isArchived,
                    note!!.isLock,
                    alarmTime,
                    note!!.checklist,
                    note!!.reminderId,
                    note!!.fontStyle,
                    note!!.fontName,
                    note!!.imageAndTextData,
                    note!!.isBold,
                    note!!.isItalic,
                    note!!.isUnderLine,
                    note!!.isStrikeThrow,
                    note!!.textGravity,
                    backgroundColor = note!!.backgroundColor,
                    linkAdd = note!!.linkAdd,
                    documentAdd = note!!.documentAdd,
                    audioAdd = note!!.audioAdd,
                    headerFontSize = note!!.headerFontSize,
                    textFontSize = note!!.textFontSize,
                    textColor = note!!.textColor,
                    alarmRepeatType = this.repeatType
                )
                // Saving the note makes the change visible through the observed LiveData queries.
                viewModel.updateNote(updatedNote)
                Toast.makeText(this, getString(R.string.reminder_set_successfully), Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(this, getString(R.string.select_valid_time_reminder), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles results of requests made with permissionRequestCode. An empty result array, which
     * the platform sends when a request is interrupted, counts as denied, and one denied
     * permission is enough to show the explanation dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            if (grantResults.isEmpty()) {
                showExactAlarmPermissionDialog()
            } else {
                val deniedPermissions: MutableList<String?> = ArrayList<String?>()
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i])
                    }
                }
                if (!deniedPermissions.isEmpty()) {
                    showExactAlarmPermissionDialog()
                } else {
                    showReminderDialog() // Call showReminderDialog() when permissions are granted
                }
            }
        }
    }


    /**
     * Refreshes the home-screen widget that shows noteId, if there is one. -1 means no widget
     * shows that note. The store entry is removed, then the widget provider is told to redraw, and
     * then the store is refilled with the new JSON.
     */
    fun updateWidgetWithNote(noteId: Long, noteJson: String) {
        val widgetStore = WidgetNoteStore(this@CalendarActivity)
        val widgetId = widgetStore.findWidgetIdForNote(noteId)

        if (widgetId != -1) {
            // Desktop widget clear karen pehle
            widgetStore.deleteWidget(widgetId)

            // Delete update bhejen
            val updateIntent = Intent(this@CalendarActivity, NoteDisplayWidget::class.java).apply {
                action = "UPDATE_DELETE"
                putExtra("appWidgetId", widgetId)
                putExtra("EXTRA_NOTE_JSON", noteJson)
                putExtra("BACKGROUND_IMAGE", R.drawable.ic_emptynote_icon)
                // Setting the package limits the broadcast to this app's own NoteDisplayWidget
                // receiver.
                `package` = packageName
            }
            sendBroadcast(updateIntent)

            // Desktop widget phir se update karen naye data ke saath
            widgetStore.updateWidgetNote(
                widgetId,
                R.drawable.ic_emptynote_icon,
                noteJson
            )
        }
    }

    /**
     * Same sequence as updateWidgetWithNote, but with empty JSON, so the widget no longer shows
     * the note's content.
     */
    fun clearWidget(noteId: Long) {
        val widgetStore = WidgetNoteStore(this@CalendarActivity)
        val widgetId = widgetStore.findWidgetIdForNote(noteId)

        if (widgetId != -1) {
            widgetStore.deleteWidget(widgetId)
            // Trigger widget update
            val updateIntent = Intent(this@CalendarActivity, NoteDisplayWidget::class.java).apply {
                action = "UPDATE_DELETE"
                putExtra("appWidgetId", widgetId)
                putExtra("EXTRA_NOTE_JSON", "")
                putExtra("BACKGROUND_IMAGE", R.drawable.ic_emptynote_icon)
                `package` = packageName
            }
            sendBroadcast(updateIntent)
            widgetStore.updateWidgetNote(
                widgetId,
                R.drawable.ic_emptynote_icon,
                ""
            )
        }
    }
}
