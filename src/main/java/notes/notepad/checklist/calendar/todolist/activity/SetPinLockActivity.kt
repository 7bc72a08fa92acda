/*
 * Runs a four-digit PIN screen that sets, confirms or changes a password kept in shared
 * preferences. onCreate checks and binds the layout, reads the stored password and intent extras,
 * and attaches PinPadClickListener instances to the pad views. appendDigit builds up enteredPin
 * and decides what each completed four-digit entry means, and updateDots shows its length on four
 * dot images. When a password exists and "forgetPass" is not set, the stored PIN must be
 * re-entered first; a new PIN is then entered twice and, once both entries match, is saved or
 * handed to SecurityQuestionActivity. All progress lives in the activity's fields between presses.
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
import app.dispatch.SetPinLockBinding
import app.listeners.PinPadClickListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.binding.ItemRowBinding
import util.ViewUtils

class SetPinLockActivity : BaseActivity() {
    lateinit var binding: SetPinLockBinding
    lateinit var includeBinding: ItemRowBinding
    /**
     * True while the stored password must be re-entered before a new one is accepted; set in
     * onCreate and cleared only after a match.
     */
    var verifyingOldPin = false
    val enteredPin = StringBuilder()
    /**
     * Stays true until the first of the two new-PIN entries has been captured into firstPin.
     */
    var isFirstEntry = true
    var firstPin = ""
    /**
     * Read once in onCreate; null when no password is saved.
     */
    var savedPassword: String? = null
    /**
     * Taken from the "changePass" extra; when true, a confirmed PIN is saved directly and the
     * security question is not consulted.
     */
    var changingPassword = false
    var themeColor = 0

    /**
     * The first guard ignores digits past the fourth, and the length check below runs in the same
     * call, so each completed entry is handled at once. Example: with isFirstEntry true, pressing
     * 1,2,3,4 stores "1234" in firstPin and clears; pressing 1,2,3,4 again matches and finishes
     * the flow.
     */
    fun appendDigit(digit: String) {
        if (enteredPin.length < 4) {
            enteredPin.append(digit)
            updateDots()
        }

        if (enteredPin.length == 4) {
            if (verifyingOldPin) {
                // On a match the old-PIN step ends, and the next four digits start the new-PIN
                // flow with isFirstEntry still true.
                if (savedPassword == enteredPin.toString()) {
                    verifyingOldPin = false
                    enteredPin.clear()
                    updateDots()
                    (binding.titleText as AppCompatTextView).text = resources.getString(R.string.set_new_password_text)
                    (binding.subtitleText as AppCompatTextView).text = getString(R.string.set_back_up_password_details)
                } else {
                    // A wrong old PIN wipes the entry and keeps verification mode on, so the user
                    // simply tries again.
                    enteredPin.clear()
                    updateDots()
                    Toast.makeText(this, getString(R.string.password_does_not_match_try_again), Toast.LENGTH_SHORT).show()
                }
            } else if (enteredPin.length == 4) {
                // The first pass of the new PIN is kept in firstPin, and the screen asks for the
                // same digits again.
                if (isFirstEntry) {
                    firstPin = enteredPin.toString()
                    enteredPin.clear()
                    updateDots()
                    (binding.titleText as AppCompatTextView).text = resources.getString(R.string.set_password_text)
                    (binding.subtitleText as AppCompatTextView).text = getString(R.string.set_back_up_password_details)
                    Toast.makeText(this, getString(R.string.enter_password_to_secure_backup_data), Toast.LENGTH_SHORT).show()
                    isFirstEntry = false
                } else if (firstPin == enteredPin.toString()) {
                    // In change mode the confirmed PIN overwrites "myPassword" at once and the
                    // screen closes.
                    if (changingPassword) {
                        Toast.makeText(this, getString(R.string.password_change_successfully), Toast.LENGTH_SHORT).show()
                        val newPassword = enteredPin.toString()
                        getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).edit().putString("myPassword", newPassword).apply()
                        finish()
                    } else {
                        // Outside change mode, a missing or empty question or answer sends the
                        // user on to SecurityQuestionActivity with the new PIN in the "password"
                        // extra and "change" false; the PIN is not written to preferences on that
                        // path.
                        val savedQuestion = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("myQuestion", null)
                        val savedAnswer = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("myAnswer", null)
                        if (savedQuestion.isNullOrEmpty() || savedAnswer.isNullOrEmpty()) {
                            val intent = Intent(this, SecurityQuestionActivity::class.java)
                            intent.putExtra("change", false)
                            intent.putExtra("password", enteredPin.toString())
                            startActivity(intent)
                            finish()
                        } else {
                            // A question and answer already exist, so the confirmed PIN is stored
                            // straight away.
                            Toast.makeText(this, getString(R.string.password_change_successfully), Toast.LENGTH_SHORT).show()
                            val newPassword = enteredPin.toString()
                            getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).edit().putString("myPassword", newPassword).apply()
                            finish()
                        }
                    }
                } else {
                    // A confirmation mismatch clears only the current entry; firstPin and
                    // isFirstEntry are kept, so the user retries the confirmation instead of
                    // starting over.
                    enteredPin.clear()
                    updateDots()
                    Toast.makeText(this, getString(R.string.password_does_not_match_try_again), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Fills one dot per entered digit, e.g. length 2 fills dots 1 and 2 and leaves 3 and 4
     * unfilled; it must run after every append or clear, or the dots fall out of step with
     * enteredPin.
     */
    fun updateDots() {
        val inactiveColor = R.drawable.dot_unfilled
        val len = enteredPin.length
        (binding.dot1 as AppCompatImageView).setImageResource(if (len >= 1) R.drawable.dot_filled else inactiveColor)
        (binding.dot2 as AppCompatImageView).setImageResource(if (len >= 2) R.drawable.dot_filled else inactiveColor)
        (binding.dot3 as AppCompatImageView).setImageResource(if (len >= 3) R.drawable.dot_filled else inactiveColor)
        (binding.dot4 as AppCompatImageView).setImageResource(if (len >= 4) R.drawable.dot_filled else inactiveColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, because the root view itself becomes the content view below.
        val view = layoutInflater.inflate(2131558450, null, false)

        // Every required child view must be present; a missing one is reported by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup goes through missingView, so an absent child stops onCreate with a
        // NullPointerException; some children are only checked for presence and are not kept.
        if (ViewUtils.findChildViewById<RelativeLayout>(view, 2131361914) == null) missingView(2131361914)
        val dot1 = ViewUtils.findChildViewById<AppCompatImageView>(view, 2131362067) ?: missingView(2131362067)
        val dot2 = ViewUtils.findChildViewById<AppCompatImageView>(view, 2131362068) ?: missingView(2131362068)
        val dot3 = ViewUtils.findChildViewById<AppCompatImageView>(view, 2131362069) ?: missingView(2131362069)
        val dot4 = ViewUtils.findChildViewById<AppCompatImageView>(view, 2131362070) ?: missingView(2131362070)
        if (ViewUtils.findChildViewById<LinearLayout>(view, 2131362071) == null) missingView(2131362071)
        val includeView = ViewUtils.findChildViewById<View>(view, 2131362213) ?: missingView(2131362213)
        // The included row gets its own binding, whose text and image views later receive the pad
        // listeners.
        val includeRow = ItemRowBinding.bind(includeView)
        val lockIcon = ViewUtils.findChildViewById<AppCompatImageView>(view, 2131362347) ?: missingView(2131362347)
        val actionLayout = ViewUtils.findChildViewById<RelativeLayout>(view, 2131362362) ?: missingView(2131362362)
        if (ViewUtils.findChildViewById<RelativeLayout>(view, 2131362394) == null) missingView(2131362394)
        if (ViewUtils.findChildViewById<RelativeLayout>(view, 2131362437) == null) missingView(2131362437)
        val dividerView = ViewUtils.findChildViewById<View>(view, 2131362440) ?: missingView(2131362440)
        val rootLayout = view as RelativeLayout
        val titleText = ViewUtils.findChildViewById<AppCompatTextView>(view, 2131363000) ?: missingView(2131363000)
        val subtitleText = ViewUtils.findChildViewById<AppCompatTextView>(view, 2131363021) ?: missingView(2131363021)

        // The binding is filled in field by field from the views found above, and must be assigned
        // before any code reads binding.
        val pinLockBinding = SetPinLockBinding()
        pinLockBinding.root = rootLayout
        pinLockBinding.dot1 = dot1
        pinLockBinding.dot2 = dot2
        pinLockBinding.dot3 = dot3
        pinLockBinding.dot4 = dot4
        pinLockBinding.includeRow = includeRow
        pinLockBinding.lockIcon = lockIcon
        pinLockBinding.actionLayout = actionLayout
        pinLockBinding.dividerView = dividerView
        pinLockBinding.titleText = titleText
        pinLockBinding.subtitleText = subtitleText
        binding = pinLockBinding
        setContentView(rootLayout)

        val bundle = Bundle().apply { putString("value", "onCreate") }
        MyApplication.firebaseAnalytics?.a(bundle, "SetPinLockActivity")
        includeBinding = ItemRowBinding.bind((binding.includeRow as ItemRowBinding).root as RelativeLayout)
        // The given default is used when no theme is stored; Color.parseColor throws
        // IllegalArgumentException if the stored string is malformed.
        themeColor = Color.parseColor(getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("theme_color", "#F9BE2B"))

        // Kept in a field so appendDigit can compare old-PIN entries without reading preferences
        // again.
        savedPassword = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("myPassword", null)
        changingPassword = intent.getBooleanExtra("changePass", false)

        // With "forgetPass" true the old-PIN check is skipped, so the user goes straight to
        // entering a new PIN twice.
        if(!intent.getBooleanExtra("forgetPass", false)) {
            val existingPassword = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString("myPassword", null)
            if (!existingPassword.isNullOrEmpty()) {
                // Turns on old-PIN verification and swaps the title texts; otherwise the layout's
                // own titles stay for a first-time setup.
                verifyingOldPin = true
                (binding.titleText as AppCompatTextView).text = resources.getString(R.string.enter_old_password)
                (binding.subtitleText as AppCompatTextView).text = getString(R.string.enter_old_password_details)
            }
        }

        (includeBinding.titleView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 0))
        (includeBinding.subtitleView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 5))
        (includeBinding.dateView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 6))
        (includeBinding.timeView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 7))
        (includeBinding.countView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 8))
        (includeBinding.labelView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 9))
        (includeBinding.statusView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 10))
        (includeBinding.detailView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 11))
        (includeBinding.actionView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 1))
        (includeBinding.footerView as AppCompatTextView).setOnClickListener(PinPadClickListener(this, 2))
        (includeBinding.iconView as ImageView).setOnClickListener(PinPadClickListener(this, 3))
        (binding.actionLayout as RelativeLayout).setOnClickListener(PinPadClickListener(this, 4))

        // Registered with this activity as lifecycle owner, so the callback is dropped
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, S_2(this, 16))

        // The theme color read above tints the lock icon, so the screen follows the stored theme.
        val tint = ColorStateList.valueOf(themeColor)
        (binding.lockIcon as AppCompatImageView).imageTintList = tint
    }
}
