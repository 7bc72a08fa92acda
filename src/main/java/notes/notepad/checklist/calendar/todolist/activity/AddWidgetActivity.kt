/*
 * Builds a screen that lists notes and offers buttons for starting a new note, tinting its
 * controls from a saved theme color. onCreate inflates the layout by hand, looks up each required
 * child, and wraps them in AddWidgetBinding objects: one for the whole screen and one for the
 * included button strip. Every button opens CreateNotesActivity with the same "source" extra, plus
 * "addDrawing" or "checkLayout" for the drawing and checklist variants. The notes LiveData is
 * fetched on a background thread and observed on the main thread. The app-widget id comes from the
 * launching Intent last, once the views and observer setup are in place.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.NoteAdapter
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.AddWidgetBinding
import app.viewmodel.DeletedNotesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.action.ActionDispatcher
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import app.listeners.NotesObserver

class AddWidgetActivity : BaseActivity() {
    /**
     * Sent as the "source" extra on every CreateNotesActivity launch from this screen, so all of
     * them carry the value 1.
     */
    val source = 1
    lateinit var notesListAdapter: NoteAdapter
    var notesObserver: NotesObserver? = null
    val viewModel: DeletedNotesViewModel by viewModels()
    lateinit var binding: AddWidgetBinding
    lateinit var notesLiveData: LiveData<List<notes.notepad.checklist.calendar.todolist.dataModel.MyNotes>>
    /**
     * Stays 0 until the end of onCreate, where it is replaced by the Intent's widget id or by
     * AppWidgetManager.INVALID_APPWIDGET_ID.
     */
    var appWidgetId: Int = 0
    lateinit var includeWithBtnBinding: AddWidgetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = Bundle().apply {
            putString("value", "onCreate")
        }
        MyApplication.firebaseAnalytics?.a(data, "AddWidgetActivity")

        // Inflated with no parent and not attached, so it only becomes visible once it is passed
        // to setContentView below.
        val view: View = layoutInflater.inflate(2131558428, null, false)

        // Finds a view the layout requires, failing with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val firstButton = findRequiredView<FloatingActionButton>(2131362122)
        val menu = findRequiredView<FloatingActionMenu>(2131362123)
        val secondButton = findRequiredView<FloatingActionButton>(2131362124)
        val thirdButton = findRequiredView<FloatingActionButton>(2131362125)
        val image = findRequiredView<AppCompatImageView>(2131362308)
        val layout = findRequiredView<RelativeLayout>(2131362362)
        // The included view is wrapped in its own AddWidgetBinding; its children are reached below
        // through includeWithBtnBinding.
        val include = AddWidgetBinding.bind(findRequiredView<View>(2131362388))
        findRequiredView<RelativeLayout>(2131362437)
        // The inflated root is cast directly, so a layout whose top element is not a
        // RelativeLayout fails here with ClassCastException.
        val root = view as RelativeLayout
        val list = findRequiredView<RecyclerView>(2131362772)

        val binding = AddWidgetBinding(
            root, firstButton, menu, secondButton, thirdButton, image, layout, include, list, 2
        )
        this.binding = binding
        setContentView(root)

        // A second binding over the include's root, so the include's buttons can be cast to
        // LinearLayout or RelativeLayout and tinted apart from the screen's own buttons.
        val widgetBinding =
            AddWidgetBinding.bind((this.binding.include as AddWidgetBinding).root as RelativeLayout)
        this.includeWithBtnBinding = widgetBinding

        (this.binding.layout as RelativeLayout).setOnClickListener { onBackPressed() }

        // The default applies only when "theme_color" is absent. Color.parseColor throws
        // IllegalArgumentException if the stored value is not a parsable color string.
        val sharedPref = getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        val themeColor = sharedPref.getString("theme_color", "#F9BE2B")
        val color = android.graphics.Color.parseColor(themeColor)


            (binding.menu as FloatingActionMenu).setMenuButtonColorNormal(color)
            (binding.menu as FloatingActionMenu).setMenuButtonColorPressed(color)
            (binding.menu as FloatingActionMenu).setMenuButtonColorRipple(color)

            (binding.secondButton as FloatingActionButton).setColorNormal(color)
            (binding.firstButton as FloatingActionButton).setColorNormal(color)
            (binding.thirdButton as FloatingActionButton).setColorNormal(color)
            (binding.thirdButton as FloatingActionButton).setColorPressed(color)
            (binding.firstButton as FloatingActionButton).setColorPressed(color)
            (binding.secondButton as FloatingActionButton).setColorPressed(color)


        // The floating buttons use the theme color opaque, but the include's backgrounds use it
        // faintly. With the default #F9BE2B, the tint is argb(30, 249, 190, 43).
        val backgroundTintAlpha = 30
        val shadowTintAlpha = 25
        // Despite its name, this uses the alpha of 25 and is applied only to the include's
        // firstButton. Its other three views get the alpha-30 tint.
        val lightBackgroundColor = Color.argb(
            shadowTintAlpha,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        val shadowBackgroundTint = Color.argb(
            backgroundTintAlpha,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        (includeWithBtnBinding.thirdButton as LinearLayout).backgroundTintList= android.content.res.ColorStateList.valueOf(shadowBackgroundTint)
        (includeWithBtnBinding.menu as LinearLayout).backgroundTintList= android.content.res.ColorStateList.valueOf(shadowBackgroundTint)
        (includeWithBtnBinding.image as LinearLayout).backgroundTintList= android.content.res.ColorStateList.valueOf(shadowBackgroundTint)
        (includeWithBtnBinding.firstButton as RelativeLayout).backgroundTintList= android.content.res.ColorStateList.valueOf(lightBackgroundColor)




        (includeWithBtnBinding.thirdButton as LinearLayout).setOnClickListener {
            // The plain launch, with no mode extra. binding.secondButton starts the same Intent.
            val intent = Intent(this, CreateNotesActivity::class.java)
            intent.putExtra("source", source)
            startActivity(intent)
        }
        (includeWithBtnBinding.image as LinearLayout).setOnClickListener {
            val intent = Intent(this, CreateNotesActivity::class.java)
            // The drawing variant. binding.thirdButton and binding.image start the same Intent.
            intent.putExtra("addDrawing", true)
            intent.putExtra("source", source)
            startActivity(intent)
        }
        (includeWithBtnBinding.menu as LinearLayout).setOnClickListener {
            val intent = Intent(this, CreateNotesActivity::class.java)
            // The checklist variant. binding.firstButton starts the same Intent.
            intent.putExtra("checkLayout", true)
            intent.putExtra("source", source)
            startActivity(intent)
        }
        (binding.secondButton as FloatingActionButton).setOnClickListener {
            val intent = Intent(this, CreateNotesActivity::class.java)
            intent.putExtra("source", source)
            startActivity(intent)
        }

        (binding.firstButton as FloatingActionButton).setOnClickListener {
            val intent = Intent(this, CreateNotesActivity::class.java)
            intent.putExtra("checkLayout", true)
            intent.putExtra("source", source)
            startActivity(intent)
        }
        (binding.thirdButton as FloatingActionButton).setOnClickListener {
            val intent = Intent(this, CreateNotesActivity::class.java)
            intent.putExtra("addDrawing", true)
            intent.putExtra("source", source)
            startActivity(intent)
        }
        (binding.menu as FloatingActionMenu).setOnMenuToggleListener {
        }
        (binding.image as AppCompatImageView).setOnClickListener {
            val intent = Intent(this, CreateNotesActivity::class.java)
            intent.putExtra("addDrawing", true)
            intent.putExtra("source", source)
            startActivity(intent)
        }

        // The adapter is attached before the notes arrive, so the list starts empty until the
        // observer set up below receives data.
        notesListAdapter = NoteAdapter(this, true)
        (binding.list as RecyclerView).adapter = notesListAdapter
        // Forces list mode. The adapter is redrawn only when it was previously in grid mode,
        // because otherwise the layout is already correct.
        val currentGridMode = notesListAdapter.gridMode
        notesListAdapter.gridMode = false
        if (currentGridMode) {
            notesListAdapter.notifyDataSetChanged()
        }
        notesListAdapter.listener = ActionDispatcher(this, 26)

        notesObserver?.let { notesLiveData.removeObserver(it) }

        // Reads viewModel.allNotes off the main thread. It then switches to Main, since
        // LiveData.observe must be called on the main thread. notesLiveData is uninitialized until
        // that block runs.
        CoroutineScope(Dispatchers.IO).launch {
            val liveData = viewModel.allNotes
            withContext(Dispatchers.Main) {
                notesLiveData = liveData
                notesObserver =
                    NotesObserver(this@AddWidgetActivity, 0)
                // The observer is bound to this activity's lifecycle, so LiveData stops delivering
                // updates to it once the activity is destroyed.
                notesLiveData.observe(this@AddWidgetActivity, notesObserver!!)
            }
        }
        // This is read only after the coroutine has been launched, so it does not wait for the
        // notes to load.
        appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
        )

    }

    companion object {
        const val DELETE = 0

    }

}
