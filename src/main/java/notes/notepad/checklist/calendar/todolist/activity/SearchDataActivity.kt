/*
 * Shows a search screen. It inflates a layout, checks each required child view, binds them into a
 * BackgroundItemBinding, and then sets up a header, a notes list and a search field that takes
 * focus. Text changes go to a SearchTextWatcher built from this activity. The back icon and the
 * clear area each get a SearchClickListener, told apart by its second argument. missingId follows
 * the view being looked up, and onCreate ends in a NullPointerException naming it if any lookup
 * fails.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.NoteClickListener
import app.notes.ui2.NotesAdapter
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.S_2
import androidx.recyclerview.widget.RecyclerView
import category.CategoryBinding
import bindings.BackgroundItemBinding
import app.listeners.SearchClickListener
import app.listeners.SearchTextWatcher
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import support.ViewFinder
import app.viewmodel.DeletedNotesViewModel

/**
 * binding, includeBinding and notesListAdapter are assigned only when every view lookup succeeds.
 */
class SearchDataActivity : BaseActivity() {

    lateinit var binding: BackgroundItemBinding
    lateinit var includeBinding: CategoryBinding
    val viewModel by viewModels<DeletedNotesViewModel>()
    lateinit var notesListAdapter: NotesAdapter

    companion object {
        const val defaultInt: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Look up the layout's views; a missing required view is reported by its resource name
        val view: View = layoutInflater.inflate(2131558448, null, false)
        // missingId is set before each lookup; for example, a null result for the RecyclerView
        // leaves it at 2131362772 for the message.
        var missingId = 2131362290
        val backButton = ViewFinder.findChildView(view, 2131362290) as AppCompatImageView?
        if (backButton != null) {
            missingId = 2131362360
            // This view is only checked for presence and is not kept in the binding.
            if ((ViewFinder.findChildView(view, 2131362360) as RelativeLayout?) != null) {
                missingId = 2131362362
                val clearLayout = ViewFinder.findChildView(view, 2131362362) as RelativeLayout?
                if (clearLayout != null) {
                    missingId = 2131362381
                    val headerView = ViewFinder.findChildView(view, 2131362381)
                    if (headerView != null) {
                        val headerBinding = CategoryBinding.bind(headerView)
                        // The root is cast without a check; a different root type throws
                        // ClassCastException rather than the NullPointerException below.
                        val rootLayout = view as RelativeLayout
                        missingId = 2131362772
                        val recyclerView = ViewFinder.findChildView(view, 2131362772) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131362791
                            val searchEdit = ViewFinder.findChildView(view, 2131362791) as AppCompatEditText?
                            if (searchEdit != null) {
                                binding = BackgroundItemBinding(
                                    rootLayout, backButton, clearLayout, headerBinding, recyclerView, searchEdit, 6
                                )
                                setContentView(rootLayout)

                                val bundle = Bundle()
                                bundle.putString("value", "onCreate")
                                MyApplication.firebaseAnalytics?.a(bundle, "SearchDataActivity")

                                // The header's root is bound a second time, so includeBinding is a
                                // separate binding over the same views as binding.extraView.
                                includeBinding = CategoryBinding.bind(
                                    (binding.extraView as CategoryBinding).root as RelativeLayout
                                )
                                // true is passed as the adapter's second argument here, where
                                // ReminderDataActivity passes false.
                                notesListAdapter = NotesAdapter(this, true)
                                (binding.contentView as RecyclerView).adapter = notesListAdapter
                                notesListAdapter.listener = app.action.TaggedHolder(this, 24)

                                (binding.textView as AppCompatEditText).requestFocus()

                                (includeBinding.headerLayout as RelativeLayout).visibility = View.GONE
                                (includeBinding.icon as AppCompatImageView).setImageResource(R.drawable.icon_note)
                                // The header layout is hidden, and the title is set to the search
                                // string with an empty subtitle.
                                val title = getString(R.string.search)
                                (includeBinding.title as TextView).text = title
                                (includeBinding.subtitle as TextView).text = ""

                                (binding.textView as AppCompatEditText).addTextChangedListener(SearchTextWatcher(this))

                                (binding.imageView as AppCompatImageView).setOnClickListener(SearchClickListener(this, 0))

                                (binding.containerLayout as RelativeLayout).setOnClickListener(SearchClickListener(this, 1))

                                // Registered with this activity as lifecycle owner, the back
                                // callback is active only while started and is removed on destroy.
                                onBackPressedDispatcher.addCallback(this, S_2(this, 14))
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its package:type/name form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
