/*
 * Runs a live note search as the user types. After each edit it toggles the clear icon, queries
 * the notes DAO inside the activity's lifecycle scope, and submits the result to the list adapter.
 * It then switches between the empty layout and the recycler view. Empty input skips the query,
 * clears the list directly and shows the empty layout.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import notes.notepad.checklist.calendar.todolist.activity.SearchDataActivity

class SearchTextWatcher(private val activity: SearchDataActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.binding.clearIcon.visibility =
            if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        if (!s.isNullOrEmpty()) {
            // Each edit launches a separate coroutine in the activity's lifecycleScope, which is
            // cancelled when the activity is destroyed.
            activity.lifecycleScope.launch {
                val queryString = s.toString()
                val repository = activity.viewModel.repository

                val filteredList = repository.notesDao().searchNotes(queryString)
                activity.notesListAdapter.differ.submitList(filteredList)
                // A query that matches no notes shows the empty layout, the same as clearing the
                // search box.
                if (filteredList.isEmpty()) {
                    activity.includeBinding.emptyLayout.visibility = View.VISIBLE
                    activity.binding.recyclerView.visibility = View.GONE
                } else {
                    activity.includeBinding.emptyLayout.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                }
            }
        } else {
            // With no text, nothing is queried; submitting an empty list clears any earlier
            // results.
            activity.notesListAdapter.differ.submitList(emptyList())
            activity.includeBinding.emptyLayout.visibility = View.VISIBLE
            activity.binding.recyclerView.visibility = View.GONE
        }
    }


}
