/*
 * Shows a list screen headed by the terms-and-conditions icon and title. onCreate stores the theme
 * colour, then inflates the layout and checks that it holds every expected view. It fills the
 * included header and attaches a NoteListAdapter to the recycler view; the adapter is fed through
 * an AsyncListDiffer and gets an ItemClickHandler. The view model's items are observed with this
 * activity as lifecycle owner, through FunctionObserverAdapter wrapping an ErrorHandler. Both the
 * back area and the system back button have handlers registered.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.NoteDiffCallback
import app.notes.ui2.NoteListAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.S_2
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import category.CategoryBinding
import app.notes.ui.ViewClickHandler
import app.binding.ArchiveDataBinding
import handlers.ErrorHandler
import app.handlers.ItemClickHandler
import app.listeners.FunctionObserverAdapter
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.viewmodel.FolderViewModel
import app.support.ConcurrencyUtils as ViewFinder

class RecyclerActivity : BaseActivity() {

    lateinit var binding: ArchiveDataBinding
    lateinit var includeBinding: CategoryBinding
    val viewModel: FolderViewModel by viewModels()
    lateinit var recyclerListAdapter: NoteListAdapter

    var themeColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        val appTheme = sharedPreferences.getString("theme_color", "#F9BE2B")!!
        // Read before inflation, so the colour is available by the time any view is built.
        this.themeColor = Color.parseColor(appTheme)

        val rootView = layoutInflater.inflate(2131558446, null, false)

        // Finds a required child view or fails with the resource name of the missing one
        fun requireView(id: Int): View = ViewFinder.findChildViewById(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )

        val backLayout = requireView(2131362362) as RelativeLayout
        val headerInclude = CategoryBinding.bind(requireView(2131362387))
        val panelView = requireView(2131362391)
        // This lookup is kept only so that a missing or mistyped view fails here.
        requireView(2131362437) as RelativeLayout
        val rootLayout = rootView as ConstraintLayout
        val contentFrame = requireView(2131362631) as FrameLayout
        val recyclerView = requireView(2131362773) as RecyclerView

        binding = ArchiveDataBinding(
            rootLayout, backLayout, headerInclude, panelView, contentFrame, recyclerView, 1
        )
        // Set as content before the header and list are filled, so they are filled in on the live
        // views.
        setContentView(rootLayout)

        val bundle = Bundle().apply {
            putString("value", "onCreate")
        }
        MyApplication.firebaseAnalytics?.a(bundle, "RecyclerActivity")

        includeBinding = CategoryBinding.bind(binding.headerInclude.root as RelativeLayout)

        binding.backLayout.setOnClickListener(ViewClickHandler(this,12))
        // Registered with this activity as lifecycle owner, so the callback is removed on destroy.
        onBackPressedDispatcher.addCallback(
            this,
            S_2(
                this,
                12
            )
        )
        (includeBinding.headerIcon as AppCompatImageView).setImageResource(R.drawable.ic_term_condition)
        val text = resources.getString(R.string.terms_conditions)
        (includeBinding.headerTitle as TextView).text = text
        (includeBinding.headerSubtitle as TextView).text = ""

        val adapter = NoteListAdapter(3)
        adapter.activity = this
        // AsyncListDiffer works out list changes off the main thread and then dispatches the
        // resulting updates to the adapter it is given.
        adapter.items = AsyncListDiffer(adapter, NoteDiffCallback<notes.notepad.checklist.calendar.todolist.dataModel.DeletedNotes>(4))
        recyclerListAdapter = adapter
        // The adapter is attached before observing starts, so the first delivered value already
        // has a list to fill.
        binding.recyclerView.adapter = adapter
        recyclerListAdapter.extra = ItemClickHandler(this,22)
        // Observing with this activity as owner means values arrive only while it is at least
        // started, and observing stops on destroy.
        viewModel.items.observe(this, FunctionObserverAdapter(ErrorHandler(this,8), 3))
    }

}
