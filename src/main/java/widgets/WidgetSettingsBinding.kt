package widgets

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout

/** Intro screen binding (kind 1). The skip text is the next button; the swipe animation frame is frameLayout. */
class WidgetSettingsBinding(
    val root: RelativeLayout,
    val lottieView: LottieAnimationView,
    val adContainer: View,
    val textView: TextView,
    val frameLayout: View,
    val linearLayout: LinearLayout,
    val tabLayout: TabLayout,
    val nextButton: AppCompatTextView,
    val titleText: AppCompatTextView,
    val viewPager: ViewPager2,
    val kind: Int
) {
    val skipText get() = nextButton
}
