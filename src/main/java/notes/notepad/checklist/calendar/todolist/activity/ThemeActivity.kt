package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.LanguageThemeAdapter
import app.ads.AdsHelper
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.BackgroundItemBinding
import app.checklist.html.AppDefaults
import app.dispatch.CallbackBridge
import app.listeners.ThemeClickListener
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.support.ConcurrencyUtils as ViewFinder

/**
 * Theme picker: lists AppDefaults.themeColors and tints the apply button with the saved
 * "theme_color".
 */
class ThemeActivity : BaseActivity() {
    lateinit var binding: BackgroundItemBinding
    var themeColor: String? = ""
    lateinit var themeAdapter: LanguageThemeAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558456, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun findRequiredView(id: Int): View {
            val child: View? = ViewFinder.findChildViewById(view, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        val adContainer = findRequiredView(2131361910) as FrameLayout
        val backButton = findRequiredView(2131362250) as AppCompatImageView
        val divider = findRequiredView(2131362391)
        // Only required to be present
        findRequiredView(2131362437)
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        val root = view as RelativeLayout
        val recyclerView = findRequiredView(2131362760) as RecyclerView
        val applyButton = findRequiredView(2131362970) as AppCompatTextView
        // The binding must be built before setContentView and before any listener is set, because
        // they all reach the views through it.
        binding = BackgroundItemBinding(root, adContainer, backButton, divider, recyclerView, applyButton, 7)
        setContentView(root)

        // Log screen view for analytics
        val analyticsBundle = Bundle().apply {
            putString("value", "onCreate")
        }
        // When firebaseAnalytics is null, the safe call skips logging and the screen still opens.
        MyApplication.firebaseAnalytics?.a(analyticsBundle, "ThemeActivity")


        // Set up apply button click listener
        binding.applyButton.setOnClickListener(
            ThemeClickListener(this@ThemeActivity, INITIAL_VALUE)
        )

        // Set up RecyclerView with layout manager and theme adapter
        themeAdapter = LanguageThemeAdapter(this, AppDefaults.themeColors)
        // A LinearLayoutManager with no orientation argument lays the colours out vertically.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = themeAdapter


        // Set item click action from adapter
        themeAdapter.onItemClickAction = CallbackBridge(this, 21)

        // Set up back button click listener
        binding.backButton.setOnClickListener(
            ThemeClickListener(this@ThemeActivity, 1)
        )

        // Retrieve saved theme color from SharedPreferences
        themeColor = getSharedPreferences("MyNotesAppCostumePreference", 0).getString(
            "theme_color", "#F9BE2B"
        )


        // Apply the color to UI elements
        val color = Color.parseColor(
            getSharedPreferences("MyNotesAppCostumePreference", 0).getString("theme_color", "#F9BE2B")
        )
        // Color.parseColor throws IllegalArgumentException on a stored value that is not a colour.
        // "#F9BE2B" is used only when the key is absent.
        binding.applyButton.backgroundTintList = ColorStateList.valueOf(color)
        binding.applyButton.isSelected = true
        AdsHelper.loadBannerAd(this@ThemeActivity,binding.adContainer)
    }

    companion object {
        // Action index passed to the apply button listener
        const val INITIAL_VALUE = 0
    }
}
