/*
 * Shows a screen with a back image, a title and an add button. It logs an analytics event on open,
 * sends both the back image and system back through one callback that finishes the activity, and
 * loads a banner ad into its container.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.ads.AdsHelper
import app.binding.CategoryBinding
import app.notes.ui.ViewClickHandler
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class WidgetTutorialActivity : BaseActivity() {

    lateinit var binding:CategoryBinding

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bundle = Bundle()
        bundle.putString("value", "onCreate")
        // The Application sets firebaseAnalytics in its onCreate, and the safe call skips the
        // event while it is still null.
        MyApplication.firebaseAnalytics?.logEvent("WidgetTutorialActivity", bundle)

        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.backImage.setOnClickListener {
            // Calling the callback directly keeps the back image and the system back key on the
            // same exit path, so a change to it covers both.
            backPressedCallback.handleOnBackPressed()
        }

        binding.titleText.setOnClickListener {

        }

        binding.titleText.isSelected = true
        binding.addButton.setOnClickListener(ViewClickHandler(this, 16))
        AdsHelper.loadBannerAd(this, binding.adContainer)

    }
}
