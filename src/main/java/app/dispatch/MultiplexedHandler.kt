package app.dispatch

import app.notes.ui2.BackgroundAdapter
import adapter.CategorySelectListener
import android.view.View
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.BackgroundColor
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.other.BgApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One object serves many roles chosen by kind. Each method casts target and extra to the types its
 * matching constructor stored, so calling a method meant for another kind throws
 * ClassCastException.
 */
class MultiplexedHandler : CategorySelectListener, Callback<Any?> {
    // The app's kinds: 21 the note editor's category popup, 22 the editor's backgrounds request,
    // 24 a category chip row (target = the row, extra = its text). The first commit's class also
    // carried library internals (Room/WorkManager/Play/Rx helpers) under this name; they are not
    // kept.
    @JvmField
    var kind: Int = 0
    @JvmField
    var target: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.target = first
        this.extra = second
    }

    override fun onCategorySelected(name: CategoryName) {
        val id = name.id.toInt()
        val activity = this.target as CreateNotesActivity
        activity.selectedCategoryId = id
        activity.binding.txtCategory.setText(name.title)
        (this.extra as PopupWindow).dismiss()
    }

    fun getRoot(): View =
        this.target as RelativeLayout

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        val views = this.target as f1.l_2
        (views.m as ProgressBar).visibility = View.GONE
        // The message may be null, in which case the toast shows "null".
        t.printStackTrace()

        t.message

        val error = "API Error: " + t.message
        val activity = this.extra as CreateNotesActivity
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val views = this.target as f1.l_2
        (views.m as ProgressBar).visibility = View.GONE

        // A successful response with an empty body is dropped like an error, and the progress bar
        // stays hidden.
        if (response.isSuccessful && response.body() != null) {
            Objects.toString(response.body())

            val body = response.body() as BgApiResponse

            val activity = this.extra as CreateNotesActivity

            activity.backgroundList.clear()
            // A fixed placeholder always occupies position 0, so server items start at index 1.
            activity.backgroundList.add(BackgroundColor("0", "", ""))

            activity.backgroundList.addAll(
                body.data
                    .map { BackgroundColor(it.id, it.thumb, it.img) })

            // If nothing matches, selectedBackgroundPosition keeps its previous value.
            var selectedIndex = 0
            for (item: BackgroundColor in activity.backgroundList) {
                if (item.img.trim() == (activity.selectedBackground?.trim() ?: "")) {
                    activity.selectedBackgroundPosition = selectedIndex
                    break
                }
                selectedIndex++
            }

            val backgroundAdapter = BackgroundAdapter(activity, activity.backgroundList, activity)
            activity.backgroundAdapter = backgroundAdapter
            val position = activity.selectedBackgroundPosition
            val prev = backgroundAdapter.selectedPosition
            backgroundAdapter.selectedPosition = position

            // prev comes from the freshly built adapter, so the old row is refreshed only when
            // that initial value differs.
            if (prev != -1 && prev != position) backgroundAdapter.notifyItemChanged(prev)
            backgroundAdapter.notifyItemChanged(position)

            val recyclerView = views.n_3 as RecyclerView
            recyclerView.adapter = activity.backgroundAdapter
            recyclerView.post(F.a_2(views, 24))
            activity.backgroundAdapter.binding = CallbackBridge(activity, 19)

        } else {
            response.errorBody()?.string()
        }
    }
}
