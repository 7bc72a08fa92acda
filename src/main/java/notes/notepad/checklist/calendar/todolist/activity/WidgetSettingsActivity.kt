/*
 * Builds a screen for setting up a notes widget from the extras of the launching intent. It
 * inflates the layout, checks that every required child view exists, and wraps the views it keeps
 * in a WidgetSettingsBinding. It then shows a preview of the note's title, its HTML subtitle
 * turned into plain lines by parseHtmlToList, its date, and a background image. The background
 * choices come from AppDefaults.widgetDatas and appear in a horizontal list. Back, apply and item
 * taps all go to handler objects that receive this activity, with the back and apply buttons told
 * apart by an action index.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.MultiTypeAdapter
import app.ads.AdsHelper
import android.appwidget.AppWidgetManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checklist.html.AppDefaults
import app.handlers.ItemClickHandler
import app.listeners.WidgetSettingsClickListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import org.jsoup.Jsoup
import org.jsoup.nodes.Node
import app.notes.handlers.HeaderUtil
import viewbindings.WidgetSettingsBinding
import views.ViewFinder

class WidgetSettingsActivity : BaseActivity() {

    /**
     * This is assigned in onCreate only after every required view lookup has succeeded, so nothing
     * may read it before then.
     */
    lateinit var binding: WidgetSettingsBinding
    /**
     * This is a drawable resource id. It is the default widget background when a widget is being
     * added, and otherwise the "backgroudID" extra, or -1 when that extra is absent. It is also
     * handed to the adapter as selectedId.
     */
    var backgroundId = 0
    var noteTitle: String? = null
    var noteSubTitle: String? = null
    /**
     * This stays 0 when the "notesDate" extra is missing, and is then passed to
     * HeaderUtil.formatDate like any other value.
     */
    var notesDate: Long = 0
    lateinit var backgroundColorAdapter: MultiTypeAdapter
    /**
     * This holds the raw "notesList" extra exactly as received; it is not parsed here.
     */
    var notesList: String? = null
    private val backgroundItems = ArrayList<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and is not attached, so it only goes on screen
        // through setContentView below.
        val view = layoutInflater.inflate(2131558457, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun findRequiredView(id: Int): View {
            val child: View? = ViewFinder.findChildViewById(view, id)
            // A missing view fails at once with its resource name instead of causing a later cast
            // or null error.
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        // Views without a reference below are only required to be present
        findRequiredView(2131361909)
        val adContainer = findRequiredView(2131361910) as FrameLayout
        findRequiredView(2131361922)
        findRequiredView(2131361923)
        findRequiredView(2131361924)
        findRequiredView(2131361925)
        findRequiredView(2131361926)
        findRequiredView(2131362002)
        val backgroundRecycler = findRequiredView(2131362003) as RecyclerView
        findRequiredView(2131362031)
        val dateView = findRequiredView(2131362037) as TextView
        findRequiredView(2131362094)
        val backButton = findRequiredView(2131362250) as AppCompatImageView
        val divider = findRequiredView(2131362391)
        findRequiredView(2131362437)
        // The inflated root itself must be a RelativeLayout, or this cast throws
        // ClassCastException.
        val root = view as RelativeLayout
        findRequiredView(2131362670)
        findRequiredView(2131362671)
        findRequiredView(2131362788)
        findRequiredView(2131362804)
        val contentView = findRequiredView(2131362874) as TextView
        findRequiredView(2131362907)
        val titleView = findRequiredView(2131362925) as TextView
        findRequiredView(2131362930)
        val applyButton = findRequiredView(2131362970) as AppCompatTextView
        val backgroundView = findRequiredView(2131363058) as ImageView
        binding = WidgetSettingsBinding(
            root, adContainer, backgroundRecycler, dateView, backButton,
            divider, contentView, titleView, applyButton, backgroundView, 2
        )
        setContentView(root)

        // Log screen view for analytics
        val analyticsBundle = Bundle().apply {
            putString("value", "onCreate")
        }
        MyApplication.firebaseAnalytics?.a(analyticsBundle, "WidgetSettingsActivity")

        intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        notesList = intent.getStringExtra("notesList")

        // This flag chooses the branch below; both branches read the same title, subtitle and date
        // extras.
        val isFromAddWidget = intent.getBooleanExtra("isFromAddWidget", false)

        if (isFromAddWidget) {
            backgroundId = R.drawable.notes_widget_background
            noteTitle = intent?.getStringExtra("noteTitle") ?: ""
            noteSubTitle = intent?.getStringExtra("noteSubTitle") ?: ""
            notesDate = intent.getLongExtra("notesDate", 0)

            // Show data
            binding.titleView.text = noteTitle
            // The elvis above puts an empty string in place of null, so the !! cannot throw. An
            // empty subtitle gives no lines, while "<p>Milk</p><ul><li>Eggs</li></ul>" shows as
            // "Milk" and "• Eggs" on separate lines.
            binding.contentView.text = parseHtmlToList(noteSubTitle!!).joinToString("\n")
            binding.dateView.text = HeaderUtil.formatDate(notesDate)

            // Default background
            binding.backgroundView.setBackgroundResource(R.drawable.notes_widget_background)
        } else {
            // For other scenarios
            backgroundId = intent?.getIntExtra("backgroudID", -1) ?: -1
            noteTitle = intent?.getStringExtra("noteTitle") ?: ""
            noteSubTitle = intent?.getStringExtra("noteSubTitle") ?: ""
            notesDate = intent.getLongExtra("notesDate", 0)

            // Show data
            binding.titleView.text = noteTitle
            binding.contentView.text = parseHtmlToList(noteSubTitle!!).joinToString("\n")
            binding.dateView.text = HeaderUtil.formatDate(notesDate)

            // Whatever id came in the extra is applied as is, including the -1 default.
            binding.backgroundView.setBackgroundResource(backgroundId)
        }

        binding.backButton.setOnClickListener(
            WidgetSettingsClickListener(
                this@WidgetSettingsActivity,
                INITIAL_VALUE
            )
        )


        val widgetArrayList = AppDefaults.widgetDatas

        // The adapter receives the shared widget data list together with the current background
        // id, so both must be set before it is attached below.
        backgroundColorAdapter = MultiTypeAdapter(0).apply {
            itemList = widgetArrayList
            selectedId = backgroundId
        }


        binding.backgroundRecycler.layoutManager = LinearLayoutManager(
            this@WidgetSettingsActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.backgroundRecycler.adapter = backgroundColorAdapter

        // Item taps are passed to ItemClickHandler along with this activity and the code 23.
        backgroundColorAdapter.onItemClickAction = ItemClickHandler(this, 23)

        // The same listener class serves both buttons: index 1 here means apply, and INITIAL_VALUE
        // (0) means back.
        binding.applyButton.setOnClickListener(WidgetSettingsClickListener(this@WidgetSettingsActivity, 1))
        AdsHelper.loadBannerAd(this@WidgetSettingsActivity,binding.adContainer)
        // Apply the color to UI elements
        val color = Color.parseColor(
            getSharedPreferences("MyNotesAppCostumePreference", 0).getString("theme_color", "#F9BE2B")
        )
        // The stored theme color falls back to "#F9BE2B". A malformed stored string would make
        // Color.parseColor throw IllegalArgumentException.
        binding.applyButton.backgroundTintList = ColorStateList.valueOf(color)
        binding.applyButton.isSelected = true
    }


    /**
     * This walks the body's nodes recursively and collects inline text in sb. A line is closed at
     * a br, at the end of a p or div, and before a list. Closed lines are trimmed, and blank ones
     * are dropped.
     */
    private fun parseHtmlToList(html: String): ArrayList<String> {
        val result = ArrayList<String>()
        val body = Jsoup.parse(html).body()
        val sb = StringBuilder()

        fun appendNode(node: Node) {
            when (node) {
                is org.jsoup.nodes.TextNode -> {
                    // Text pieces keep their spaces, so "a <b>b</b>" becomes "a b"; lines are
                    // trimmed when closed off.
                    val text = node.text()
                    if (text.isNotEmpty()) sb.append(text)
                }

                is org.jsoup.nodes.Element -> {
                    when (node.tagName().lowercase()) {
                        "br" -> {
                            // A br flushes the text gathered so far. Two br tags in a row
                            // therefore add one line, not a blank one.
                            val line = sb.toString().trim()
                            if (line.isNotEmpty()) result.add(line)
                            sb.clear()
                        }

                        "p", "div" -> {
                            // Children are handled before the flush. When a p sits inside a div,
                            // the inner p flushes first, and the outer flush finds sb empty and
                            // adds nothing.
                            node.childNodes().forEach { appendNode(it) }
                            val line = sb.toString().trim()
                            if (line.isNotEmpty()) result.add(line)
                            sb.clear()
                        }

                        "ul" -> {
                            // Text that is still pending is closed off first, so it does not run
                            // into the first bullet.
                            val pending = sb.toString().trim()
                            if (pending.isNotEmpty()) result.add(pending)
                            sb.clear()
                            // Use a bullet for unordered lists
                            node.select("li").forEach {
                                // select("li") also matches items of nested lists, so a nested
                                // item appears both on its own line and inside its parent item's
                                // text.
                                val liText = it.text().trim()
                                // Unlike other lines, an empty item is still added, as "• ".
                                result.add("• $liText")
                            }
                        }

                        "ol" -> {
                            val pending = sb.toString().trim()
                            if (pending.isNotEmpty()) result.add(pending)
                            sb.clear()
                            // Use numbers for ordered lists
                            node.select("li").forEachIndexed { index, li ->
                                val liText = li.text().trim()
                                // The index starts at 0, so "<ol><li>a</li><li>b</li></ol>" gives
                                // "1. a" and "2. b".
                                result.add("${index + 1}. $liText")
                            }
                        }

                        else -> {
                            // Any other tag, such as b or span, is treated as inline and its
                            // children are walked into the same line.
                            node.childNodes().forEach { appendNode(it) }
                        }
                    }
                }
            }
        }

        body.childNodes().forEach { appendNode(it) }
        // Text after the last block or br has not been flushed yet, so it is added here.
        val last = sb.toString().trim()
        if (last.isNotEmpty()) result.add(last)

        return result
    }


    companion object {
        /**
         * This is the action index the back button's listener receives.
         */
        const val INITIAL_VALUE = 0

    }


}
