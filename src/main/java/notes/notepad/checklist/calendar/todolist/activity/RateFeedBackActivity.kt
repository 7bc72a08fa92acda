/*
 * Builds a feedback form with a text field, a wrapping row of category chips, a back area and a
 * submit button. onCreate inflates the layout and checks that it holds every expected view. It
 * then creates one styled TextView chip per entry in categories and places them in the flexbox.
 * Last, it reads the theme colour, tints the submit button with a faint version of it, and wires
 * FeedbackClickListener instances (tag 0 for back, 1 for submit) and a FeedbackTextWatcher that
 * receives the same tint.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import backgrounds.BackgroundItemBinding
import com.google.android.flexbox.FlexboxLayout
import com.lannetix.are.activity.a_2
import com.google.android.flexbox.FlexboxLayout.LayoutParams as ChipLayoutParams
import androidx.core.content.res.ResourcesCompat
import app.listeners.FeedbackClickListener
import app.listeners.FeedbackTextWatcher
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.support.ConcurrencyUtils as ViewFinder

class RateFeedBackActivity : BaseActivity() {

    lateinit var binding: BackgroundItemBinding
    /**
     * The order of this list is the order the chips appear in.
     */
    val categories = listOf(
        "Add Note",
        "View note",
        "Edit Note",
        "Checklist",
        "Bugs",
        "Templates",
        "Widgets",
        "Others"
    )

    var themeColor: Int = 0
    /**
     * A set, so each category can appear in it at most once.
     */
    val selectedItems = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(2131558445, null, false)

        // Finds a required child view or fails with the resource name of the missing one
        fun requireView(id: Int): View = ViewFinder.findChildViewById(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

        val feedbackInput = requireView(2131362128) as EditText
        // The discarded lookups still fail early if the layout lacks these views or holds a
        // different type.
        requireView(2131362129) as ImageView
        requireView(2131362130) as TextView
        val categoryLayout = requireView(2131362148) as FlexboxLayout
        val backLayout = requireView(2131362362) as RelativeLayout
        val panelView = requireView(2131362391)
        requireView(2131362437) as RelativeLayout
        val rootLayout = rootView as RelativeLayout
        val submitButton = requireView(2131362997) as AppCompatTextView

        binding = BackgroundItemBinding(
            rootLayout, feedbackInput, categoryLayout, backLayout, panelView, submitButton, 5
        )
        setContentView(rootLayout)

        // Set up chips
        (binding.categoryLayout as FlexboxLayout).apply {
            // Clear existing views
            removeAllViews()

            // Add chips programmatically
            categories.forEach { category ->
                val chip = TextView(this@RateFeedBackActivity).apply {
                    text = category

                    // Styling for the chip
                    setPadding(35, 15, 35, 15)
                    textSize = 14.0f
                    includeFontPadding = false
                    setTextColor(Color.parseColor("#808080"))
                    setBackgroundResource(R.drawable.bg_activity_off)
                    typeface = ResourcesCompat.getFont(context, R.font.poppins_medium)

                    // Click listener for chip selection
                    setOnClickListener(a_2(this@RateFeedBackActivity, category, this, 12))

                    // Layout parameters
                    layoutParams = ChipLayoutParams(
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    ).apply {
                        // The chip keeps its wrap-content size, never grows to fill the row and
                        // may shrink; the flexbox wraps chips onto new lines as the row fills.
                        order = 1
                        flexGrow = 0f
                        flexShrink = 1f
                        alignSelf = -1
                        flexBasisPercent = -1f
                        minWidth = -1
                        minHeight = -1
                        maxWidth = 16777215
                        maxHeight = 16777215
                        // The 16-pixel margin on every side gives 32 pixels between neighbouring
                        // chips.
                        setMargins(16, 16, 16, 16)
                    }
                }
                addView(chip)
            }
        }

        val bundle = Bundle().apply {
            putString("value", "onCreate")
        }
        MyApplication.firebaseAnalytics?.a(bundle, "RateFeedBackActivity")

        val sharedPreferences = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        val appTheme = sharedPreferences.getString("theme_color", "#F9BE2B")!!
        // Kept in a field; the rest of onCreate uses only the tint derived from it.
        this.themeColor = Color.parseColor(appTheme)
        val red = Color.red(themeColor)
        val green = Color.green(themeColor)
        val blue = Color.blue(themeColor)
        // Alpha 30 out of 255 keeps the theme hue but makes it faint; for the default #F9BE2B this
        // gives argb(30, 249, 190, 43).
        val alpha = 30
        val cardColor = Color.argb(alpha, red, green, blue)
        (binding.submitButton as AppCompatTextView).backgroundTintList = ColorStateList.valueOf(cardColor)

        // Click handlers and input watcher
        (binding.backLayout as RelativeLayout).setOnClickListener(FeedbackClickListener(this, 0))
        (binding.feedbackInput as EditText).addTextChangedListener(FeedbackTextWatcher(this,cardColor))
        (binding.submitButton as AppCompatTextView).setOnClickListener(FeedbackClickListener(this,1))
        (binding.submitButton as AppCompatTextView).isSelected = true
    }

}
