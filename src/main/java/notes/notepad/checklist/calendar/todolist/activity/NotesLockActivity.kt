/*
 * Runs a four-digit passcode screen that guards one note and decides where that note goes once the
 * code matches. onCreate must run first: it inflates and checks the layout, builds binding and
 * includeBinding, reads the stored password and, when isUpdate is set, decodes the note from its
 * JSON extra. The keypad views and the back and action views each get a NotesLockKeypadListener
 * tagged with an integer. appendDigit collects digits into passcodeInput, and updatePasscodeDots
 * redraws the four dots from its length. A match either passes the note to the view model or
 * reopens it in an editor; a mismatch resets the input and shows a toast.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.S_2
import com.google.gson.Gson
import app.binding.ItemRowBinding
import app.listeners.NotesLockKeypadListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import app.viewmodel.DeletedNotesViewModel
import viewutils.ViewFinder
import widgets.AddWidgetBinding

class NotesLockActivity : BaseActivity() {

    lateinit var binding: AddWidgetBinding
    lateinit var includeBinding: ItemRowBinding
    /**
     * When true, onCreate decodes notes from the notesList extra.
     */
    var isUpdate: Boolean = false
    /**
     * Picks the outcome of a correct passcode: true updates the note through viewModel and closes,
     * false opens an editor.
     */
    var isUnlock: Boolean = false
    /**
     * Stays null unless isUpdate was true and the extra decoded.
     */
    var notes: MyNotes? = null
    /**
     * Holds at most four characters; it is emptied after a wrong attempt.
     */
    val passcodeInput = StringBuilder()
    /**
     * Compared as a whole string with the four entered characters.
     */
    var password: String = ""

    val viewModel: DeletedNotesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and later made the content view, so requireView searches only
        // this tree.
        val rootView = layoutInflater.inflate(2131558444, null, false)

        // Finds a required child view or fails with the resource name of the missing one
        fun requireView(id: Int): View = ViewFinder.findChildViewById(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

        val firstDot = requireView(2131362067) as AppCompatImageView
        val secondDot = requireView(2131362068) as AppCompatImageView
        val thirdDot = requireView(2131362069) as AppCompatImageView
        val fourthDot = requireView(2131362070) as AppCompatImageView
        // Lookups whose results are discarded still make inflation fail early if the view is
        // missing or has another type, because the cast throws.
        requireView(2131362071) as LinearLayout
        val keypad = ItemRowBinding.bind(requireView(2131362213))
        val backLayout = requireView(2131362362) as RelativeLayout
        requireView(2131362394) as RelativeLayout
        requireView(2131362437) as RelativeLayout
        val panelView = requireView(2131362440)
        val rootLayout = rootView as RelativeLayout
        val actionText = requireView(2131362975) as AppCompatTextView
        requireView(2131363000) as AppCompatTextView
        requireView(2131363021) as AppCompatTextView

        binding = AddWidgetBinding(
            rootLayout, firstDot, secondDot, thirdDot, fourthDot, keypad,
            backLayout, panelView, actionText, 3
        )
        // The content view is set before any listener is wired, so every view found above is on
        // screen.
        setContentView(rootLayout)

        val bundle = Bundle().apply {
            putString("value", "onCreate")
        }
        // The safe call skips this line when firebaseAnalytics is null.
        MyApplication.firebaseAnalytics?.a(bundle, "NotesLockActivity")

        // Bind included keypad layout
        includeBinding = ItemRowBinding.bind(
            (binding.includeNotesActivity as ItemRowBinding).root as RelativeLayout
        )

        val sharedPreferences = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        val appTheme = sharedPreferences.getString("theme_color", "#F9BE2B")!!
        Color.parseColor(appTheme)
        isUpdate = intent.getBooleanExtra("isUpdate", false)
        isUnlock = intent.getBooleanExtra("isUnlock", false)
        if (isUpdate) {
            val notesList = intent.getStringExtra("notesList")
            notes = Gson().fromJson(notesList, MyNotes::class.java)
        }
        // Read once here, so a password changed while this screen is open is not seen until it is
        // recreated.
        password = sharedPreferences.getString("myPassword", null).toString()

        // Keypad click listeners
        (includeBinding.titleView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this, 0))
        (includeBinding.subtitleView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,7))
        (includeBinding.dateView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,8))
        (includeBinding.timeView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,9))
        (includeBinding.countView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,10))
        (includeBinding.labelView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,11))
        (includeBinding.statusView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,12))
        (includeBinding.detailView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,1))
        (includeBinding.actionView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,2))
        (includeBinding.footerView as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,3))
        (includeBinding.iconView as ImageView).setOnClickListener(NotesLockKeypadListener(this,4))

        (binding.backLayout as RelativeLayout).setOnClickListener(NotesLockKeypadListener(this,5))

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            S_2(
                this,
                11
            )
        )
        (binding.actionText as AppCompatTextView).setOnClickListener(NotesLockKeypadListener(this,6))
    }

    /**
     * Append numeric digit to the passcode and check it once four digits are entered
     */
    fun appendDigit(digit: String) {

        // Append digit if passcode is less than 4 digits
        if (passcodeInput.length < 4) {
            passcodeInput.append(digit)
            updatePasscodeDots()
        }

        // Notes Unlock if passcode is correct
        if (passcodeInput.length == 4) {
            if (password == passcodeInput.toString()) {
                // The note is serialized back to JSON so the next screen gets it through the same
                // notesList extra that onCreate reads.
                var notesList = Gson().toJson(notes)
                if (isUnlock) {
                    viewModel.updateNote(notes!!)
                    finish()
                } else {
                    // Only CHECKLIST notes go to CheckListActivity; every other type opens in
                    // CreateNotesActivity, and both get isUpdate true.
                    if (notes!!.type == NoteType.CHECKLIST) {
                        val intent = Intent(this, CheckListActivity::class.java)
                        intent.putExtra("notesList", notesList)
                        intent.putExtra("isUpdate", true)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, CreateNotesActivity::class.java)
                        intent.putExtra("notesList", notesList)
                        intent.putExtra("isUpdate", true)
                        startActivity(intent)
                    }
                    // Finishing after startActivity keeps the lock screen out of the back stack.
                    finish()
                }
            } else {
                // Clear input and update dots
                passcodeInput.clear()
                updatePasscodeDots()

                // Showing Toast message if wrong password is entered
                val message = getString(R.string.wrong_password)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Update the passcode dots dynamically
     */
    fun updatePasscodeDots() {
        // Example: at length 2 the first two dots get limitedDotCurrent and the last two get
        // limitedDotReq.
        val currentLength = passcodeInput.length
        val limitedDotReq = 2131230944
        val limitedDotCurrent = 2131230945
        (binding.firstDot as AppCompatImageView).setImageResource(
            if (currentLength >= 1) limitedDotCurrent
            else limitedDotReq
        )
        (binding.secondDot as AppCompatImageView).setImageResource(
            if (currentLength >= 2) limitedDotCurrent
            else limitedDotReq
        )
        (binding.thirdDot as AppCompatImageView).setImageResource(
            if (currentLength >= 3) limitedDotCurrent
            else limitedDotReq
        )
        (binding.fourthDot as AppCompatImageView).setImageResource(
            if (currentLength >= 4) limitedDotCurrent
            else limitedDotReq
        )
    }

}
