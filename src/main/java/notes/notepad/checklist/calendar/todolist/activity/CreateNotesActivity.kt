/*
 * Opens a note from the notesList JSON when isUpdate is set; otherwise it starts a new one, blank
 * or from a template. Every MyNotes field is copied into activity fields, and editing changes only
 * those fields until back is pressed. Sheets, popups and result launchers hand the activity and a
 * case number to listener classes such as CreateNotesClickListener, CreateNotesCallback and
 * NoteMenuClickListener, which read the fields and call back into saveNote, scheduleReminder or
 * handleSelectedImages. Back and the save button both go through leaveAndSave. saveNote rebuilds
 * the whole MyNotes from the fields, keeping only id, date, time, checklist and reminderId from
 * the loaded note.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.datastore.preferences.protobuf.g_2
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ItemSelectCallback
import app.ads.AdsHelper
import app.binding.AddReminderBinding
import app.binding.CreateNotesBinding
import app.binding.ListScreenBinding
import app.binding.TextSheetBinding
import app.checklist.html.ApiServiceProvider
import app.checklist.html.AppDefaults
import app.dispatch.MultiplexedHandler
import app.handlers.TaskRunnable
import app.listeners.CreateNotesCallback
import app.listeners.CreateNotesCallback2
import app.listeners.CreateNotesClickListener
import app.listeners.CreateNotesViewModelProvider
import app.listeners.FontSizeClickListener
import app.listeners.NoteMenuClickListener
import app.listeners.NoteSaveConfirmListener
import app.listeners.NoteScrollRunnable
import app.listeners.NoteToggleClickListener
import app.listeners.ReminderClickListener
import app.listeners.ReminderDateListener
import app.listeners.RepeatOptionClickListener
import app.notes.handlers.MultiCallbackHandler
import app.notes.ui.ViewTypeAdapter
import app.notes.ui2.AudioClipAdapter
import app.notes.ui2.BackgroundAdapter
import app.notes.ui2.BackgroundSelectListener
import app.notes.ui2.CategoryAdapter
import app.notes.ui2.FontStyleAdapter
import app.dispatch.SpinnerAdapterHolder
import app.notes.ui2.MultiTypeAdapter
import app.notes.ui2.NoteListAdapter
import app.support.ConcurrencyUtils
import app.viewmodel.ItemViewModel
import app.viewmodel.NotesViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.gson.Gson
import com.lannetix.are.activity.ActionClickListener
import com.lannetix.are.inner.Html
import f1.l_2
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import layoutbinding.DialogViewBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.BackgroundColor
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.dataModel.TemplateData
import notes.notepad.checklist.calendar.todolist.database.NoteType
import notes.notepad.checklist.calendar.todolist.reminder.AlertReceiver
import notes.notepad.checklist.calendar.todolist.widget.NoteDisplayWidget

/**
 * The note editor: title, rich-text body (HTML), category, attachments (images/videos, documents,
 * audio clips, links, drawings), background, text style, reminder, pin/archive/lock, share and
 * delete. Leaving the screen saves the note (after the interstitial path) and refreshes its widget.
 * Launch extras: isUpdate, notesList (MyNotes JSON, or TemplateData JSON with isFromTemplate),
 * categoryId (default 1), appWidgetId, backgroundResId.
 */
class CreateNotesActivity : BaseActivity(), BackgroundSelectListener {

    /**
     * Static helpers that the listener classes call with the activity passed in.
     */
    companion object {
        /** Request code passed to requestPermissions when no answer is awaited. */
        @JvmField
        var REQUEST_NONE: Int = 0

        /**
         * Uses the system display density and truncates the result. For example, 220 dp at density
         * 2.75 gives 605 px.
         */
        @JvmStatic
        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        /**
         * Shares the month labels with the checklist screen, so both reminder sheets name months
         * alike.
         */
        @JvmStatic
        fun getMonthName(month: Int): String = CheckListActivity.monthName(month)

        /** Audio clip menu: open, share, remove (NoteMenuClickListener 3/4/5). */
        @JvmStatic
        fun showMoreOptionsPopup(position: Int, anchor: View, activity: CreateNotesActivity) {
            showItemPopup(activity, anchor, position, intArrayOf(3, 4, 5),
                arrayOf(R.string.open, R.string.share, R.string.delete))
        }

        /** Document menu: open, share, remove (NoteMenuClickListener 0/1/2). */
        @JvmStatic
        fun showAlignmentPopup(position: Int, anchor: View, activity: CreateNotesActivity) {
            showItemPopup(activity, anchor, position, intArrayOf(0, 1, 2),
                arrayOf(R.string.open, R.string.share, R.string.delete))
        }

        /** Link menu: open, edit, delete (NoteMenuClickListener 6/7/8). */
        @JvmStatic
        fun showTwoOptionPopup(position: Int, anchor: View, activity: CreateNotesActivity) {
            showItemPopup(activity, anchor, position, intArrayOf(6, 7, 8),
                arrayOf(R.string.open, R.string.edit, R.string.delete))
        }

        /**
         * Pairs the i-th popup row with the i-th label and the i-th listener type, so types and
         * labels need one entry for each of the three row ids. The popup is focusable (last
         * constructor argument true), so a tap outside closes it. Each listener receives the popup
         * so it can dismiss it after acting on the item at position.
         */
        private fun showItemPopup(
            activity: CreateNotesActivity, anchor: View, position: Int, types: IntArray, labels: Array<Int>
        ) {
            val view = LayoutInflater.from(activity).inflate(R.layout.popup_note_item, null, false)
            val popup = PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true)
            val ids = intArrayOf(R.id.popupOptionOne, R.id.popupOptionTwo, R.id.popupOptionThree)
            for (i in ids.indices) {
                val option = view.findViewById<TextView>(ids[i])
                option.text = activity.getString(labels[i])
                option.setOnClickListener(NoteMenuClickListener(activity, position, popup, types[i]))
            }
            // Gravity.END aligns the popup with the anchor's end edge instead of its start.
            popup.showAsDropDown(anchor, 0, 0, Gravity.END)
        }

        @JvmStatic
        fun openFile(context: Context, file: File) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            val type = context.contentResolver.getType(uri) ?: "*/*"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, type)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                // Only a missing viewer is caught; it shows a toast instead of finishing the
                // screen.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, context.getString(R.string.no_app_found), Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun shareFile(context: Context, file: File) {
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            // The chooser below wraps this send intent, so the user picks a target each time. The
            // read grant travels with the URI to whichever app is chosen.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = context.contentResolver.getType(uri) ?: "*/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, "Share via"))
        }
    }

    /**
     * The screen's main views, inflated in onCreate before anything touches them.
     */
    lateinit var binding: CreateNotesBinding
    /**
     * Not assigned in onCreate. RecorderControlListener reads it, so it has to be set before any
     * recorder control fires.
     */
    lateinit var audioBinding: DialogViewBinding
    /**
     * Inflated again by every showReminderDialog call. pickReminderTime writes into it, so it
     * always refers to the latest reminder sheet.
     */
    lateinit var addReminderBinding: AddReminderBinding
    /**
     * Inflated again by every showTextSheet call.
     */
    lateinit var textDialogBinding: TextSheetBinding

    /**
     * ViewModelLazy takes the store from CreateNotesViewModelProvider case 1, the factory from
     * case 0 and the extras from case 2; each cast relies on the case returning that type. The
     * view model is created on first access, which for a new note is the getNextNoteId call in
     * onCreate.
     */
    @Suppress("UNCHECKED_CAST")
    val notesViewModel: NotesViewModel by ViewModelLazy(
        NotesViewModel::class,
        CreateNotesViewModelProvider(this, 1) as () -> ViewModelStore,
        CreateNotesViewModelProvider(this, 0) as () -> ViewModelProvider.Factory,
        CreateNotesViewModelProvider(this, 2) as () -> CreationExtras
    )
    /**
     * Uses this activity's default providers. Its items LiveData is observed in onCreate.
     */
    val viewModel: ItemViewModel by ViewModelLazy(
        ItemViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    // note being edited (null for a new note)
    var note: MyNotes? = null
    /**
     * Alias of note; reads and writes go to the same field.
     */
    var currentNote: MyNotes?
        get() = note
        set(value) { note = value }
    /**
     * Set only when a new note is started from a template.
     */
    var template: TemplateData? = null
    /**
     * For a new note this is the dao's predicted next id. It serves as the reminder PendingIntent
     * request code and the preview extra before the row exists. saveNote stores the real inserted
     * id in note.id but leaves this field as it is.
     */
    var noteId: Int = 0
    /**
     * Refreshed from the title field in leaveAndSave, just before saving.
     */
    var noteTitle: String = ""
    /** True when an existing note is edited (the CheckList screen calls it `updating`). */
    var hasReminder: Boolean = false
    /**
     * Read from the isFromTemplate extra. It matters only when isUpdate is false.
     */
    var isFromTemplate: Boolean = false
    /**
     * The widget that launched the editor. updateNoteWidget uses it only when no widget is yet
     * bound to this note's id.
     */
    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Drawable from the launch extra, 0 when none. A new non-template note uses it as its
     * background, and the widget update uses it when it is non-zero.
     */
    var backgroundResId: Int = 0

    /**
     * Nullable storage; selectedCategoryId reads it with category 1 as the fallback.
     */
    var categoryId: Int? = 1
    var selectedCategoryId: Int
        get() = categoryId ?: 1
        set(value) { categoryId = value }
    /**
     * Null until assigned; showCategoryPopup then lists no categories.
     */
    var categoryList: List<CategoryName>? = null

    /**
     * pin, archived and lock each back an is-style alias, so toggles through either name change
     * one value, which saveNote writes as isPin, isArchived and isLock.
     */
    var pin: Boolean = false
    var isPinned: Boolean
        get() = pin
        set(value) { pin = value }
    var archived: Boolean = false
    var isArchived: Boolean
        get() = archived
        @JvmName("setIsArchived") set(value) { archived = value }
    var lock: Boolean = false
    var locked: Boolean
        get() = lock
        set(value) { lock = value }

    // background: a drawable (background), a downloaded picture (backgroundColor = its path)
    var background: Int? = null
    /**
     * Holds the file path of a downloaded background picture. Null or empty means the drawable in
     * background applies.
     */
    var backgroundColor: String? = null
    /**
     * Setting a path also sets selectedBackground to its file name. For example, a path ending in
     * bg/sea.jpg gives sea.jpg, and an empty path gives an empty name.
     */
    var backgroundPath: String
        get() = backgroundColor ?: ""
        set(value) {
            backgroundColor = value
            selectedBackground = if (value.isEmpty()) "" else File(value).name
        }
    var selectedBackground: String? = null
    var selectedBackgroundPosition: Int = 0
    /**
     * Filled by the background sheet's response handler, not in onCreate.
     */
    val backgroundList: ArrayList<BackgroundColor> = ArrayList()
    lateinit var backgroundAdapter: BackgroundAdapter

    // text style
    var fontStyle: Int? = null
    var fontName: String? = null
    /**
     * Passed to FontStyleAdapter to mark the current font. It stays 0 unless applyLoadedStyle
     * finds a match at a later index.
     */
    var fontIndex: Int = 0
    /**
     * Title size in sp. It drives the size-button highlight in showTextSheet and is saved as
     * headerFontSize, truncated to an Int.
     */
    var titleTextSize: Float = 22f
    /**
     * Taken from the stored note. Only titleTextSize is written back on save.
     */
    var headerFontSize: Number = 22
    var textFontSize: Number = 16
    /**
     * A colour string for Color.parseColor. applyLoadedStyle catches a malformed value and keeps
     * the default colour.
     */
    var textColor: String? = null
    var selectedTextColor: String?
        get() = textColor
        set(value) { textColor = value }
    var bold: Boolean = false
    var italic: Boolean = false
    var underLine: Boolean = false
    var strikeThrow: Boolean = false
    var textGravity: String? = null
    /**
     * Copied from the loaded note into the saved one unchanged here.
     */
    var imageAndTextData: String? = null
    /**
     * Parsed from theme_color in onCreate. It tints buttons, the calendar and the recorder
     * chronometer.
     */
    var themeColor: Int = 0
    /**
     * Used for camera and storage requests. onRequestPermissionsResult runs a pending media action
     * only for this code.
     */
    val permissionRequestCode: Int = 1

    // attachments; each list is reached under several names
    val imagePaths: ArrayList<String> = ArrayList()
    val imageList: ArrayList<String> get() = imagePaths
    val imageAdd: ArrayList<String> get() = imagePaths
    lateinit var imageAdapter: NoteListAdapter
    val documentPaths: ArrayList<String> = ArrayList()
    val documentList: ArrayList<String> get() = documentPaths
    val imageFiles: ArrayList<String> get() = documentPaths
    val documentAdd: ArrayList<String> get() = documentPaths
    lateinit var documentAdapter: NoteListAdapter
    val audioList: ArrayList<String> = ArrayList()
    val audioPaths: ArrayList<String> get() = audioList
    val audioFiles: ArrayList<String> get() = audioList
    lateinit var audioAdapter: AudioClipAdapter
    val linkList: ArrayList<String> = ArrayList()
    val linkUrls: ArrayList<String> get() = linkList
    val linkAdd: ArrayList<String> get() = linkList
    lateinit var linkAdapter: ViewTypeAdapter

    // reminder
    var reminderCalendar: Calendar? = null
    /**
     * Day, 1-based month and year joined by hyphens, without zero padding.
     */
    var reminderDate: String? = null
    var reminderTime: String? = null
    /**
     * Epoch milliseconds as a decimal string, the form saved in MyNotes. showReminderDialog parses
     * it back with toLongOrNull.
     */
    var reminderDateTime: String? = null
    /**
     * Set together with reminderTime, which then holds a millis string, while the exact-alarm
     * permission is requested in scheduleReminder.
     */
    var reminderText: String? = null
    /**
     * One of None, 30 min, 60 min, Every day or Every year. The English value is stored, and
     * repeatLabel maps it to a localized label.
     */
    var alarmRepeatType: String = "None"
    var repeatValue: String
        get() = alarmRepeatType
        set(value) { alarmRepeatType = value }
    var selectedRepeatText: String? = null

    // recording and media
    var isRecording: Boolean = false
    var isRecordingStopped: Boolean = false
    /**
     * Bound to the main looper, so amplitude updates posted by RecorderControlListener run on the
     * UI thread.
     */
    val recordingHandler: Handler = Handler(Looper.getMainLooper())
    var recordingFileName: String = ""
    var outputFilePath: String = ""
    /**
     * Target file of the last openCamera launch.
     */
    var tempPhotoFile: File? = null
    /**
     * These four flags record which media action waits on a permission answer.
     * runPendingMediaAction consumes them, and a denial clears all four.
     */
    var pickMediaPending: Boolean = false
    var pickImagePending: Boolean = false
    var pickVideoPending: Boolean = false
    var cameraPermissionPending: Boolean = false
    /** A drawing saved by DrawingViewActivity is attached when this screen resumes. */
    private var drawingPending: Boolean = false

    lateinit var speechLauncher: ActivityResultLauncher<Intent>
    lateinit var pickAudioLauncher: ActivityResultLauncher<Intent>
    lateinit var pickImagesLauncher: ActivityResultLauncher<String>
    lateinit var pickDocumentLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Registered in onCreate like the others, but declared nullable.
     */
    var pickFileLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var previewLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = Bundle()
        bundle.putString("value", "onCreate")
        // Runs right after setContentView, before any field is loaded.
        MyApplication.firebaseAnalytics?.a(bundle, "CreateNoteActivity")

        // The string is the default when no theme colour is stored.
        themeColor = Color.parseColor(
            getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B")
        )
        // The same colour at alpha 25 of 255, about 10 % opacity, tints the status bar and the
        // toolbar; the save text uses the full colour.
        val color = Color.argb(25, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
        window.statusBarColor = color
        binding.toolbarLayout.setBackgroundColor(color)
        binding.saveButton.setTextColor(themeColor)

        // result launchers (registered before STARTED)
        speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(3))
        // Kinds that CreateNotesCallback dispatches on: camera 0, audio pick 1, document 2, speech
        // 3, images 4, pickFileLauncher 5, preview 6.
        pickAudioLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(1))
        pickImagesLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents(), resultCallback(4))
        pickDocumentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument(), resultCallback(2))
        pickFileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(5))
        takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), resultCallback(0))
        previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(6))

        // attachment lists
        imageAdapter = NoteListAdapter(2)
        // Images sit in a horizontal strip (recyclerBottom). Documents, audio clips and links each
        // get a vertical list below.
        imageAdapter.activity = CreateNotesCallback2(this, 1)
        imageAdapter.spare = lazyOf(this)
        imageAdapter.onClickListener = ItemSelectCallback(this)
        imageAdapter.items = ArrayList<String>()
        binding.recyclerBottom.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerBottom.adapter = imageAdapter
        documentAdapter = NoteListAdapter(this, ArrayList())
        documentAdapter.spare = lazyOf(this)
        binding.recyclerTop.layoutManager = LinearLayoutManager(this)
        binding.recyclerTop.adapter = documentAdapter
        audioAdapter = AudioClipAdapter()
        audioAdapter.activity = this
        // The audio adapter and the link adapter both report to MultiCallbackHandler case 25.
        audioAdapter.notesHost = MultiCallbackHandler(this, 25)
        binding.recyclerMain.layoutManager = LinearLayoutManager(this)
        binding.recyclerMain.adapter = audioAdapter
        linkAdapter = ViewTypeAdapter()
        linkAdapter.source = MultiCallbackHandler(this, 25)
        // The link adapter gets the same list object that later loading fills; showAttachments
        // hands it over again once filled.
        linkAdapter.setImages(linkList)
        binding.linkRecycler.layoutManager = LinearLayoutManager(this)
        binding.linkRecycler.adapter = linkAdapter

        // isUpdate selects the load path and, through hasReminder, the update branch of saveNote
        // and the delete row of the more sheet.
        hasReminder = intent.getBooleanExtra("isUpdate", false)
        isFromTemplate = intent.getBooleanExtra("isFromTemplate", false)
        appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
        backgroundResId = intent.getIntExtra("backgroundResId", 0)
        reminderCalendar = Calendar.getInstance()
        val gson = Gson()
        if (hasReminder) {
            // An update must carry notesList as MyNotes JSON.
            val loaded = gson.fromJson(intent.getStringExtra("notesList"), MyNotes::class.java)
            note = loaded
            noteId = loaded.id.toInt()
            noteTitle = loaded.title ?: ""
            binding.titleEditor.setText(loaded.title)
            // The body is stored as HTML and is turned back into styled text for the editor.
            binding.editor.setText(Html.fromHtml(loaded.notes ?: "", 1))
            binding.dateText.text = formatDate(loaded.time)
            categoryId = loaded.categoryId ?: 1
            background = loaded.background
            backgroundColor = loaded.backgroundColor
            // Derives selectedBackground the way the backgroundPath setter does, but keeps null as
            // null instead of going through the setter.
            selectedBackground = loaded.backgroundColor?.let { if (it.isEmpty()) "" else File(it).name }
            pin = loaded.isPin
            archived = loaded.isArchived
            lock = loaded.isLock
            reminderDateTime = loaded.reminderDateTime
            // An empty stored repeat type becomes None, so repeatLabel and showRepeatDialog find a
            // match.
            alarmRepeatType = if (loaded.alarmRepeatType.isNotEmpty()) loaded.alarmRepeatType else "None"
            fontStyle = loaded.fontStyle
            fontName = loaded.fontName
            textColor = loaded.textColor
            bold = loaded.isBold
            italic = loaded.isItalic
            underLine = loaded.isUnderLine
            strikeThrow = loaded.isStrikeThrow
            textGravity = loaded.textGravity
            imageAndTextData = loaded.imageAndTextData
            // The stored header size sets both the saved value and the size of the title view.
            loaded.headerFontSize?.let { headerFontSize = it; titleTextSize = it.toFloat() }
            loaded.textFontSize?.let { textFontSize = it }
            loaded.imageAdd?.let { imagePaths.addAll(it) }
            loaded.documentAdd?.let { documentPaths.addAll(it) }
            loaded.audioAdd?.let { audioList.addAll(it) }
            loaded.linkAdd?.let { linkList.addAll(it) }
        } else {
            // The categoryId extra is read only for new notes; an opened note keeps its stored
            // category.
            categoryId = intent.getIntExtra("categoryId", 1)
            if (isFromTemplate) {
                template = gson.fromJson(intent.getStringExtra("notesList"), TemplateData::class.java)
                binding.titleEditor.setText(template!!.title)
                binding.editor.setText(Html.fromHtml(template!!.subtitle, 1))
                // The template's backgroundColor is treated as a drawable id here, not a file
                // path.
                background = template!!.backgroundColor
            } else if (backgroundResId != 0) {
                // The launch background applies only when the note comes from neither a stored
                // note nor a template.
                background = backgroundResId
            }
            // A non-zero ConcurrencyUtils.lastTimestamp dates the new note, and saveNote uses the
            // same value; otherwise the time is now.
            val time = if (ConcurrencyUtils.lastTimestamp != 0L) ConcurrencyUtils.lastTimestamp else System.currentTimeMillis()
            binding.dateText.text = formatDate(time)
            // Predicts the new row id, or 1 when the dao returns null. The call runs synchronously
            // here.
            noteId = (notesViewModel.repository.dao().getNextNoteId() ?: 1L).toInt()
            binding.titleEditor.requestFocus()
        }
        // The rich-text toolbar acts on the body editor, not on the title.
        binding.areToolbar.setEditText(binding.editor)
        // Runs only after every field is loaded, because both calls read those fields.
        applyLoadedStyle()
        showAttachments()

        // Back and save both go through the dispatcher, so the callback registered below handles
        // them alike.
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.saveButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.moreButton.setOnClickListener { showMoreSheet() }
        binding.addButton.setOnClickListener { showAddSheet() }
        binding.textButton.setOnClickListener { showTextSheet() }
        binding.backgroundButton.setOnClickListener { showBackgroundSheet() }
        // Reuses CreateNotesClickListener case 1 with a fresh sheet dialog, as the add sheet's
        // speech row does.
        binding.micButton.setOnClickListener {
            CreateNotesClickListener(this, BottomSheetDialog(this), 1).onClick(it)
        }
        // drawingPending is set before the launch, so onResume attaches the drawing on return.
        binding.drawButton.setOnClickListener {
            drawingPending = true
            startActivity(Intent(this, DrawingViewActivity::class.java))
        }
        binding.categoryLayout.setOnClickListener { showCategoryPopup(it) }
        // Each emission of items is passed to CreateNotesCallback2 case 3.
        viewModel.items.observe(this) { CreateNotesCallback2(this, 3).invoke(it) }

        // Always enabled, so system back never finishes the screen directly; leaveAndSave decides.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leaveAndSave()
            }
        })
        // an opened note puts the cursor at the end of its text; a new note starts in the title
        if (hasReminder) binding.editor.post(NoteScrollRunnable(this, 1))
    }

    /** The result of each launcher goes to CreateNotesCallback under its kind. */
    @Suppress("UNCHECKED_CAST")
    private fun <O> resultCallback(kind: Int): ActivityResultCallback<O> =
        CreateNotesCallback(this, kind) as ActivityResultCallback<O>

    /**
     * Handles returns from other screens. It runs on every resume, including the first one after
     * onCreate.
     */
    override fun onResume() {
        super.onResume()
        // coming back from SetPinLockActivity without a PIN keeps the note unlocked
        if (ConcurrencyUtils.isRunning) {
            lock = false
            ConcurrencyUtils.isRunning = false
        }
        // a drawing saved by DrawingViewActivity
        if (drawingPending && ConcurrencyUtils.isVisible) {
            val path = ConcurrencyUtils.defaultText
            if (!path.isNullOrEmpty() && File(path).exists()) {
                imagePaths.add(path)
                imageAdapter.setItems(imagePaths)
                binding.recyclerBottom.visibility = View.VISIBLE
                // Posted so the scroll runs after the strip has laid out the new item.
                binding.recyclerBottom.post(NoteScrollRunnable(this, 0))
            }
            ConcurrencyUtils.isVisible = false
            ConcurrencyUtils.defaultText = ""
        }
        // Cleared on every resume, even when no drawing came back, so a later resume from another
        // screen ignores a leftover path.
        drawingPending = false
    }

    /**
     * Same pattern as DateConverter.formatDate; for example, five past nine in the evening shows
     * as 09:05 PM.
     */
    private fun formatDate(time: Long): String =
        SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(Date(time))

    private fun applyLoadedStyle() {
        // The size is given in sp, so the user's font scale applies.
        binding.tvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
        val index = AppDefaults.fontStyles.indexOfFirst { it.fontStyle == fontStyle && it.fontName == fontName }
        // Index 0 and -1 (no match) both keep the layout's typeface; only later entries load a
        // font into title and body.
        if (index > 0) {
            fontIndex = index
            val typeface = app.fonts.FontLoader.loadTypeface(this, fontStyle!!)
            binding.title.typeface = typeface
            binding.editor.typeface = typeface
        }
        // A malformed colour string leaves the body view's colour unchanged.
        textColor?.let {
            try {
                binding.tvNotesView.setTextColor(Color.parseColor(it))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        // A picture path wins over the drawable only while its file still exists. It is applied
        // through TaskRunnable case 1, posted to run after layout.
        val path = backgroundColor
        if (!path.isNullOrEmpty() && File(path).exists()) {
            binding.panelBottom.post(TaskRunnable(1, path, this))
        } else {
            // 0 counts as no drawable and leaves the layout's background.
            background?.let { if (it != 0) binding.panelBottom.setBackgroundResource(it) }
        }
    }

    /**
     * Each section is hidden until its list has entries. Nothing here hides a section, so this
     * serves the first display.
     */
    private fun showAttachments() {
        if (imagePaths.isNotEmpty()) {
            imageAdapter.setItems(imagePaths)
            binding.recyclerBottom.visibility = View.VISIBLE
        }
        if (documentPaths.isNotEmpty()) {
            documentAdapter.setItems(documentPaths)
            binding.recyclerTop.visibility = View.VISIBLE
        }
        if (audioList.isNotEmpty()) {
            // Audio shows both its container and its list.
            audioAdapter.setAudioList(audioList)
            binding.audioContainer.visibility = View.VISIBLE
            binding.recyclerMain.visibility = View.VISIBLE
        }
        if (linkList.isNotEmpty()) {
            linkAdapter.setImages(linkList)
            binding.linkRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * Reads check_language (default en) and updates the resources' configuration. Each sheet
     * builder calls it first, so the sheet's strings come out in the chosen language.
     */
    private fun applyLanguage() {
        val lang = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("check_language", "en")
        val locale = g_2.s(lang ?: "en")
        val res = resources
        res.updateConfiguration(g_2.k(res, locale, locale), res.displayMetrics)
    }

    /** Back and save: an empty note just closes; anything else is saved after the interstitial path. */
    private fun leaveAndSave() {
        noteTitle = binding.titleEditor.text.toString()
        val body = binding.editor.text
        // A note is empty only when title and body are blank after trim and all four attachment
        // lists are empty. Reminder, background, pin or style alone do not count.
        val empty = noteTitle.trim().isEmpty() && (body == null || body.toString().trim().isEmpty()) &&
            imagePaths.isEmpty() && documentPaths.isEmpty() && audioList.isEmpty() && linkList.isEmpty()
        if (empty) {
            // Both branches run the interstitial path first. Afterwards CreateNotesCallback 7 or
            // NoteSaveConfirmListener 0 takes over.
            AdsHelper.showInterstitialAd(this, CreateNotesCallback(this, 7))
        } else {
            // The body is converted now, so the saved HTML is what the editor held when back was
            // pressed.
            val html = if (body == null) "" else Html.toHtml(body, 1)
            AdsHelper.showInterstitialAd(this, NoteSaveConfirmListener(this, html, 0))
        }
    }

    /** Inserts a new row or updates the row by id, and refreshes a widget that shows this note. */
    fun saveNote(title: String, html: String) {
        val themeTop = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B")
        val existing = note
        val saved: MyNotes
        // Updates only when hasReminder is set and a note was loaded; otherwise a new row is
        // inserted.
        if (hasReminder && existing != null) {
            // Lists are copied, so later edits to the activity's lists don't change the saved
            // object. A null background becomes plain_background.
            saved = MyNotes(
                id = existing.id, title = title, date = existing.date, time = existing.time, type = NoteType.NOTE,
                notes = html, categoryId = categoryId, background = background ?: R.drawable.plain_background,
                imageAdd = ArrayList(imagePaths), isPin = pin, isArchived = archived, isLock = lock,
                reminderDateTime = reminderDateTime, checklist = existing.checklist, reminderId = existing.reminderId,
                fontStyle = fontStyle, fontName = fontName, imageAndTextData = imageAndTextData, isBold = bold,
                isItalic = italic, isUnderLine = underLine, isStrikeThrow = strikeThrow, textGravity = textGravity,
                backgroundColor = backgroundColor, linkAdd = ArrayList(linkList), documentAdd = ArrayList(documentPaths),
                audioAdd = ArrayList(audioList), headerFontSize = titleTextSize.toInt(), textFontSize = textFontSize.toInt(),
                textColor = textColor, alarmRepeatType = alarmRepeatType
            )
            // Goes through the view model, unlike the insert branch, which calls the dao directly.
            notesViewModel.updateNote(saved)
        } else {
            // day is today at midnight: formatting to dd-MM-yyyy and parsing back drops the time
            // of day. For example, 21:05 today becomes 00:00 today.
            var dateTime = System.currentTimeMillis()
            val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            var day = format.parse(format.format(Date()))!!.time
            // A non-zero lastTimestamp replaces both date and time with the same value.
            if (ConcurrencyUtils.lastTimestamp != 0L) {
                day = ConcurrencyUtils.lastTimestamp
                dateTime = ConcurrencyUtils.lastTimestamp
            }
            // New notes fall back to AppDefaults.defaultFontId and Poppins when no font was
            // picked.
            saved = MyNotes(
                title = title, date = day, time = dateTime, type = NoteType.NOTE, notes = html,
                categoryId = categoryId, background = background ?: R.drawable.plain_background,
                imageAdd = ArrayList(imagePaths), isPin = pin, isArchived = archived, isLock = lock,
                reminderDateTime = reminderDateTime, fontStyle = fontStyle ?: AppDefaults.defaultFontId,
                fontName = fontName ?: "Poppins", imageAndTextData = imageAndTextData, isBold = bold, isItalic = italic,
                isUnderLine = underLine, isStrikeThrow = strikeThrow, textGravity = textGravity,
                backgroundColor = backgroundColor, linkAdd = ArrayList(linkList), documentAdd = ArrayList(documentPaths),
                audioAdd = ArrayList(audioList), headerFontSize = titleTextSize.toInt(), textFontSize = textFontSize.toInt(),
                textColor = textColor, alarmRepeatType = alarmRepeatType
            )
            notesViewModel.repository.dao().insert(saved)
            // The dao's last inserted id replaces the unset id, or 0 when it returns null.
            saved.id = notesViewModel.repository.dao().getLastInsertedNoteId() ?: 0L
        }
        // Keeping the saved object lets closeWithResult report its id and lets scheduleReminder
        // update it.
        note = saved
        ConcurrencyUtils.isDirty = true
        updateNoteWidget(saved, themeTop)
    }

    private fun updateNoteWidget(saved: MyNotes, @Suppress("UNUSED_PARAMETER") themeTop: String?) {
        val store = app.widget.WidgetNoteStore(this)
        // -1 means no widget shows this note. The launching widget is used as a fallback, so a
        // note created from a widget gets bound to it.
        var widgetId = store.findWidgetIdForNote(saved.id)
        if (widgetId == -1 && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) widgetId = appWidgetId
        if (widgetId == -1) return
        val json = Gson().toJson(saved)
        // The launch background, if any, also becomes the widget background; otherwise
        // wd_background.
        val bg = if (backgroundResId != 0) backgroundResId else R.drawable.wd_background
        store.updateWidgetNote(widgetId, bg, json)
        // Explicit component and package, so only this app's widget provider receives
        // UPDATE_WIDGET with the note JSON.
        val widgetIntent = Intent(this, NoteDisplayWidget::class.java).apply {
            action = "UPDATE_WIDGET"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            putExtra("EXTRA_NOTE_JSON", json)
            putExtra("BACKGROUND_IMAGE", bg)
            setPackage(packageName)
        }
        // Stored first through WidgetNoteStore, then broadcast.
        sendBroadcast(widgetIntent)
    }

    /** Clears the widget that shows the deleted note. */
    fun removeNoteWidgets(id: Long) {
        val store = app.widget.WidgetNoteStore(this)
        val widgetId = store.findWidgetIdForNote(id)
        if (widgetId == -1) return
        store.deleteWidget(widgetId)
        // UPDATE_DELETE carries an empty JSON string and the default background.
        val widgetIntent = Intent(this, NoteDisplayWidget::class.java).apply {
            action = "UPDATE_DELETE"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            putExtra("EXTRA_NOTE_JSON", "")
            putExtra("BACKGROUND_IMAGE", R.drawable.wd_background)
            setPackage(packageName)
        }
        sendBroadcast(widgetIntent)
    }

    fun closeWithResult() {
        val data = Intent()
        // Reports whether an existing note was edited, plus the note's id when one was loaded or
        // saved.
        data.putExtra("isUpdate", hasReminder)
        note?.let { data.putExtra("noteId", it.id) }
        setResult(RESULT_OK, data)
        finish()
    }

    // ---- permissions and media ----

    fun hasPermissions(permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for what a pending action needs: the camera, or storage for the gallery. */
    fun handlePermissionRequest() {
        val wanted = ArrayList<String>()
        if (cameraPermissionPending) wanted.add(Manifest.permission.CAMERA)
        // Storage is asked for only up to API 32; from 33, with no camera pending, the picker
        // opens at once.
        if (pickMediaPending && Build.VERSION.SDK_INT <= 32) {
            wanted.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            wanted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // With nothing to ask for, the pending action runs at once.
        if (wanted.isEmpty()) {
            runPendingMediaAction()
        } else {
            ActivityCompat.requestPermissions(this, wanted.toTypedArray(), permissionRequestCode)
        }
    }

    private fun runPendingMediaAction() {
        // Camera wins when both flags are set. Only one action runs per call, and the other flag
        // stays set.
        if (cameraPermissionPending) {
            cameraPermissionPending = false
            openCamera()
        } else if (pickMediaPending) {
            pickMediaPending = false
            // pickVideoPending picks the video MIME filter, otherwise images; both flags are
            // cleared before the launch.
            val type = if (pickVideoPending) "video/*" else "image/*"
            pickImagePending = false
            pickVideoPending = false
            // Set before leaving for the system picker, as openCamera also does.
            AdsHelper.adsShown = true
            pickImagesLauncher.launch(type)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which happens when the request is interrupted, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        // The notification case is checked first, whatever the request code.
        if (permissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            // asked before the reminder sheet (CreateNotesClickListener 16)
            if (granted) showReminderDialog()
        } else if (requestCode == permissionRequestCode && (cameraPermissionPending || pickMediaPending)) {
            if (granted) {
                runPendingMediaAction()
            } else {
                cameraPermissionPending = false
                pickMediaPending = false
                pickImagePending = false
                pickVideoPending = false
                Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
            }
        }
        // the microphone (RecorderControlListener) is asked with REQUEST_NONE: recording starts on the next tap
    }

    /** Explains the storage permission; Allow asks for it (CreateNotesClickListener 19). */
    fun showSelectMediaDialog() {
        applyLanguage()
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme_)
        val view = layoutInflater.inflate(R.layout.dialog_camera_permission, null, false)
        view.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.storage_permission)
        view.findViewById<TextView>(R.id.tvMessage).text = getString(R.string.storage_permission_message)
        val allow = view.findViewById<TextView>(R.id.tvAllow)
        allow.backgroundTintList = ColorStateList.valueOf(themeColor)
        // CreateNotesClickListener 19 receives the sheet, so it can dismiss it before asking.
        allow.setOnClickListener(CreateNotesClickListener(this, dialog, 19))
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        dialog.show()
    }

    fun openCamera() {
        // Photos go to the app-specific images folder, created on first use, with a
        // millisecond-stamped name.
        val dir = File(getExternalFilesDir(null), "images")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
        tempPhotoFile = file
        val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        AdsHelper.adsShown = true
        // TakePicture writes into the URI; the result reports only success or failure.
        takePictureLauncher.launch(uri)
    }

    fun handleSelectedImages(uris: List<Uri>) {
        if (uris.isEmpty()) return
        val dir = File(getExternalFilesDir(null), "images")
        if (!dir.exists()) dir.mkdirs()
        for (uri in uris) {
            // Only the last path part of the display name is kept.
            val name = getFileName(uri)?.let { File(it).name }
            // Falls back to image_ plus the current millis, with no extension.
            val fileName = if (name.isNullOrEmpty()) "image_" + System.currentTimeMillis() else name
            var dest = File(dir, fileName)
            // A name clash gets a millis prefix; for example, with photo.jpg present the copy
            // becomes 1234_photo.jpg.
            if (dest.exists()) dest = File(dir, System.currentTimeMillis().toString() + "_" + fileName)
            // A failed copy toasts and goes on, so the other picked images are still attached.
            try {
                copyUriToFile(uri, dest)
                imagePaths.add(dest.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "Could not attach " + fileName, Toast.LENGTH_SHORT).show()
            }
        }
        // The strip is refreshed and shown once, after all copies.
        imageAdapter.setItems(imagePaths)
        binding.recyclerBottom.visibility = View.VISIBLE
        binding.recyclerBottom.scheduleLayoutAnimation()
        binding.recyclerBottom.post(NoteScrollRunnable(this, 0))
    }

    fun copyUriToFile(uri: Uri, file: File) {
        // openInputStream can return null; throwing IOException lets the caller's catch handle it.
        // use closes both streams.
        contentResolver.openInputStream(uri).use { input ->
            if (input == null) throw java.io.IOException("cannot open $uri")
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
    }

    fun getFileName(uri: Uri): String? {
        var result: String? = null
        // Only content URIs are queried; other schemes use lastPathSegment, which can be null.
        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) result = cursor.getString(index)
                }
            }
        }
        // Also the fallback when the cursor has no display-name column or no row.
        if (result == null) result = uri.lastPathSegment
        return result
    }

    /** Opens an attached picture in the preview screen; a delete there comes back as "imagePath". */
    fun openImagePreview(position: Int) {
        // note_position carries noteId, not a list position.
        val intent = Intent(this, ImagePreviewActivity::class.java)
        intent.putExtra("imageUri", imagePaths[position])
        intent.putExtra("image_position", position)
        intent.putExtra("note_position", noteId)
        previewLauncher.launch(intent)
    }

    // ---- sheets ----

    private fun showAddSheet() {
        applyLanguage()
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme_)
        dialog.setContentView(R.layout.sheet_add_items)
        val rows = intArrayOf(R.id.addImage, R.id.addVideo, R.id.addDocument, R.id.addAudio,
            R.id.addRecording, R.id.addSpeech, R.id.addLink, R.id.addDrawing)
        // Entries match rows by index. Positive values are CreateNotesClickListener cases; -1 is
        // the recording row (ActionClickListener 8) and -2 the inline drawing launch. For example,
        // addLink maps to case 14.
        val actions = intArrayOf(7, 10, 11, 13, -1, 1, 14, -2)
        for (i in rows.indices) {
            // A row the layout lacks is skipped.
            val row = dialog.findViewById<View>(rows[i]) ?: continue
            when (actions[i]) {
                -1 -> row.setOnClickListener(ActionClickListener(this, this, dialog, 8))
                -2 -> row.setOnClickListener {
                    dialog.dismiss()
                    drawingPending = true
                    startActivity(Intent(this, DrawingViewActivity::class.java))
                }
                else -> row.setOnClickListener(CreateNotesClickListener(this, dialog, actions[i]))
            }
        }
        dialog.show()
    }

    private fun showMoreSheet() {
        applyLanguage()
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val view = ListScreenBinding.inflate(layoutInflater)
        dialog.setContentView(view.root)
        dialog.setCancelable(true)
        // The delete row appears only for an existing note.
        view.sectionG.visibility = View.GONE
        view.sectionD.visibility = if (hasReminder) View.VISIBLE else View.GONE
        view.thumbnail.setOnClickListener { dialog.dismiss() }
        // Icons and labels reflect the current pin, archive and lock values when the sheet opens.
        view.iconStart.setImageResource(if (pin) R.drawable.ic_baseline_push_pin_24 else R.drawable.ic_pin)
        view.badgeText.text = getString(if (pin) R.string.unpin_note else R.string.pin_note)
        view.iconMore.setImageResource(if (archived) R.drawable.ic_baseline_move_to_inbox_24 else R.drawable.ic_archive)
        view.subtitleText.text = getString(if (archived) R.string.unarchive else R.string.archive)
        view.iconEnd.setImageResource(if (lock) R.drawable.ic_lock else R.drawable.ic_lock_open)
        view.timeText.text = getString(if (lock) R.string.unlock else R.string.lock)
        view.sectionF.setOnClickListener(NoteToggleClickListener(this, view, 0))
        view.sectionB.setOnClickListener(NoteToggleClickListener(this, view, 1))
        view.sectionE.setOnClickListener(ActionClickListener(this, dialog, view, 9))
        view.sectionA.setOnClickListener(CreateNotesClickListener(this, dialog, 5))
        view.root.findViewById<TextView>(R.id.text_center).setText(R.string.cl_share)
        view.root.findViewById<ImageView>(R.id.image_mid).setImageResource(R.drawable.ic_share)
        view.sectionC.setOnClickListener(CreateNotesClickListener(this, dialog, 6))
        // Asks for confirmation first; the positive button runs CreateNotesClickListener 17 with
        // the sheet dialog and the tapped view.
        view.sectionD.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.delete_note_message)
                .setPositiveButton(R.string.delete) { d, _ ->
                    d.dismiss()
                    CreateNotesClickListener(this, dialog, 17).onClick(it)
                }
                .setNegativeButton(R.string.cancel) { d, _ -> d.dismiss() }
                .show()
        }
        dialog.show()
    }

    private fun showTextSheet() {
        applyLanguage()
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme_)
        textDialogBinding = TextSheetBinding.inflate(layoutInflater)
        dialog.setContentView(textDialogBinding.root)
        val black = ColorStateList.valueOf(Color.BLACK)
        val theme = ColorStateList.valueOf(themeColor)
        // Thresholds on titleTextSize: 34 and up is large, 20 to 33 medium, below 20 small. For
        // example, the default 22 highlights medium.
        textDialogBinding.ivLargeSize.imageTintList = if (titleTextSize >= 34f) theme else black
        textDialogBinding.ivMediumSize.imageTintList = if (titleTextSize in 20f..33f) theme else black
        textDialogBinding.ivSmallSize.imageTintList = if (titleTextSize < 20f) theme else black
        textDialogBinding.ivLargeSize.setOnClickListener(FontSizeClickListener(this, 0))
        textDialogBinding.ivMediumSize.setOnClickListener(FontSizeClickListener(this, 1))
        textDialogBinding.ivSmallSize.setOnClickListener(FontSizeClickListener(this, 2))
        // The colour list takes AppDefaults.themeHexColors; a pick goes to CreateNotesCallback2
        // case 0.
        val colors = ArrayList<Any>(AppDefaults.themeHexColors.toList())
        textDialogBinding.colorRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        textDialogBinding.colorRecycler.adapter = MultiTypeAdapter(colors, CreateNotesCallback2(this, 0))
        val fonts = ArrayList<Any>(AppDefaults.fontStyles)
        // fontIndex marks the current font. A pick goes through SpinnerAdapterHolder with the same
        // font list.
        val fontAdapter = FontStyleAdapter(this, fonts, fontIndex)
        fontAdapter.listener = SpinnerAdapterHolder(this, AppDefaults.fontStyles)
        textDialogBinding.fontRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        textDialogBinding.fontRecycler.adapter = fontAdapter
        dialog.show()
    }

    private fun showBackgroundSheet() {
        applyLanguage()
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme_)
        // m is the sheet's progress bar and n_3 its list.
        val sheet = l_2.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        (sheet.n_3 as RecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (sheet.m as View).visibility = View.VISIBLE
        @Suppress("UNCHECKED_CAST")
        (ApiServiceProvider.instance.getBackgrounds() as retrofit2.Call<Any?>).enqueue(MultiplexedHandler(22, sheet, this))
        dialog.show()
    }

    private fun showCategoryPopup(anchor: View) {
        val view = layoutInflater.inflate(R.layout.popup_category, null, false)
        // The popup is 220 dp wide and focusable.
        val popup = PopupWindow(view, dpToPx(220), RelativeLayout.LayoutParams.WRAP_CONTENT, true)
        val recycler = view.findViewById<RecyclerView>(R.id.recyclerview)
        recycler.layoutManager = LinearLayoutManager(this)
        // Marks selectedCategoryId, so a null categoryId shows category 1 as selected.
        val adapter = CategoryAdapter(this, selectedCategoryId, categoryList ?: emptyList())
        adapter.notifyListener = MultiplexedHandler(21, this, popup)
        recycler.adapter = adapter
        view.findViewById<View>(R.id.option_add).setOnClickListener {
            popup.dismiss()
            showAddCategoryDialog()
        }
        popup.showAsDropDown(anchor)
    }

    private fun showAddCategoryDialog() {
        applyLanguage()
        val input = AppCompatEditText(this)
        input.hint = getString(R.string.category_name)
        val dialog = AlertDialog.Builder(this).setTitle(R.string.add_category).setView(input).create()
        // Placeholder listeners make the buttons exist. The listeners set after show replace the
        // dialog's own click handling, so the dialog stays open until ActionClickListener 7 or
        // DismissClickListener closes it.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.save)) { _, _ -> }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel)) { _, _ -> }
        dialog.show()
        // getButton returns the buttons only after show.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ActionClickListener(input, this, dialog, 7))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(app.listeners.DismissClickListener(dialog, 2))
    }

    // ---- BackgroundSelectListener ----

    override fun onBackgroundSelected(path: String) {
        // An empty path drops the picture and restores the drawable, or plain_background when
        // none.
        if (path.isEmpty()) {
            backgroundPath = ""
            binding.panelBottom.setBackgroundResource(background ?: R.drawable.plain_background)
        } else {
            backgroundPath = path
            // Runs on this thread at once, unlike applyLoadedStyle, which posts it.
            TaskRunnable(1, path, this).run()
        }
    }

    // ---- reminder ----

    fun showReminderDialog() {
        val bundle = Bundle()
        bundle.putString("value", "showReminderDialog")
        MyApplication.firebaseAnalytics?.a(bundle, "CreateNoteActivity")
        applyLanguage()
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme_)
        addReminderBinding = AddReminderBinding.inflate(layoutInflater)
        addReminderBinding.calendarView.setColors(themeColor, themeColor)
        // A null or non-numeric reminderDateTime opens a blank sheet.
        val stored = reminderDateTime?.toLongOrNull()
        reminderCalendar = Calendar.getInstance()
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        if (stored != null) {
            // The remove button shows only when a reminder is stored.
            addReminderBinding.removeButton.visibility = View.VISIBLE
            reminderCalendar!!.timeInMillis = stored
            val cal = reminderCalendar!!
            reminderTime = timeFormat.format(cal.time)
            // Calendar months are 0-based, so 1 is added for the label and for scrollToDate.
            reminderDate = "${cal.get(Calendar.DAY_OF_MONTH)}-${cal.get(Calendar.MONTH) + 1}-${cal.get(Calendar.YEAR)}"
            addReminderBinding.calendarView.scrollToDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
            addReminderBinding.monthYearText.text = getMonthName(cal.get(Calendar.MONTH) + 1) + " " + cal.get(Calendar.YEAR)
        } else {
            reminderTime = ""
            reminderDate = ""
            // With no stored reminder, the header uses the calendar view's own current year and
            // month as given.
            val year = addReminderBinding.calendarView.curYear
            val month = addReminderBinding.calendarView.curMonth
            addReminderBinding.monthYearText.text = getMonthName(month) + " " + year
        }
        // A new reminder starts at the time the sheet opened.
        addReminderBinding.timeText.text = timeFormat.format(reminderCalendar!!.time)
        addReminderBinding.repeatText.text = repeatLabel(alarmRepeatType)
        (addReminderBinding.saveButton as TextView).setTextColor(themeColor)
        addReminderBinding.prevButton.setOnClickListener { addReminderBinding.calendarView.scrollToPrevious() }
        addReminderBinding.nextButton.setOnClickListener { addReminderBinding.calendarView.scrollToNext() }
        addReminderBinding.timeLayout.setOnClickListener { pickReminderTime() }
        addReminderBinding.repeatLayout.setOnClickListener { showRepeatDialog() }
        // Save is case 12, cancel 18, remove 20; each gets the sheet to dismiss it.
        addReminderBinding.saveButton.setOnClickListener(CreateNotesClickListener(this, dialog, 12))
        addReminderBinding.cancelButton.setOnClickListener(CreateNotesClickListener(this, dialog, 18))
        addReminderBinding.removeButton.setOnClickListener(CreateNotesClickListener(this, dialog, 20))
        // A date tap goes to ReminderDateListener case 2.
        addReminderBinding.calendarView.setOnCalendarSelectListener(ReminderDateListener(this, 2))
        dialog.setContentView(addReminderBinding.rootLayout)
        dialog.window?.let { g_2.t(0, it) }
        dialog.getBehavior().state = 3
        dialog.show()
    }

    /**
     * Any unknown type is labelled None.
     */
    private fun repeatLabel(type: String): String = when (type) {
        "30 min" -> getString(R.string.min30)
        "60 min" -> getString(R.string.min60)
        "Every day" -> getString(R.string.repeat_every_day)
        "Every year" -> getString(R.string.repeat_every_year)
        else -> getString(R.string.none)
    }

    private fun pickReminderTime() {
        // The picker opens at the calendar's hour and minute, in 12-hour mode.
        val cal = reminderCalendar ?: Calendar.getInstance()
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setHour(cal.get(Calendar.HOUR_OF_DAY))
            .setMinute(cal.get(Calendar.MINUTE))
            .setTitleText("Select Time")
            .build()
        picker.addOnPositiveButtonClickListener {
            val c = reminderCalendar ?: Calendar.getInstance().also { reminderCalendar = it }
            // Only the time of day changes; the picked date stays. Seconds and millis are zeroed
            // so the alarm fires on the minute.
            c.set(Calendar.HOUR_OF_DAY, picker.hour)
            c.set(Calendar.MINUTE, picker.minute)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            reminderTime = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(c.time)
            addReminderBinding.timeText.text = reminderTime
        }
        picker.show(supportFragmentManager, "TimePicker")
    }

    private fun showRepeatDialog() {
        applyLanguage()
        val repeatBinding = AddReminderBinding.inflateRepeat(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(repeatBinding.rootLayout).create()
        selectedRepeatText = repeatLabel(alarmRepeatType)
        val options = arrayOf(repeatBinding.noneCheck, repeatBinding.min30Check, repeatBinding.min60Check,
            repeatBinding.everyDayCheck, repeatBinding.everyYearCheck)
        val rows = arrayOf(repeatBinding.option1, repeatBinding.option2, repeatBinding.option3,
            repeatBinding.option4, repeatBinding.option5)
        // Indices follow the options order; an unknown type selects None at 0.
        val selected = when (alarmRepeatType) { "30 min" -> 1; "60 min" -> 2; "Every day" -> 3; "Every year" -> 4; else -> 0 }
        for (i in options.indices) {
            // The setting drawable marks the current choice and circle_white the rest.
            options[i].setImageResource(if (i == selected) R.drawable.setting else R.drawable.circle_white)
            // RepeatOptionClickListener gets the option's index and the binding.
            rows[i].setOnClickListener(RepeatOptionClickListener(this, repeatBinding, i))
        }
        repeatBinding.actionText.setOnClickListener(ReminderClickListener(this, dialog, 1))
        repeatBinding.titleView.setOnClickListener(ReminderClickListener(this, dialog, 0))
        dialog.show()
    }

    /** Sets the exact alarm for this note (the same path as the checklist screen's scheduleAlarm). */
    fun scheduleReminder(calendar: Calendar, repeatType: String) {
        // A past time is rejected only for one-off and 30 or 60 min repeats. Daily and yearly
        // times are moved forward instead.
        if (!calendar.after(Calendar.getInstance()) && repeatType != "Every day" && repeatType != "Every year") {
            Toast.makeText(this, getString(R.string.date_and_time_is_already_passed), Toast.LENGTH_SHORT).show()
            return
        }
        // Advances one day or year at a time until after now. For example, a daily reminder set
        // for yesterday 08:00 moves to today 08:00 if that is still ahead, else tomorrow 08:00.
        if (repeatType == "Every day" || repeatType == "Every year") {
            val field = if (repeatType == "Every day") Calendar.DAY_OF_YEAR else Calendar.YEAR
            while (!calendar.after(Calendar.getInstance())) calendar.add(field, 1)
        }
        val manager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API 31 without exact-alarm access, nothing is scheduled; the time and repeat are
        // kept so the second scheduleReminder overload can retry after the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            reminderText = repeatType
            reminderTime = calendar.timeInMillis.toString()
            applyLanguage()
            val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme_)
            val sheet = app.binding.ItemRowBinding2.inflateVariant0(layoutInflater)
            dialog.setContentView(sheet.root)
            sheet.titleText.backgroundTintList = ColorStateList.valueOf(themeColor)
            sheet.titleText.setOnClickListener(CreateNotesClickListener(this, dialog, 15))
            sheet.icon.setOnClickListener { dialog.dismiss() }
            dialog.show()
            return
        }
        // Returns without scheduling when no note is loaded or saved yet.
        val current = note ?: return
        val intent = Intent(this, AlertReceiver::class.java)
        intent.putExtra("id", noteId)
        intent.putExtra("reminderId", current.reminderId)
        intent.putExtra("title", binding.titleEditor.text.toString())
        intent.putExtra("repeatType", repeatType)
        // noteId as the request code gives one alarm per note; FLAG_UPDATE_CURRENT refreshes the
        // extras.
        val pendingIntent = PendingIntent.getBroadcast(this, noteId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Cancels the note's previous alarm before setting the new one.
        manager.cancel(pendingIntent)
        reminderDateTime = calendar.timeInMillis.toString()
        alarmRepeatType = repeatType
        // The stored note is updated with the new time and repeat, and the copy becomes the
        // current note.
        val updated = current.copy(reminderDateTime = reminderDateTime, alarmRepeatType = repeatType)
        notesViewModel.updateNote(updated)
        note = updated
        // setAlarmClock fires exactly, and the system shows it as the next alarm.
        manager.setAlarmClock(AlarmManager.AlarmClockInfo(calendar.timeInMillis, pendingIntent), pendingIntent)
        Toast.makeText(this, getString(R.string.reminder_set), Toast.LENGTH_SHORT).show()
    }

    /** Called after the exact-alarm settings screen (CreateNotesCallback 5). */
    fun scheduleReminder(timeMillis: String, repeatType: String?) {
        // A non-numeric string is ignored. A null repeat type falls back to the current
        // alarmRepeatType.
        val millis = timeMillis.toLongOrNull() ?: return
        val cal = Calendar.getInstance()
        cal.timeInMillis = millis
        scheduleReminder(cal, repeatType ?: alarmRepeatType)
    }
}
