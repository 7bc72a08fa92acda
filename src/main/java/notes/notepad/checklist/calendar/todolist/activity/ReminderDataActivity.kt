/*
 * Shows a reminders screen. It applies the saved language to the app resources, inflates a layout,
 * checks each required child view in a fixed order, wraps them in an AddWidgetBinding, and then
 * sets up a header, a notes list and a floating action menu. missingId always holds the id
 * currently being looked up. When any lookup returns null, the nesting falls through to the end of
 * onCreate, which throws with that id's resource name. The theme color read from preferences tints
 * the header action and the menu buttons. onResume resets AdsHelper.adsShown.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.action.ActionDispatcher
import app.notes.ui2.NotesAdapter
import app.ads.AdsHelper
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.g_2
import androidx.fragment.app.S_2
import androidx.recyclerview.widget.RecyclerView
import callbacks.ActivityResultCallback
import app.delegate.ActivityRef
import helpers.ErrorHandler
import layouts.BackgroundItemBinding
import app.listeners.FunctionObserverAdapter
import app.listeners.ReminderActionClickListener
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import support.ViewFinder
import app.viewmodel.TagViewModel
import widgets.AddWidgetBinding

/**
 * binding, includeBinding and adapter are lateinit and are assigned only on the success path of
 * onCreate; reading them before that path has run throws UninitializedPropertyAccessException.
 */
class ReminderDataActivity : ActivityRef() {
    /**
     * themeColor stays at defaultInt (0) until onCreate parses the preference; as a packed ARGB
     * int, 0 would be fully transparent black.
     */
    var themeColor = defaultInt
    lateinit var binding: AddWidgetBinding
    lateinit var includeBinding: BackgroundItemBinding
    lateinit var adapter: NotesAdapter
    /**
     * viewModels creates the TagViewModel lazily on first access and keeps it in this activity's
     * ViewModelStore across configuration changes.
     */
    val viewModel by viewModels<TagViewModel>()

    companion object {
        const val defaultInt: Int = 0
        @JvmField var initMarker: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The language is read before super.onCreate and before any view is inflated, so strings
        // resolved later use the chosen locale; an absent key falls back to "en".
        val language = getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
            .getString("check_language", "en")
        // The elvis operator guards the nullable return type of getString, so g_2.s always
        // receives a non-null string.
        val locale = g_2.s(language ?: "en")
        val resources = resources
        // updateConfiguration changes this activity's Resources in place with the configuration
        // built by g_2.k; the same locale value is passed twice.
        resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)

        super.onCreate(savedInstanceState)

        // Look up the layout's views; a missing required view is reported by its resource name
        val view: View = layoutInflater.inflate(2131558447, null, false)
        // missingId is reassigned just before each lookup, so at the throw it names the first view
        // not found; for example, if the menu is found but the button is not, it is still
        // 2131362124.
        var missingId = 2131362123
        val menu = ViewFinder.findChildView(view, 2131362123) as FloatingActionMenu?
        if (menu != null) {
            missingId = 2131362124
            val button = ViewFinder.findChildView(view, 2131362124) as FloatingActionButton?
            if (button != null) {
                missingId = 2131362308
                val imageView = ViewFinder.findChildView(view, 2131362308) as AppCompatImageView?
                if (imageView != null) {
                    missingId = 2131362362
                    val actionLayout = ViewFinder.findChildView(view, 2131362362) as RelativeLayout?
                    if (actionLayout != null) {
                        missingId = 2131362387
                        val headerView = ViewFinder.findChildView(view, 2131362387)
                        if (headerView != null) {
                            val headerBinding = BackgroundItemBinding.bind(headerView)
                            missingId = 2131362391
                            val dividerView = ViewFinder.findChildView(view, 2131362391)
                            if (dividerView != null) {
                                missingId = 2131362437
                                // This view is only checked for presence; it is not passed into
                                // the binding.
                                if ((ViewFinder.findChildView(view, 2131362437) as RelativeLayout?) != null) {
                                    // The root is cast without a check; a layout whose root is
                                    // some other type throws ClassCastException here instead of
                                    // the NullPointerException below.
                                    val rootLayout = view as ConstraintLayout
                                    missingId = 2131362631
                                    val frameLayout = ViewFinder.findChildView(view, 2131362631) as FrameLayout?
                                    if (frameLayout != null) {
                                        missingId = 2131362760
                                        val recyclerView = ViewFinder.findChildView(view, 2131362760) as RecyclerView?
                                        if (recyclerView != null) {
                                            binding = AddWidgetBinding(
                                                rootLayout, menu, button, imageView, actionLayout,
                                                headerBinding, dividerView, frameLayout, recyclerView, 4
                                            )
                                            // setContentView runs only after every required view
                                            // was found, so a partly bound layout is never shown.
                                            setContentView(rootLayout)

                                            val bundle = Bundle()
                                            bundle.putString("value", "onCreate")
                                            // The safe call skips the analytics event when
                                            // MyApplication.firebaseAnalytics is null; the
                                            // bundle's "value" entry records that onCreate ran.
                                            MyApplication.firebaseAnalytics?.a(bundle, "ReminderDataActivity")

                                            // includeBinding binds the header's root a second
                                            // time, giving another binding object over the same
                                            // views as binding.header.
                                            includeBinding = BackgroundItemBinding.bind(
                                                (binding.header as BackgroundItemBinding).root as RelativeLayout
                                            )
                                            // Color.parseColor throws IllegalArgumentException if
                                            // the stored theme_color string is not a recognized
                                            // color; the default "#F9BE2B" applies only when the
                                            // key is absent.
                                            themeColor = Color.parseColor(
                                                getSharedPreferences(
                                                    "MyNotesAppCostumePreference",
                                                    Context.MODE_PRIVATE
                                                ).getString("theme_color", "#F9BE2B")
                                            )

                                            (binding.actionLayout as RelativeLayout).setOnClickListener(
                                                ReminderActionClickListener(this, 3)
                                            )
                                            // With this activity as the lifecycle owner, the back
                                            // callback is active only while the activity is at
                                            // least started and is removed when it is destroyed.
                                            onBackPressedDispatcher.addCallback(
                                                this,
                                                S_2(this, 13)
                                            )

                                            (includeBinding.imageView as AppCompatImageView).setImageResource(R.drawable.icon_reminder)
                                            // The header shows the reminder icon and the reminders
                                            // title, and its content text is cleared to an empty
                                            // string.
                                            val reminder = resources.getString(R.string.reminders_detail)
                                            (includeBinding.textView as TextView).text = reminder
                                            (includeBinding.contentView as TextView).text = ""

                                            // false is passed as the adapter's second argument
                                            // here, while SearchDataActivity passes true to the
                                            // same adapter class.
                                            adapter = NotesAdapter(this, false)
                                            (binding.recyclerView as RecyclerView).adapter = adapter
                                            adapter.listener = ActionDispatcher(this, 29)

                                            // observe ties the observer to this activity's
                                            // lifecycle, so notes updates arrive only while it is
                                            // started or resumed, and the observer is dropped on
                                            // destroy.
                                            viewModel.notes.observe(this, FunctionObserverAdapter(ErrorHandler(this, 9), 4))

                                            (includeBinding.extraView as AppCompatTextView).setOnClickListener(
                                                ReminderActionClickListener(this, 0)
                                            )
                                            (includeBinding.extraView as AppCompatTextView).backgroundTintList =
                                                ColorStateList.valueOf(themeColor)

                                            (binding.addButton as FloatingActionButton).colorNormal = themeColor
                                            (binding.addButton as FloatingActionButton).colorPressed = themeColor
                                            (binding.menu as FloatingActionMenu).setMenuButtonColorNormal(themeColor)
                                            (binding.menu as FloatingActionMenu).setMenuButtonColorPressed(themeColor)
                                            (binding.menu as FloatingActionMenu).setMenuButtonColorRipple(themeColor)

                                            (binding.menu as FloatingActionMenu).setOnMenuToggleListener(
                                                ActivityResultCallback(this, 29)
                                            )

                                            (binding.icon2 as AppCompatImageView).setOnClickListener(
                                                ReminderActionClickListener(this, 1)
                                            )
                                            (binding.addButton as FloatingActionButton).setOnClickListener(
                                                ReminderActionClickListener(this, 2)
                                            )
                                            // Returning here skips the throw below; reaching the
                                            // end of the nesting means some required view was
                                            // null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/name form for the
        // message, and itself throws Resources.NotFoundException for an unknown id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // adsShown is cleared each time the activity comes back to the foreground, after
        // super.onResume has run.
        AdsHelper.adsShown = false
    }

}
