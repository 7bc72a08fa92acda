/*
 * Lets the user choose the app language from a fixed list of eleven entries. onCreate inflates and
 * checks the layout, logs an analytics event, requests a large native ad, and reads the stored
 * language code from the MyNotesAppCostumePreference preferences. It passes the list and the
 * current code to LanguageThemeAdapter in the RecyclerView, sets LanguageClickListener instances
 * on the two header layouts, and sets an ItemClickHandler on the adapter. onResume reads the saved
 * theme color again on every resume, so the secondary layout's tint reflects changes made
 * elsewhere.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.LanguageThemeAdapter
import app.ads2.AdManager
import app.ads2.AdPosition
import app.ads.AdsHelper
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.S_2
import androidx.recyclerview.widget.RecyclerView
import backgrounds.BackgroundItemBinding
import com.facebook.appevents.l_2
import app.handlers.ItemClickHandler
import app.listeners.LanguageClickListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.Language
import app.support.ConcurrencyUtils

class LanguageActivity : BaseActivity() {
    lateinit var languages: ArrayList<Language>
    /**
     * Starts as an empty string; onCreate replaces it with the stored code, or with "en" when no
     * code is stored.
     */
    var selectedLanguage: String? = ""
    lateinit var binding: BackgroundItemBinding
    lateinit var languagesAdapter: LanguageThemeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Throws with the missing view's resource name, so a layout that lacks a required ID fails
        // as soon as it is inflated.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ConcurrencyUtils.findChildViewById(view, R.id.back_icon) as AppCompatImageView?
            ?: missingView(R.id.back_icon)
        val primaryLayout = ConcurrencyUtils.findChildViewById(view, R.id.primary_layout) as RelativeLayout?
            ?: missingView(R.id.primary_layout)
        val secondaryLayout = ConcurrencyUtils.findChildViewById(view, R.id.secondary_layout) as RelativeLayout?
            ?: missingView(R.id.secondary_layout)
        val divider = ConcurrencyUtils.findChildViewById(view, R.id.divider)
            ?: missingView(R.id.divider)
        ConcurrencyUtils.findChildViewById(view, R.id.header_layout) as RelativeLayout?
            ?: missingView(R.id.header_layout)
        val rootLayout = view as RelativeLayout
        val adFrame = ConcurrencyUtils.findChildViewById(view, R.id.native_ad_container) as FrameLayout?
            ?: missingView(R.id.native_ad_container)
        val languageRecycler = ConcurrencyUtils.findChildViewById(view, R.id.language_list) as RecyclerView?
            ?: missingView(R.id.language_list)
        ConcurrencyUtils.findChildViewById(view, R.id.header_text) as AppCompatTextView?
            ?: missingView(R.id.header_text)
        binding = BackgroundItemBinding(rootLayout, primaryLayout, secondaryLayout, divider, adFrame, languageRecycler, 4)
        setContentView(rootLayout)

        val bundle1 = Bundle()
        bundle1.putString("value", "onCreate")
        MyApplication.firebaseAnalytics?.a(bundle1, "LanguageActivity")

        // Load Native Ad
        AdsHelper.showNativeAd(
            this, binding.adContainer as FrameLayout, AdPosition.LARGE_NATIVE,
            AdsHelper.getAdsResponse().native_Language, AdManager.languageKey,
            l_2(5)
        )
        val sharedPreferences: SharedPreferences = getSharedPreferences(
            "MyNotesAppCostumePreference",
            MODE_PRIVATE
        )
        selectedLanguage = sharedPreferences.getString("check_language", "en")


        // Each entry holds a flag drawable, an English name, a bracketed label and a language
        // code; the order added here is the order of the list handed to the adapter.
        languages = ArrayList<Language>()
        languages.add(Language(R.drawable.america_flag, "English", "(Default)", "en"))
        languages.add(Language(R.drawable.saudi_arabia, "Arabic", "(\u0639\u0631\u0628\u064a)", "ar"))
        languages.add(Language(R.drawable.flag_of_india, "Hindi", "(\u0939\u093f\u0902\u0926\u0940)", "hi"))
        languages.add(Language(R.drawable.spanish_flag, "Spanish", "(Espa\u00f1ol)", "es"))
        languages.add(Language(R.drawable.flag_of_france, "French", "(France)", "fr"))
        languages.add(Language(R.drawable.flag_of_germany, "German", "(Deutsch)", "de"))
        languages.add(Language(R.drawable.flag_of_portugal, "Portuguese", "(Portugu\u00eas)", "pt"))
        languages.add(Language(R.drawable.flag_of_indonesia, "Indonesian", "(Indonesia)", "in"))
        languages.add(Language(R.drawable.russian_flag, "Russian", "(\u0420\u0443\u0441\u0441\u043a\u0438\u0439)", "ru"))
        languages.add(Language(R.drawable.saudi_arabia, "Italian", "(Italiano)", "it"))
        languages.add(Language(R.drawable.chinese_flas, "Chinese", "(\u4e2d\u56fd\u4eba)", "zh"))


        // When ConcurrencyUtils.counter equals 10 the primary layout is hidden; otherwise it gets
        // a click listener.
        if (ConcurrencyUtils.counter == 10) {
            (binding.primaryLayout as RelativeLayout).visibility = View.GONE
        } else {
            (binding.primaryLayout as RelativeLayout).setOnClickListener(
                LanguageClickListener(
                    this,
                    0
                )
            )
        }

        // The same key is read again; ifEmpty turns a stored empty string into "en", so an absent
        // key or "" both give "en", while a stored "fr" stays "fr".
        val getMySelectedLanguage = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
            .getString("check_language", "en")
        val getLang = getMySelectedLanguage!!.ifEmpty {
            "en"
        }

        // The cast passes the same list object typed as ArrayList<Any>, and getLang tells the
        // adapter which entry is current.
        languagesAdapter = LanguageThemeAdapter(languages as ArrayList<Any>, getLang, this)
        (binding.languageList as RecyclerView).adapter = languagesAdapter
        // The click handler goes on the adapter's tag after the adapter is attached to the
        // RecyclerView.
        languagesAdapter.tag = ItemClickHandler(this, 21)
        (binding.secondaryLayout as RelativeLayout).setOnClickListener(LanguageClickListener(this, 1))

        (binding.primaryLayout as RelativeLayout).setOnClickListener(LanguageClickListener(this, 2))

        onBackPressedDispatcher.addCallback(this, S_2(this, 8))
    }

    override fun onResume() {
        super.onResume()
        // Color.parseColor accepts forms such as "#RRGGBB"; the default "#F9BE2B" parses to an
        // opaque color, and a malformed stored string throws IllegalArgumentException.
        val backgroundColor =
            Color.parseColor(
                this.getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
                    .getString("theme_color", "#F9BE2B")
            )
        (binding.secondaryLayout as RelativeLayout).backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
}
