/*
 * Shows a list screen under a toolbar titled with the archive string. onCreate first applies the
 * language saved under check_language to the resources. It then looks up the required views,
 * builds ArchiveDataBinding, sets up the toolbar and back handling, and attaches a NotesAdapter to
 * the RecyclerView. Changes to viewModel.items are observed through a FunctionObserverAdapter
 * wrapping ErrorHandler(this, 5).
 */
package notes.notepad.checklist.calendar.todolist.activity

import handlers.ErrorHandler
import category.CategoryBinding
import app.notes.ui.ViewClickHandler
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.UiHelper
import androidx.fragment.app.BackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FunctionObserverAdapter
import app.notes.ui2.NotesAdapter
import app.action.TaggedHolder
import app.binding.ArchiveDataBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.support.ConcurrencyUtils
import app.viewmodel.ConfigViewModel
import java.util.Locale

class ArchiveDataActivity : BaseActivity() {
    private lateinit var binding: ArchiveDataBinding
    companion object {
        const val INITIAL_STATE = 0
    }
    lateinit var adapter: NotesAdapter
    lateinit var toolbarBinding: CategoryBinding
    /**
     * Created lazily by viewModels() and scoped to this activity, so it outlives configuration
     * changes such as rotation.
     */
    val viewModel: ConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate and before inflation, so the strings loaded
        // for this screen come from the saved language. en is used when none is stored.
        val language = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE).getString(
            "check_language",
            "en"
        )
        val locale: Locale = UiHelper.localeFromCode(language ?: "en")
        val appResources: Resources = resources
        appResources.updateConfiguration(
            UiHelper.configurationFor(appResources, locale, locale),
            appResources.displayMetrics
        )
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val rootBinding = inflater.inflate(R.layout.archive_data, null,false)
        // Look up each required view; missingId names the one that failed
        var missingId = R.id.backLayout
        // Uses the same lookup pattern as AppLockActivity: missingId is updated before each
        // lookup, and the first absent view makes run return null so the exception names it.
        val rootLayout = run {
            val backLayout = ConcurrencyUtils.findChildViewById(rootBinding, R.id.backLayout) as RelativeLayout?
                ?: return@run null
            missingId = R.id.toolbar
            val toolbarView: View = ConcurrencyUtils.findChildViewById(rootBinding, R.id.toolbar)
                ?: return@run null
            val toolbar = CategoryBinding.bind(toolbarView)
            missingId = R.id.headerSpace
            val headerSpace: View = ConcurrencyUtils.findChildViewById(rootBinding, R.id.headerSpace)
                ?: return@run null
            missingId = R.id.toolbarLayout
            ConcurrencyUtils.findChildViewById(rootBinding, R.id.toolbarLayout) as RelativeLayout?
                ?: return@run null
            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            val rootLayout = rootBinding as ConstraintLayout
            missingId = R.id.frameContainer
            val frameContainer = ConcurrencyUtils.findChildViewById(rootBinding, R.id.frameContainer) as FrameLayout?
                ?: return@run null
            missingId = R.id.recyclerView
            val recyclerView = ConcurrencyUtils.findChildViewById(rootBinding, R.id.recyclerView) as RecyclerView?
                ?: return@run null
            binding = ArchiveDataBinding(rootLayout, backLayout, toolbar, headerSpace, frameContainer, recyclerView, 0)
            rootLayout
        } ?: throw NullPointerException(
            "Missing required view with ID: " + rootBinding.resources.getResourceName(missingId)
        )
        setContentView(rootLayout)
        val bundle1 = Bundle().apply {
            putString("value", "onCreate")
        }
        // The safe call skips the event while MyApplication.firebaseAnalytics is null.
        MyApplication.firebaseAnalytics?.a(bundle1, "ArchiveDataActivity")
        // Binds the toolbar root a second time so the icon, title and subtitle views below can be
        // set through toolbarBinding.
        toolbarBinding = CategoryBinding.bind(binding.toolbar.root as RelativeLayout)
        binding.backLayout.setOnClickListener(ViewClickHandler(this,6))
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedCallback(this,2)
        )
        (toolbarBinding.iconView as AppCompatImageView).setImageResource(R.drawable.back_arrow_ic)
        (toolbarBinding.titleText as TextView).text = resources.getString(R.string.archive)
        (toolbarBinding.subtitleText as TextView).text = ""
        adapter = NotesAdapter(this, false)
        binding.recyclerView.adapter = adapter
        // Item events from the adapter go to TaggedHolder(this, 21).
        adapter.listener = TaggedHolder(this, 21)
        val notesCallback = ErrorHandler(this, 5)
        // The observer is registered with this activity as the lifecycle owner, so delivery
        // follows the activity's lifecycle.
        viewModel.items.observe(this, FunctionObserverAdapter(notesCallback, 0))

    }
}
