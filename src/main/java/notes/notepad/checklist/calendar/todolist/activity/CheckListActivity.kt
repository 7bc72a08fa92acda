/*
 * Edits one checklist note: it builds the view binding by hand, then fills the title, date and
 * item rows from a note passed as JSON in the intent (update mode), from a template passed the
 * same way, or as a blank new note. Buttons get listener objects built with this activity, and
 * those listeners read and change the public fields declared here. saveNote writes those fields
 * back through the view model's note DAO, updating the loaded note or inserting a new one. The
 * reminder path starts in onRequestPermissionsResult, which opens showReminderDialog when every
 * requested permission is granted and openPermissionDialog otherwise. scheduleAlarm stores the
 * reminder time in the note and sets an alarm clock broadcast to AlertReceiver.
 */
package notes.notepad.checklist.calendar.todolist.activity

import callbacks.ResultHandler
import androidx.appcompat.app.AlertDialog
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.g_2
import androidx.fragment.app.S_2
import androidx.fragment.app.W_2
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import androidx.activity.result.ActivityResultLauncher
import app.listeners.CheckListCategoryHandler
import app.listeners.ObserverFunctionAdapter
import app.listeners.DialogDismissClickListener
import app.listeners.ReminderDateListener
import app.listeners.CheckListClickListener
import app.listeners.CheckListDialogClickListener
import app.notes.ui2.NoteListAdapter
import app.notes.ui2.CategoryAdapter
import app.binding.AddReminderBinding
import bindings.CheckListBinding
import app.binding.ItemRowBinding2
import dispatch.ItemClickHandler
import dates.DateConverter
import app.checklist.html.AppDefaults
import app.support.ConcurrencyUtils
import app.viewmodel.ItemViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.CheckItem
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.dataModel.TemplateData
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import app.ads.AdsHelper
import com.google.android.material.bottomsheet.BottomSheetDialog as ThemedDialog

/**
 * Almost every field is a public var. Listener objects are built with this activity as an
 * argument, so they can read and change this state outside the methods shown here.
 */
class CheckListActivity : BaseActivity() {
    companion object {
        const val DEFAULT_ID: Int = 0

        /**
         * Converts a 1-based month number to its English name. For example, Calendar.MONTH 0 has 1
         * added by the caller first and gives "January". Any value outside 1..12, including 0,
         * gives an empty string.
         */
        @JvmStatic
        fun monthName(month: Int): String {
            return when (month) {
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
    }
    /**
     * Made once per activity instance. saveNote stores it as the reminderId of a newly inserted
     * note, and scheduleAlarm uses it when no note has been loaded.
     */
    val sessionId = UUID.randomUUID().toString()
    /**
     * The viewModels delegate scopes this to the activity. Every read and write in this class goes
     * straight through viewModel.repository.noteDao() on the calling thread, and in onCreate that
     * thread is the main thread.
     */
    val viewModel: ItemViewModel by viewModels()
    /**
     * Assigned in onCreate through registerForActivityResult, which must be called before the
     * activity reaches the STARTED state.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the loaded note's id, or the DAO's next id for a new note. scheduleAlarm also uses it
     * as the PendingIntent request code, so each note has its own alarm slot.
     */
    var notesId: Int = 0
    /**
     * Set from the loaded note in update mode, otherwise from the intent extra "categoryId", which
     * also defaults to 1.
     */
    var categoryId: Int = 1
    var categoryAdapter: CategoryAdapter? = null
    /**
     * The getter applies !! to categoryAdapter, so reading this before an adapter is assigned
     * throws a NullPointerException.
     */
    var customsAdapter: CategoryAdapter
        get() = categoryAdapter!!
        set(value) { categoryAdapter = value }
    var pendingItems: List<CategoryName>? = null
    val itemsCheckItem: MutableList<String> = mutableListOf()
    /**
     * onRequestPermissionsResult acts only on results that carry this request code.
     */
    val PERMISSION_REQUEST_CODE = 1
    val permissionRequestCode get() = PERMISSION_REQUEST_CODE
    /**
     * Takes the values "None", "30 min", "60 min", "Every day" and "Every year", or "" from an
     * older note. It is saved as alarmRepeatType, and showReminderDialog maps it to a label.
     */
    var repeatType: String = "None"
    var reminderRepeat = "None"
    /**
     * Starts at 0 and is parsed from preferences in onCreate. The reminder and exact-alarm sheets
     * use it to tint their controls.
     */
    var themeColor = 0
    /**
     * lateinit, and assigned only inside showReminderDialog. Any access before that dialog has
     * been shown throws UninitializedPropertyAccessException.
     */
    lateinit var addReminderBinding: AddReminderBinding
    var itemList: ArrayList<CategoryName> = ArrayList()
    /**
     * Set from the intent extra "isUpdate". When true, saveNote updates the note instead of
     * inserting it, and it also requires note to be non-null.
     */
    var updating = false
    var fromTemplate = false
    /**
     * Non-null only in update mode or after scheduleAlarm replaces it. showReminderDialog and
     * scheduleAlarm dereference it with !!, so both need it to be set.
     */
    var note: MyNotes? = null
    var template: TemplateData? = null
    /**
     * When this is null, saveNote and scheduleAlarm store a fixed resource id instead.
     */
    var backgroundColor: Int? = null
    val permissionList: ArrayList<String> = ArrayList()
    /**
     * Copied from the loaded note. onResume clears it after an external flag is raised.
     */
    var locked = false

    lateinit var checkListAdapter: NoteListAdapter
    var pinned: Boolean = false
    var archived: Boolean = false

    lateinit var binding: CheckListBinding
    var reminderTime: String? = null
    /**
     * Formatted without zero padding as day-month-year. For example, the 5th day of March starts
     * with "5-3-".
     */
    var reminderDate: String? = null
    var reminderCalendar: Calendar? = null

    /**
     * scheduleAlarm writes this as epoch milliseconds in string form. showReminderDialog also
     * accepts the "d-M-yyyyHH:mm" text form.
     */
    var reminderDateTime: String? = null
    /**
     * In update and template modes this is the deserialized object's own list cast to MutableList.
     * It is the list passed as checklist whenever a note is saved.
     */
    var checklist: MutableList<CheckItem> = mutableListOf()

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        // Inflated with a null parent, which is why the InflateParams lint warning is suppressed.
        // The root is later cast to RelativeLayout.
        val inflaterView = layoutInflater.inflate(2131558434, null, false)
        val rootView = inflaterView
        // id of the view being looked up, reported if it is missing
        var missingId = 2131361793
        // Each lookup is nested inside the previous success, so the binding is built only if every
        // required child exists. Some views are checked for presence but not kept.
        val divider = ConcurrencyUtils.findChildViewById(rootView, 2131361793) as TextView?
        if ((divider != null)) {
            missingId = 2131361910
            val editFrame = ConcurrencyUtils.findChildViewById(rootView, 2131361910) as FrameLayout?
            if ((editFrame != null)) {
                missingId = 2131362272
                val backbtn = ConcurrencyUtils.findChildViewById(rootView, 2131362272) as AppCompatImageView?
                if ((backbtn != null)) {
                    missingId = 2131362288
                    if ((ConcurrencyUtils.findChildViewById(rootView, 2131362288) as AppCompatImageView?) != null) {
                        missingId = 2131362362
                        val fab = ConcurrencyUtils.findChildViewById(rootView, 2131362362) as RelativeLayout?
                        if ((fab != null)) {
                            missingId = 2131362374
                            val layoutFrame = ConcurrencyUtils.findChildViewById(rootView, 2131362374) as RelativeLayout?
                            if ((layoutFrame != null)) {
                                missingId = 2131362375
                                if ((ConcurrencyUtils.findChildViewById(rootView, 2131362375) as RelativeLayout?) != null) {
                                    missingId = 2131362422
                                    val mToolbar = ConcurrencyUtils.findChildViewById(rootView, 2131362422) as RelativeLayout?
                                    if ((mToolbar != null)) {
                                        missingId = 2131362437
                                        if ((ConcurrencyUtils.findChildViewById(rootView, 2131362437) as RelativeLayout?) != null) {
                                            missingId = 2131362513
                                            if ((ConcurrencyUtils.findChildViewById(rootView, 2131362513) as RelativeLayout?) != null) {
                                                // The same root is passed twice to the binding
                                                // constructor: once as its root and once as a layout
                                                // field.
                                                val realView = rootView as RelativeLayout
                                                missingId = 2131362766
                                                val rycCheckList = ConcurrencyUtils.findChildViewById(rootView, 2131362766) as RecyclerView?
                                                if ((rycCheckList != null)) {
                                                    missingId = 2131362957
                                                    val save = ConcurrencyUtils.findChildViewById(rootView, 2131362957) as AppCompatTextView?
                                                    if ((save != null)) {
                                                        missingId = 2131362965
                                                        val textView14 = ConcurrencyUtils.findChildViewById(rootView, 2131362965) as TextView?
                                                        if ((textView14 != null)) {
                                                            missingId = 2131363008
                                                            val title = ConcurrencyUtils.findChildViewById(rootView, 2131363008) as EditText?
                                                            if ((title != null)) {
                                                                // All views are non-null at this point. The code
                                                                // after this depends on binding, so the nested
                                                                // checks must succeed first.
                                                                binding = CheckListBinding(realView, divider, editFrame, backbtn, fab, layoutFrame, mToolbar, realView, rycCheckList, save, textView14, title)
                                                                setContentView(realView)
                                                                val surprisebundle = Bundle()
                                                                surprisebundle.putString("value", "onCreate")
                                                                MyApplication.firebaseAnalytics?.a(surprisebundle, "CheckListActivity")
                                                                // The click handler and the adapter are wired by
                                                                // hand. The adapter starts with an empty item list,
                                                                // and rows are added one by one through addItem in
                                                                // the branches below.
                                                                val itemClickHandler = ItemClickHandler(this@CheckListActivity, 20)
                                                                val adapter = NoteListAdapter(0)
                                                                adapter.activity = this
                                                                adapter.extra = itemClickHandler
                                                                adapter.items = ArrayList<CheckItem>()
                                                                checkListAdapter = adapter
                                                                binding.checkListRecycler.adapter = checkListAdapter
                                                                // These two flags choose one of three setups: load
                                                                // an existing note, load a template, or start a
                                                                // blank note.
                                                                updating = intent.getBooleanExtra("isUpdate", false)
                                                                fromTemplate = intent.getBooleanExtra("isFromTemplate", false)
                                                                // Initialized to now here, so that
                                                                // showReminderDialog can later apply its values with
                                                                // !! without a null check.
                                                                reminderCalendar = Calendar.getInstance()
                                                                val today = Calendar.getInstance()
                                                                // Calendar.MONTH is 0-based, so 1 is added. For
                                                                // example, January gives month 1 in this string.
                                                                reminderDate = (today.get(Calendar.DAY_OF_MONTH).toString() + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR))
                                                                // Update mode needs a "notesList" extra holding note
                                                                // JSON with a non-null checklist and categoryId.
                                                                // Gson returns null for a null string, and the !! on
                                                                // the next line would then throw.
                                                                if (updating) {
                                                                    val gson = Gson()
                                                                    val s = intent.getStringExtra("notesList")
                                                                    note = gson.fromJson(s, MyNotes::class.java)
                                                                    binding.dateText.text = DateConverter.formatDate(note!!.time)
                                                                    binding.titleEdit.setText(note!!.title)
                                                                    // Rows go into the adapter one at a time. checklist
                                                                    // is then pointed at the note's own list, so saving
                                                                    // writes that list back.
                                                                    for (item in note!!.checklist!!) {
                                                                        checkListAdapter.addItem(item)
                                                                    }
                                                                    backgroundColor = note!!.background
                                                                    pinned = note!!.isPin
                                                                    locked = note!!.isLock
                                                                    archived = note!!.isArchived
                                                                    checklist = note!!.checklist as MutableList<CheckItem>
                                                                    reminderDateTime = note!!.reminderDateTime
                                                                    notesId = note!!.id.toInt()
                                                                    categoryId = note!!.categoryId!!
                                                                    // An empty stored repeat type is treated as "None".
                                                                    repeatType = if (note!!.alarmRepeatType.length != 0) note!!.alarmRepeatType else "None"
                                                                    // An empty stored checklist gets one blank item, in
                                                                    // both the list and the adapter, so at least one row
                                                                    // exists to type into.
                                                                    if (checklist.isEmpty()) {
                                                                        val item = CheckItem("", false)
                                                                        checklist.add(item)
                                                                        checkListAdapter.addItem(item)
                                                                    }
                                                                } else {
                                                                    // The template supplies the title, rows, checklist
                                                                    // and background color. The category comes from the
                                                                    // intent extra, not from the template.
                                                                    if (fromTemplate) {
                                                                        val gson = Gson()
                                                                        val s = intent.getStringExtra("notesList")
                                                                        template = gson.fromJson(s, TemplateData::class.java)
                                                                        for (item in template!!.checklist!!) {
                                                                            checkListAdapter.addItem(item)
                                                                        }
                                                                        binding.titleEdit.setText(template!!.title)
                                                                        categoryId = intent.getIntExtra("categoryId", 1)
                                                                        // A non-zero ConcurrencyUtils.lastTimestamp is shown
                                                                        // as the note's date instead of the current time.
                                                                        // The next note id is fetched in both branches.
                                                                        if (ConcurrencyUtils.lastTimestamp != 0L) {
                                                                            binding.dateText.text = DateConverter.formatDate(ConcurrencyUtils.lastTimestamp)
                                                                            // Both this call and its result are dereferenced
                                                                            // with !!. This is a synchronous DAO read on the
                                                                            // main thread.
                                                                            notesId = viewModel.repository.noteDao().getNextNoteId()!!.toInt()
                                                                            binding.titleEdit.requestFocus()
                                                                        } else {
                                                                            binding.dateText.text = DateConverter.formatDate(System.currentTimeMillis())
                                                                            notesId = viewModel.repository.noteDao().getNextNoteId()!!.toInt()
                                                                            binding.titleEdit.requestFocus()
                                                                        }
                                                                        checklist = template!!.checklist as MutableList<CheckItem>
                                                                        backgroundColor = template!!.backgroundColor
                                                                        // A template never carries a repeat setting, so a
                                                                        // note built from it starts with "None".
                                                                        repeatType = "None"
                                                                    } else {
                                                                        // A blank note gets the same date and id logic as a
                                                                        // template, plus one empty item that is added to
                                                                        // both checklist and the adapter.
                                                                        categoryId = intent.getIntExtra("categoryId", 1)
                                                                        if (ConcurrencyUtils.lastTimestamp != 0L) {
                                                                            binding.dateText.text = DateConverter.formatDate(ConcurrencyUtils.lastTimestamp)
                                                                            notesId = viewModel.repository.noteDao().getNextNoteId()!!.toInt()
                                                                            binding.titleEdit.requestFocus()
                                                                        } else {
                                                                            binding.dateText.text = DateConverter.formatDate(System.currentTimeMillis())
                                                                            notesId = viewModel.repository.noteDao().getNextNoteId()!!.toInt()
                                                                            binding.titleEdit.requestFocus()
                                                                        }
                                                                        val item = CheckItem("", false)
                                                                        checklist.add(item)
                                                                        checkListAdapter.addItem(item)
                                                                        repeatType = "None"
                                                                    }
                                                                }
                                                                // Focus goes to an empty title, which covers
                                                                // update-mode notes saved with no title.
                                                                if (binding.titleEdit.text.isEmpty()) {
                                                                    binding.titleEdit.requestFocus()
                                                                }
                                                                // Each view gets its own CheckListClickListener
                                                                // instance, told apart only by the integer argument.
                                                                binding.saveButton.setOnClickListener(CheckListClickListener(this, 0))
                                                                binding.actionText.setOnClickListener(CheckListClickListener(this, 3))
                                                                binding.backButton.setOnClickListener(CheckListClickListener(this, 4))
                                                                val destlistObserver = CheckListCategoryHandler(this, 0)
                                                                val observestring = ObserverFunctionAdapter(0, destlistObserver)
                                                                // The observer is tied to this activity's lifecycle,
                                                                // so category updates arrive only while it is at
                                                                // least started.
                                                                viewModel.categories.observe(this, observestring)
                                                                // Registered in onCreate, before the activity is
                                                                // started, as registration requires.
                                                                resultLauncher = registerForActivityResult(W_2(4), ResultHandler(this, 27))
                                                                binding.menuButton.setOnClickListener(CheckListClickListener(this, 6))
                                                                val callback = S_2(this, 5)
                                                                // Passing this activity as the lifecycle owner means
                                                                // the callback is active only while started and is
                                                                // removed on destroy.
                                                                onBackPressedDispatcher.addCallback(this, callback)
                                                                binding.fabButton.setOnClickListener(CheckListClickListener(this, 7))
                                                                // Color.parseColor throws IllegalArgumentException
                                                                // if the stored string is malformed. The default
                                                                // string is used when the key is absent.
                                                                themeColor = Color.parseColor((getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B")))
                                                                // Alpha 25 out of 255 gives about 10% opacity. For
                                                                // example, the default "#F9BE2B" becomes argb(25,
                                                                // 249, 190, 43) for both the status bar and the
                                                                // toolbar.
                                                                val color = Color.argb(25, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
                                                                window.statusBarColor = color
                                                                binding.toolbarLayout.setBackgroundColor(color)
                                                                AdsHelper.loadBannerAd(this, binding.adFrame)
                                                                return
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // view that was being looked up.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The list is cleared on every permission callback, whatever the request code.
        permissionList.clear()

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Android delivers an empty result array when the request interaction is cancelled.
            // That case is handled the same as a denial.
            if (grantResults.isEmpty()) {
                openPermissionDialog()
            } else {
                val permissionsToRequest: MutableList<String?> = ArrayList()

                // permissions and grantResults are parallel arrays. For example, if two are
                // requested and the second is denied, one entry is collected and the settings
                // dialog opens.
                for (i in permissions.indices) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionsToRequest.add(permissions[i])
                    }
                }

                if (permissionsToRequest.isNotEmpty()) {
                    openPermissionDialog()
                } else {
                    // The reminder sheet opens only when every requested permission was granted.
                    showReminderDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The external flag is reset here, so locked is cleared only once per raise of that flag.
        if (ConcurrencyUtils.isRunning) {
            locked = false
            ConcurrencyUtils.isRunning = false
        }
    }

    fun saveNote(s: String) {
        // Formatting today's date and parsing it back drops the time of day. For example, a save
        // at 14:30 gives midnight of the same day in the default time zone.
        var currentDefaultTime = System.currentTimeMillis()
        val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val dateString = format.format(Date())
        val date = format.parse(dateString)!!
        val time = date.time
        var timeStamp = ConcurrencyUtils.lastTimestamp
        // A date picked on the calendar is used for both the date and the time
        if (timeStamp != 0L) {
            currentDefaultTime = timeStamp
        } else {
            timeStamp = time
        }
        // This object is built on every call, but it is only inserted when not updating. The theme
        // color string comes from preferences, with the default used if the key is absent.
        val newNote = MyNotes(title = s, date = timeStamp, time = currentDefaultTime, type = NoteType.CHECKLIST, categoryId = categoryId, background = backgroundColor ?: 2131230857, fontStyle = AppDefaults.defaultFontId, fontName = "Poppins", backgroundColor = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B"), reminderId = sessionId, alarmRepeatType = repeatType, checklist = checklist, isPin = pinned, isArchived = archived, reminderDateTime = reminderDateTime, isLock = locked)
        // If updating, get the note and update the text
        if (updating) {
            // Keeps the loaded note's id, date, time, font and reminderId, so an edit never moves
            // the note's date or detaches its alarm. Every other field comes from the current
            // activity state.
            val updatedNote = MyNotes(id = note!!.id, date = note!!.date, time = note!!.time, fontName = note!!.fontName, title = s, type = NoteType.CHECKLIST, categoryId = categoryId, background = backgroundColor ?: 2131230857, alarmRepeatType = repeatType, fontStyle = note!!.fontStyle, isPin = pinned, isArchived = archived, reminderDateTime = reminderDateTime, isLock = locked, checklist = checklist, reminderId = note!!.reminderId, backgroundColor = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B"))
            viewModel.repository.noteDao().update(updatedNote)
        } else viewModel.repository.noteDao().insert(newNote)
        // The toast is shown whether the DAO call inserted or updated.
        Toast.makeText(this, getString(2131952182), Toast.LENGTH_SHORT).show()
    }

    fun showReminderDialog() {
        val surprisebundle = Bundle()
        surprisebundle.putString("value", "showReminderDialog")
        MyApplication.firebaseAnalytics?.a(surprisebundle, "CheckListActivity")
        // The language code stored under "check_language" defaults to "en". The resulting
        // configuration is applied to this activity's resources before any dialog string is read.
        val languagePreferences = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        val lang = languagePreferences.getString("check_language", "en")
        val locale = g_2.s(lang ?: "en")
        val resources = this.resources
        val config = g_2.k(resources, locale, locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        val dialog = ThemedDialog(this, 2132017452)
        // Inflate the layout for the bottom sheet dialog
        addReminderBinding = AddReminderBinding.inflate(this.layoutInflater)
        addReminderBinding.calendarView.setColors(themeColor, themeColor)
        // Requires note to be non-null. An existing reminder switches the header text and shows
        // the remove button.
        if (note!!.reminderDateTime != null) {
            addReminderBinding.headerText.text = resources.getString(2131951843)
            addReminderBinding.removeButton.visibility = View.VISIBLE
            // The stored value is tried first as epoch milliseconds, then as text in the
            // "d-M-yyyyHH:mm" pattern. SimpleDateFormat.parse throws ParseException when neither
            // form matches.
            val timeMillis = note?.reminderDateTime?.toLongOrNull() ?: run {
                val format = SimpleDateFormat("d-M-yyyyHH:mm", Locale.getDefault())
                format.parse(note?.reminderDateTime)?.time ?: 0L
            }
            val date = Date(timeMillis)
            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val formattedTime = timeFormat.format(date)
            addReminderBinding.timeText.text = formattedTime
            reminderTime = formattedTime
            // The calendar view and reminderCalendar are moved to the stored date only for the
            // millisecond form. For the text form, reminderCalendar keeps its value from onCreate.
            note?.reminderDateTime?.toLongOrNull()?.let { itValue ->
                val cal = Calendar.getInstance().apply { timeInMillis = itValue }
                val year = cal.get(Calendar.YEAR)
                // The 1 added here is taken away again when setting Calendar.MONTH, while
                // monthName needs the 1-based value.
                val month = cal.get(Calendar.MONTH) + 1
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)
                addReminderBinding.calendarView.scrollToDate(year, month, day)
                reminderCalendar!!.apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month - 1)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                val monthName = monthName(month)
                addReminderBinding.monthYearText.text = "$monthName $year"
            }
        } else {
            // With no stored reminder, the calendar restarts at now and the chosen time and date
            // are cleared. The header shows the calendar view's current year and month.
            reminderCalendar = Calendar.getInstance()
            reminderTime = ""
            reminderDate = ""
            val now = Calendar.getInstance()
            val currentTime = now
            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val formattedTime = timeFormat.format(currentTime.time)
            addReminderBinding.timeText.text = formattedTime
            val year = addReminderBinding.calendarView.curYear
            val month = addReminderBinding.calendarView.curMonth
            val currentDate = "${monthName(month)} $year"
            addReminderBinding.monthYearText.text = currentDate

        }
        addReminderBinding.prevButton.setOnClickListener(CheckListClickListener(this, 8))
        addReminderBinding.nextButton.setOnClickListener(CheckListClickListener(this, 9))
        (addReminderBinding.saveButton as TextView).setTextColor(themeColor)
        // An unrecognized repeat string matches none of these branches, so repeatText keeps
        // whatever the layout set.
        if (repeatType.isEmpty()) {
            addReminderBinding.repeatText.text = resources.getString(2131952090)
        } else if (repeatType == "None") {
            addReminderBinding.repeatText.text = resources.getString(2131952090)
        } else if (repeatType == "30 min") {
            addReminderBinding.repeatText.text = resources.getString(2131951669)
        } else if (repeatType == "60 min") {
            addReminderBinding.repeatText.text = resources.getString(2131951670)
        } else if (repeatType == "Every day") {
            addReminderBinding.repeatText.text = resources.getString(2131951858)
        } else if (repeatType == "Every year") {
            addReminderBinding.repeatText.text = resources.getString(2131951859)
        }
        addReminderBinding.timeLayout.setOnClickListener(CheckListClickListener(this, 1))
        addReminderBinding.repeatLayout.setOnClickListener(CheckListClickListener(this, 2))
        // The save, cancel and remove buttons share one listener class with different argument
        // orders and integers. Each is given the dialog so it can close it.
        addReminderBinding.saveButton.setOnClickListener(CheckListDialogClickListener(this, dialog, 0))
        addReminderBinding.cancelButton.setOnClickListener(CheckListDialogClickListener(dialog, this, 1))
        dialog.setContentView(addReminderBinding.root)
        val window = dialog.window
        window?.let { g_2.t(0, it) }
        // Open the bottom sheet fully expanded
        dialog.getBehavior().setState(3)
        // Picking a date in the calendar view is handled by ReminderDateListener, built with this
        // activity.
        addReminderBinding.calendarView.setOnCalendarSelectListener(ReminderDateListener(this, 1))
        addReminderBinding.removeButton.setOnClickListener(CheckListDialogClickListener(this, dialog, 2))
        dialog.show()
    }

    fun openPermissionDialog() {
        val surprisebundle = Bundle()
        surprisebundle.putString("value", "openPermissionDialog")
        MyApplication.firebaseAnalytics?.a(surprisebundle, "CheckListActivity")
        // The same language update as in showReminderDialog runs here, so the dialog's strings
        // follow the stored language.
        val languagePreferences = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        val lang = languagePreferences.getString("check_language", "en")
        val locale = g_2.s(lang ?: "en")
        val resources = this.resources
        val config = g_2.k(resources, locale, locale)
        resources.updateConfiguration(config, resources.displayMetrics)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(2131952129))
        builder.setMessage(resources.getString(2131952213))
        // The positive button opens this app's system details page, built from a "package:" URI.
        // Permissions can be granted there after a denial.
        builder.setPositiveButton(resources.getString(2131952205), DialogInterface.OnClickListener { dialog, which ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.setData(uri)
            startActivity(intent)
        })
        builder.setNegativeButton(resources.getString(2131951752), DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        builder.show()
    }

    fun scheduleAlarm(calendar: Calendar, alarmRepeatType: String) {
        // Only times after now are scheduled. Past or current times just show a toast.
        if (calendar.after(Calendar.getInstance())) {
            val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val currentNote = note
            // An alarm for a loaded note uses that note's reminderId. Otherwise it uses this
            // instance's sessionId.
            val reminderIdToUse: String? = if (currentNote != null) currentNote.reminderId else sessionId
            val intent = Intent(this, AlertReceiver::class.java)
            intent.putExtra("id", notesId)
            intent.putExtra("reminderId", reminderIdToUse)
            intent.putExtra("title", binding.titleEdit.text.toString())
            intent.putExtra("pin", "123456")
            intent.putExtra("securityWord", "123456")
            intent.putExtra("fingerprint", false)
            intent.putExtra("repeatType", alarmRepeatType)
            // notesId is the request code, and FLAG_UPDATE_CURRENT replaces the extras of a
            // matching existing PendingIntent. FLAG_IMMUTABLE is needed because Android 12 and
            // later require a mutability flag.
            val pendingIntent = PendingIntent.getBroadcast(this, notesId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12, exact alarms need the matching special permission. Without it,
                // a sheet is shown and the method returns before anything is saved or scheduled.
                if (!manager.canScheduleExactAlarms()) {
                    val surprisebundle = Bundle()
                    surprisebundle.putString("value", "alarmPermissionDialog")
                    MyApplication.firebaseAnalytics?.a(surprisebundle, "CheckListActivity")
                    val languagePreferences = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
                    val lang = languagePreferences.getString("check_language", "en")
                    val locale = g_2.s(lang ?: "en")
                    val resources = this.resources
                    val config = g_2.k(resources, locale, locale)
                    resources.updateConfiguration(config, resources.displayMetrics)
                    val dialog = ThemedDialog(this, 2132017452)
                    // Inflate the layout for the bottom sheet dialog
                    val reminderBinding = ItemRowBinding2.inflateVariant0(this.layoutInflater)
                    dialog.setContentView(reminderBinding.root)
                    val window = dialog.window
                    window?.let { g_2.t(0, it) }
                    val colorStateList = ColorStateList.valueOf(themeColor)
                    reminderBinding.titleText.backgroundTintList = colorStateList
                    reminderBinding.titleText.setOnClickListener(CheckListDialogClickListener(this, dialog, 7))
                    reminderBinding.icon.setOnClickListener(DialogDismissClickListener(dialog, 7))
                    // Open the bottom sheet fully expanded
                    dialog.getBehavior().setState(3)
                    dialog.show()
                    return
                }
            }
            // Stored as epoch milliseconds only after the permission check has passed. For
            // example, a calendar set one hour ahead stores that instant's millisecond count as
            // text.
            reminderDateTime = calendar.timeInMillis.toString()
            // Clears any alarm already set for this note's request code before the new one is set.
            manager.cancel(pendingIntent)
            // Requires note to be non-null. It copies the note's identity and font fields and
            // takes the rest from activity state, including the new reminderDateTime.
            val city = MyNotes(id = note!!.id, title = note!!.title, date = note!!.date, time = note!!.time, type = NoteType.CHECKLIST, categoryId = categoryId, background = backgroundColor ?: 2131230857, fontStyle = note!!.fontStyle, isPin = pinned, isArchived = archived, reminderDateTime = reminderDateTime, isLock = locked, checklist = checklist, reminderId = note!!.reminderId, fontName = note!!.fontName, backgroundColor = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B"), alarmRepeatType = repeatType)
            viewModel.repository.noteDao().update(city)
            // Replacing note means a later showReminderDialog shows this new reminder time.
            note = city
            // The same PendingIntent is both the alarm's show intent and its fire intent.
            // setAlarmClock triggers at the exact time and is shown to the user as an upcoming
            // alarm.
            val clockInfo = AlarmManager.AlarmClockInfo(calendar.timeInMillis, pendingIntent)
            manager.setAlarmClock(clockInfo, pendingIntent)
            Toast.makeText(this, getString(2131952158), Toast.LENGTH_SHORT).show()
        } else Toast.makeText(this, getString(2131952156), Toast.LENGTH_SHORT).show()
    }

}
