/*
 * Runs a four-digit PIN screen that sets, changes or checks the app lock password. onCreate looks
 * up every required view, builds AppLockBinding, applies the saved theme color and picks which
 * panels to show from the changePass extra and the saved isAppPassword and myAppPassword
 * preferences. Keypad views and the back area get AppLockKeyListener objects built from this
 * activity and a numeric code. appendDigit collects digits in pinInput, redraws the four dots
 * through updatePinIndicators and, once four digits are in, moves from the first entry to the
 * confirming one. binding must be assigned in onCreate before appendDigit or updatePinIndicators
 * run.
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
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.S_2
import d3.SwitchCheckListener
import app.listeners.AppLockKeyListener
import app.binding.AppLockBinding
import app.binding.ItemRowBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.support.ConcurrencyUtils

class AppLockActivity : BaseActivity() {


    /**
     * Parsed from the theme_color preference in onCreate; it tints the lock icon and the checked
     * state of the password switch.
     */
    private var themeColor = 0

    /**
     * Set from the changePass extra. When true, a confirmed PIN is saved to preferences instead of
     * opening MainSecurityActivity.
     */
    private var isChangingPassword = false

    lateinit var binding: AppLockBinding

    companion object {

        const val INITIAL_STATE = 0
    }
    /**
     * A second binding over the same keypad root as binding.keypad; its child views receive the
     * key click listeners.
     */
    private lateinit var includeBinding: ItemRowBinding


    /**
     * Digits typed so far. appendDigit keeps it at four or fewer, and updatePinIndicators reads
     * its length to fill the dots.
     */
    val pinInput = StringBuilder()
    /**
     * True until the first four-digit entry is taken; after that, every full entry is treated as a
     * confirming one.
     */
    private var isSettingPassword = true
    /**
     * Holds the first four-digit entry made on this screen. The second entry is compared against
     * it in both the change path and the unlock path.
     */
    private var storedPassword = ""

    /**
     * A digit is added only while fewer than four are held, so a fifth tap is dropped. The length
     * check below still runs after every call.
     */
    fun appendDigit(digit: String) {
        if (pinInput.length < 4) { // limit 4 digits
            pinInput.append(digit)
            updatePinIndicators()
        }


        // Reaching four digits ends an entry. For example, with pinInput holding 123 and digit 4,
        // the first entry becomes storedPassword and the dots reset; any later entry is compared
        // against it.
        if (pinInput.length == 4) {

            if (isSettingPassword) {
                // First entry → remember it for confirmation
                storedPassword = pinInput.toString()
                // Clearing before the redraw empties all four dots for the confirming entry.
                pinInput.clear()
                updatePinIndicators()
                binding.titleText.text= getString(R.string.enter_password)
                binding.subtitleText.text=getString(R.string.re_enter_to_confirm_your_password)
                Toast.makeText(this, getString(R.string.password_set_successfully), Toast.LENGTH_SHORT).show()
                // From here on, every full entry goes to the comparison branch below.
                isSettingPassword = false
            } else {

                if (isChangingPassword) {

                    // Confirmation matches → save the new password
                    if (storedPassword == pinInput.toString()) {
                        // The PIN and the isAppPassword flag go to the MyNotesAppCostumePreference
                        // file through two separate editors; apply writes each one in the
                        // background.
                        val editor = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).edit()
                        editor.putString("myAppPassword", storedPassword)
                        editor.apply()
                        val editor2 = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).edit()
                        editor2.putBoolean("isAppPassword", true)
                        editor2.apply()
                        Toast.makeText(this, getString(R.string.password_changed_successfully), Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        // On a mismatch only the typed digits are cleared. storedPassword is kept,
                        // so the user can retry the confirmation.
                        pinInput.clear()
                        updatePinIndicators()

                        Toast.makeText(this, getString(R.string.wrong_password), Toast.LENGTH_SHORT).show()
                        binding.titleText.text= getString(R.string.enter_password)
                    }

                } else {
                    // If entered password is correct → allow entry
                    if (storedPassword == pinInput.toString()) {
                        // A matching entry opens MainSecurityActivity with the entered PIN as the
                        // password extra, and this screen is then closed.
                        val intent = Intent(this, MainSecurityActivity::class.java)
                        intent.putExtra("password", pinInput.toString())
                        startActivity(intent)
                        finish()
                    } else {
                        pinInput.clear()
                        updatePinIndicators()

                        Toast.makeText(this, getString(R.string.wrong_password), Toast.LENGTH_SHORT).show()
                        binding.titleText.text= getString(R.string.enter_password)
                    }
                }
            }
        }
    }


    /**
     * Dot N is filled when at least N digits are held. With count 2, dot1 and dot2 show
     * fill_password_dot, while dot3 and dot4 show blank_password_dot.
     */
    fun updatePinIndicators() {
        val count = pinInput.length
        binding.dot1.setImageResource(
            if (count >= 1) R.drawable.fill_password_dot else R.drawable.blank_password_dot
        )
        binding.dot2.setImageResource(
            if (count >= 2) R.drawable.fill_password_dot else R.drawable.blank_password_dot
        )
        binding.dot3.setImageResource(
            if (count >= 3) R.drawable.fill_password_dot else R.drawable.blank_password_dot
        )
        binding.dot4.setImageResource(
            if (count >= 4) R.drawable.fill_password_dot else R.drawable.blank_password_dot
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        // Inflated without a parent so the root can be handed to setContentView afterwards.
        val rootBinding1 = inflater.inflate(R.layout.app_lock, null,false)
        // Look up each required view; missingId names the one that failed
        var missingId = R.id.dot1
        val rootLayout = run {
            val dot1 = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.dot1) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.dot2
            val dot2 = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.dot2) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.dot3
            val dot3 = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.dot3) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.dot4
            val dot4 = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.dot4) as AppCompatImageView?
                ?: return@run null
            // dotsLayout, headerImage, headerLayout and toolbarLayout are only checked for
            // presence; they are not passed to AppLockBinding.
            missingId = R.id.dotsLayout
            ConcurrencyUtils.findChildViewById(rootBinding1, R.id.dotsLayout) as LinearLayout?
                ?: return@run null
            missingId = R.id.keypad
            val keypadView = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.keypad)
                ?: return@run null
            // The keypad view is wrapped in its own ItemRowBinding before it goes into
            // AppLockBinding.
            val keypad = ItemRowBinding.bind(keypadView)
            missingId = R.id.headerImage
            ConcurrencyUtils.findChildViewById(rootBinding1, R.id.headerImage) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.lockIcon
            val lockIcon = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.lockIcon) as AppCompatImageView?
                ?: return@run null
            missingId = R.id.backLayout
            val backLayout = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.backLayout) as RelativeLayout?
                ?: return@run null
            missingId = R.id.passwordContainer
            val passwordContainer = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.passwordContainer) as ConstraintLayout?
                ?: return@run null
            missingId = R.id.headerSpace
            val headerSpace = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.headerSpace)
                ?: return@run null
            missingId = R.id.headerLayout
            ConcurrencyUtils.findChildViewById(rootBinding1, R.id.headerLayout) as RelativeLayout?
                ?: return@run null
            missingId = R.id.toolbarLayout
            ConcurrencyUtils.findChildViewById(rootBinding1, R.id.toolbarLayout) as RelativeLayout?
                ?: return@run null
            missingId = R.id.separatorView
            val separatorView = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.separatorView)
                ?: return@run null
            // The cast assumes the layout root is a RelativeLayout; any other root type throws
            // ClassCastException here.
            val rootLayout = rootBinding1 as RelativeLayout
            missingId = R.id.passwordSwitch
            val passwordSwitch = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.passwordSwitch) as Switch?
                ?: return@run null
            missingId = R.id.setPasswordLayout
            val setPasswordLayout = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.setPasswordLayout) as RelativeLayout?
                ?: return@run null
            missingId = R.id.changePasswordText
            val changePasswordText = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.changePasswordText) as AppCompatTextView?
                ?: return@run null
            missingId = R.id.titleText
            val titleText = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.titleText) as AppCompatTextView?
                ?: return@run null
            missingId = R.id.subtitleText
            val subtitleText = ConcurrencyUtils.findChildViewById(rootBinding1, R.id.subtitleText) as AppCompatTextView?
                ?: return@run null
            // binding is assigned only when every lookup has succeeded, and it must exist before
            // the dots or text views are touched.
            binding = AppLockBinding(
                rootLayout, dot1, dot2, dot3, dot4, keypad, lockIcon, backLayout,
                passwordContainer, headerSpace, separatorView, passwordSwitch,
                setPasswordLayout, changePasswordText, titleText, subtitleText
            )
            rootLayout
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootBinding1.resources.getResourceName(missingId)
        )


        setContentView(rootLayout)
        val bundle1 = Bundle().apply {
            putString("value", "onCreate")
        }
        // The analytics bundle is passed on only when MyApplication.firebaseAnalytics has been
        // set.
        if (MyApplication.firebaseAnalytics != null) {
            MyApplication.firebaseAnalytics!!.a(bundle1, "AppLockActivity")
        }
        includeBinding = ItemRowBinding.bind(binding.keypad.root as RelativeLayout)

        // Defaults to #F9BE2B when no theme_color is stored. Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        themeColor = Color.parseColor(
            getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
                .getString("theme_color", "#F9BE2B")
        )
        // Set click listeners
        (includeBinding.titleView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 5))
        (includeBinding.subtitleView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 8))
        (includeBinding.dateView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 9))
        (includeBinding.timeView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 10))
        (includeBinding.countView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 11))
        (includeBinding.labelView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 12))
        (includeBinding.statusView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 0))
        (includeBinding.detailView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 1))
        (includeBinding.actionView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 2))
        (includeBinding.footerView as AppCompatTextView).setOnClickListener(AppLockKeyListener(this, 3))
        (includeBinding.iconView as ImageView).setOnClickListener(AppLockKeyListener(this, 6))

        // Each AppLockKeyListener gets this activity and a code, and the listener decides what
        // that code does. Here backLayout uses 7, changePasswordText uses 4, and the keypad views
        // use the remaining codes.
        binding.backLayout.setOnClickListener(AppLockKeyListener(this, 7))
        // S_2(this, 1) is registered with this activity as lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            S_2(this,1)
        )

        val stateList = ColorStateList.valueOf(themeColor)
        binding.lockIcon.setImageTintList(stateList)



        intent.getBooleanExtra("isFromMain", false)
        // changePass chooses between the change-password layout and the settings layout below; a
        // missing extra counts as false.
        isChangingPassword = intent.getBooleanExtra("changePass", false)
        intent.getBooleanExtra("isFromBackground", false)
        // In change mode, passwordContainer goes INVISIBLE, which keeps its space in the layout,
        // while setPasswordLayout is shown and changePasswordText is removed.
        if (isChangingPassword){
            binding.passwordContainer.visibility = View.INVISIBLE
            binding.setPasswordLayout.visibility = View.VISIBLE
            binding.changePasswordText.visibility = View.GONE
        } else  {
            // When the lock is already on, the switch starts checked and setPasswordLayout is
            // hidden.
            if (getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getBoolean("isAppPassword", false)) {
                binding.setPasswordLayout.visibility = View.GONE
                binding.passwordSwitch.isChecked = true
                binding.passwordContainer.visibility = View.VISIBLE

            } else {

                // With the lock off, the stored PIN decides the layout. An empty myAppPassword
                // shows setPasswordLayout and hides passwordContainer, a non-empty one does the
                // reverse, and the switch starts unchecked either way.
                if (getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("myAppPassword", "")!!.isEmpty()) {
                    binding.setPasswordLayout.visibility = View.VISIBLE
                    binding.passwordSwitch.isChecked = false
                    binding.passwordContainer.visibility = View.INVISIBLE
                    binding.changePasswordText.visibility = View.GONE
                } else {
                    binding.setPasswordLayout.visibility = View.GONE
                    binding.passwordSwitch.isChecked = false
                    binding.passwordContainer.visibility = View.VISIBLE
                    binding.changePasswordText.visibility = View.GONE
                }

            }
        }
        // The listener is attached only after the isChecked calls above, so those initial settings
        // do not trigger SwitchCheckListener.
        binding.passwordSwitch.setOnCheckedChangeListener(SwitchCheckListener(this,1))
        binding.changePasswordText.setOnClickListener(AppLockKeyListener(this,4))
        // The checked state maps to themeColor, and the unchecked state, written as the negated
        // attribute, maps to Color.GRAY. The first matching entry wins.
        val darkModeStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ), intArrayOf(
                themeColor,
                Color.GRAY
            )
        )
        // Thumb and track share one list, so both parts of the switch follow the theme color when
        // on and turn gray when off.
        binding.passwordSwitch.thumbTintList = darkModeStateList
        binding.passwordSwitch.trackTintList = darkModeStateList



    }

}
