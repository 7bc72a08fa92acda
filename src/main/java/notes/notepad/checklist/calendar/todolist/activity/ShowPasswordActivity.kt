/*
 * Presents a four-digit PIN screen and checks the entered code against the password stored in
 * shared preferences. onCreate inflates the layout, builds the bindings and gives each keypad view
 * and the action text a PasswordKeypadListener with its own integer argument. enterDigit grows
 * enteredPin and redraws the four dot images through updateDots. The stored password is read again
 * in onResume, so each check uses the value current when the screen last came to the front. On a
 * match the screen either relaunches MainActivity or just finishes, depending on isFromMain, and
 * onDestroy clears the shared passwordShown flag.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.S_2
import bindings.AudioBinding
import app.checklist.html.PasswordLockCallbacks
import app.binding.ItemRowBinding
import app.listeners.PasswordKeypadListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.support.ConcurrencyUtils

class ShowPasswordActivity : BaseActivity() {

    lateinit var binding: AudioBinding
    var themeColor = 0
    lateinit var includeBinding: ItemRowBinding
    /**
     * Read from the launching intent in onCreate, and decides whether a correct PIN opens
     * MainActivity or only closes this screen.
     */
    var isFromMain = false

    /**
     * Holds the digits typed so far. enterDigit keeps its length at four or below and clears it
     * after a wrong attempt.
     */
    val enteredPin = StringBuilder()
    /**
     * Filled in onResume from the myAppPassword preference key, and compared in full once four
     * digits are entered.
     */
    var savedPassword = ""

    fun updateDots() {
        val dots = arrayOf(
            binding.firstDot as AppCompatImageView,
            binding.secondDot as AppCompatImageView,
            binding.thirdDot as AppCompatImageView,
            binding.fourthDot as AppCompatImageView
        )
        for (i in dots.indices) {
            // Dot i is filled while more than i digits are entered. With two digits, dots 0 and 1
            // are filled and dots 2 and 3 are empty.
            dots[i].setImageResource(if (enteredPin.length > i) R.drawable.pin_code_view_filled else R.drawable.pin_code_view)
        }
    }

    fun enterDigit(digit: String) {
        // Taps after the fourth digit are ignored instead of appended.
        if (enteredPin.length < 4) {
            enteredPin.append(digit)
            updateDots()
        }
        // The check runs as soon as the fourth digit lands, so no separate confirm step is needed.
        if (enteredPin.length == 4) {
            if (savedPassword == enteredPin.toString()) {
                if (isFromMain){
                    val intent = Intent(this, MainActivity::class.java).apply {
                        // Marks the new MainActivity launch with the isFromMain extra.
                        putExtra("isFromMain", true)
                    }
                    startActivity(intent)
                    // finish removes the lock screen after MainActivity has been started, so back
                    // does not return to it.
                    finish()
                }else{
                    finish()
                }

            } else {
                // A wrong PIN empties the entry and resets all dots, so the user starts again from
                // no digits.
                enteredPin.clear()
                updateDots()
                val msg = getString(R.string.pin_incorrect_message)
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. Each required child is then looked up, so a missing one fails
        // at once with its resource name instead of later with a bare null.
        val root = layoutInflater.inflate(2131558452, null, false)
        // Every required child of the layout must be present, otherwise inflation fails
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val firstDot = ConcurrencyUtils.findChildViewById<AppCompatImageView>(root, 2131362067) ?: missingView(2131362067)
        val secondDot = ConcurrencyUtils.findChildViewById<AppCompatImageView>(root, 2131362068) ?: missingView(2131362068)
        val thirdDot = ConcurrencyUtils.findChildViewById<AppCompatImageView>(root, 2131362069) ?: missingView(2131362069)
        val fourthDot = ConcurrencyUtils.findChildViewById<AppCompatImageView>(root, 2131362070) ?: missingView(2131362070)
        ConcurrencyUtils.findChildViewById<LinearLayout>(root, 2131362071) ?: missingView(2131362071)
        val keypadView = ConcurrencyUtils.findChildViewById<View>(root, 2131362213) ?: missingView(2131362213)
        val keypad = ItemRowBinding.bind(keypadView)
        val themedIcon = ConcurrencyUtils.findChildViewById<ImageView>(root, 2131362346) ?: missingView(2131362346)
        ConcurrencyUtils.findChildViewById<RelativeLayout>(root, 2131362394) ?: missingView(2131362394)
        // The root itself is the RelativeLayout that is handed to the binding and to
        // setContentView.
        val rootLayout = root as RelativeLayout
        ConcurrencyUtils.findChildViewById<RelativeLayout>(root, 2131362698) ?: missingView(2131362698)
        val actionText = ConcurrencyUtils.findChildViewById<AppCompatTextView>(root, 2131362975) ?: missingView(2131362975)
        ConcurrencyUtils.findChildViewById<AppCompatTextView>(root, 2131363000) ?: missingView(2131363000)
        binding = AudioBinding(rootLayout, firstDot, secondDot, thirdDot, fourthDot, keypad, themedIcon, actionText, 1)
        setContentView(rootLayout)
        // A second binding over the keypad's root gives direct access to the individual keypad
        // views that are wired below.
        includeBinding = ItemRowBinding.bind((binding.keypadLayout as ItemRowBinding).root as RelativeLayout)
        val bundle = Bundle().apply {
            putString("value", "onCreate")
        }
        // Logs an onCreate event when analytics has been set up. A null instance skips logging.
        MyApplication.firebaseAnalytics?.logEvent("ShowPasswordActivity", bundle)

        val preferences = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        // Falls back to #F9BE2B when no theme color is saved. The parsed int tints themedIcon at
        // the end of onCreate.
        themeColor = Color.parseColor(preferences.getString("theme_color", "#F9BE2B"))
        (includeBinding.titleView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,3))
        (includeBinding.subtitleView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,5))
        (includeBinding.dateView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,6))
        (includeBinding.timeView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,7))
        (includeBinding.countView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,8))
        (includeBinding.labelView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,9))
        (includeBinding.statusView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,10))
        (includeBinding.detailView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,11))
        (includeBinding.actionView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,1))
        (includeBinding.footerView as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,2))
        (includeBinding.iconView as ImageView).setOnClickListener(PasswordKeypadListener(this,4))

        // Registers a custom back handler that is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, S_2(this,18))
        isFromMain = intent.getBooleanExtra("isFromMain",false)

        (binding.actionText as AppCompatTextView).setOnClickListener(PasswordKeypadListener(this,0))

        val applyColors = ColorStateList.valueOf(themeColor)
        (binding.themedIcon as ImageView).imageTintList = applyColors
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flag whenever this screen is destroyed, whether after a correct PIN or
        // otherwise.
        PasswordLockCallbacks.passwordShown = false
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a password changed while the screen was in the background
        // is the one checked. The !! relies on getString returning the non-null default when the
        // key is missing.
        savedPassword = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("myAppPassword", "")!!
    }

    companion object{
        const val initialValue = 0
    }
}
