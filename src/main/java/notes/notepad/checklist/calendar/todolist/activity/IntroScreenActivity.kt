/*
 * Runs the three-page intro screen. onCreate first makes the window draw edge to edge and hides
 * the system bars, then inflates the layout, checks that every required view is present and wraps
 * the views in a binding. It logs an analytics event, sets the status bar icon style from the
 * default night mode, requests a large native ad into the ad container, and connects the
 * ViewPager2 to its adapter, tab indicator and page-change callback. Clicks on the Lottie view and
 * the next button, and the system back action, go to handlers bound to this activity.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.ads2.AdPosition
import app.ads.AdsHelper
import android.os.Build
import android.os.Bundle
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.S_2
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lannetix.are.window.a_2
import androidx.appcompat.app.AppCompatDelegate as ThemeDelegate
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.listeners.IntroPageChangeListener
import app.listeners.IntroTabListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.notes.ui.ViewClickHandler
import app.notes.ui.ViewTypeAdapter
import app.support.ConcurrencyUtils
import widgets.WidgetSettingsBinding

class IntroScreenActivity : BaseActivity() {
    var isIntroShown = false
    lateinit var binding: WidgetSettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting turned off, the layout extends under the status and navigation bars,
        // and those bars are hidden right after.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The compat controller picks the implementation for the API level.
        val barsController = WindowInsetsControllerCompat(window, window.decorView)
        barsController.isAppearanceLightStatusBars = false
        barsController.hide(WindowInsetsCompat.Type.systemBars())
        val view = layoutInflater.inflate(R.layout.activity_intro_screen, null, false)
        // Throws with the missing view's resource name, so a layout that lacks any of these IDs
        // fails at startup.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ConcurrencyUtils.findChildViewById(view, R.id.bottom_layout) as RelativeLayout?
            ?: missingView(R.id.bottom_layout)
        val lottie = ConcurrencyUtils.findChildViewById(view, R.id.lottie_view) as LottieAnimationView?
            ?: missingView(R.id.lottie_view)
        ConcurrencyUtils.findChildViewById(view, R.id.intro_layout) as RelativeLayout?
            ?: missingView(R.id.intro_layout)
        ConcurrencyUtils.findChildViewById(view, R.id.main_layout) as RelativeLayout?
            ?: missingView(R.id.main_layout)
        val adFrame = ConcurrencyUtils.findChildViewById(view, R.id.native_ad_container) as FrameLayout?
            ?: missingView(R.id.native_ad_container)
        ConcurrencyUtils.findChildViewById(view, R.id.ad_layout) as RelativeLayout?
            ?: missingView(R.id.ad_layout)
        val introText = ConcurrencyUtils.findChildViewById(view, R.id.intro_text) as TextView?
            ?: missingView(R.id.intro_text)
        val swipeAnimation = ConcurrencyUtils.findChildViewById(view, R.id.swipe_animation) as LottieAnimationView?
            ?: missingView(R.id.swipe_animation)
        val indicatorLayout = ConcurrencyUtils.findChildViewById(view, R.id.indicator_layout) as LinearLayout?
            ?: missingView(R.id.indicator_layout)
        val tabs = ConcurrencyUtils.findChildViewById(view, R.id.tab_layout) as TabLayout?
            ?: missingView(R.id.tab_layout)
        val nextText = ConcurrencyUtils.findChildViewById(view, R.id.next_button) as AppCompatTextView?
            ?: missingView(R.id.next_button)
        val headerText = ConcurrencyUtils.findChildViewById(view, R.id.header_text) as AppCompatTextView?
            ?: missingView(R.id.header_text)
        val pager = ConcurrencyUtils.findChildViewById(view, R.id.view_pager) as ViewPager2?
            ?: missingView(R.id.view_pager)
        val rootLayout = view as RelativeLayout
        binding = WidgetSettingsBinding(
            rootLayout, lottie, adFrame, introText, swipeAnimation, indicatorLayout,
            tabs, nextText, headerText, pager, 1
        )
        setContentView(rootLayout)
        val bundle1 = Bundle()
        bundle1.putString("value", "onCreate")
        MyApplication.firebaseAnalytics?.a(bundle1, "IntroScreenActivity")
        // Compares the app-wide default night mode with a constant, and the result picks the
        // status bar appearance below.
        val isDarkModeActive: Boolean = (ThemeDelegate.getDefaultNightMode() == 2)
        // On API 30 and up the window's insets controller is used; the mask argument limits the
        // change to the light-status-bar flag, which is cleared when isDarkModeActive is true and
        // set otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
               it.setSystemBarsAppearance(if(isDarkModeActive) 0 else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
            }
        } else {
            // Older versions assign systemUiVisibility directly, which replaces the whole flag set
            // with 0 or the given value instead of toggling a single bit.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = if(isDarkModeActive) 0 else 8192
        }
        // The ad request gets its own IntroTabListener instance, separate from the one later given
        // to the TabLayoutMediator.
        AdsHelper.showNativeAd(
            this,
            binding.adContainer as FrameLayout,
            AdPosition.LARGE_NATIVE_BANNER,
            AdsHelper.getAdsResponse().native_Banner_Intro,
            "IntroScreenActivity",
            IntroTabListener(this)
        )
        // These three titles go only to the page-change callback; the pages themselves come from
        // ViewTypeAdapter.
        val titles = arrayListOf<CharSequence>(getString(R.string.title_1), getString(R.string.title_2), getString(R.string.title_3))
        val viewPagerViewPager2TypeAdapter = ViewTypeAdapter(this)
        (binding.viewPager as ViewPager2).adapter = viewPagerViewPager2TypeAdapter
        val tabLayout = binding.tabLayout as TabLayout
        val viewPager = binding.viewPager as ViewPager2
        // attach() must run after the adapter is set, because TabLayoutMediator throws when the
        // ViewPager2 has no adapter; it then creates one tab per adapter item.
        TabLayoutMediator(tabLayout, viewPager, IntroTabListener(this)).attach()
        (binding.viewPager as ViewPager2).registerOnPageChangeCallback(IntroPageChangeListener(this, titles))
        (binding.lottieView as LottieAnimationView).setOnClickListener(
            a_2(
                7,
                this,
                viewPagerViewPager2TypeAdapter
            )
        )
        (binding.nextButton as AppCompatTextView).setOnClickListener(ViewClickHandler(this, 9))
        // Registering with this activity as the lifecycle owner removes the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, S_2(this, 7))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
