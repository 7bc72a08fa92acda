/*
 * Sets up a security form screen that tints the action button with the stored theme color. It
 * reads the saved question from preferences and the password from the launching intent, then runs
 * a startup task with that question on the IO dispatcher. The text field, the action button, the
 * included layout's relativeLayout and the back dispatcher each get a handler, and the action
 * button's handler receives the intent password. binding must be inflated before includeBinding is
 * bound from its adapterHolder.
 */
package notes.notepad.checklist.calendar.todolist.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.S_2
import app.binding.DialogFormBinding
import app.dispatch.SpinnerAdapterHolder
import listeners.TextWatcherHandler
import app.listeners.SecurityStartupTask
import app.notes.ui.ViewClickHandler
import app.notes.ui2.StringListAdapter
import com.lannetix.are.window.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication

class MainSecurityActivity : BaseActivity() {

    companion object {
        const val defaultPosition = 0
    }

    var layoutBinding: StringListAdapter? = null
    private lateinit var includeBinding: SpinnerAdapterHolder
    lateinit var binding: DialogFormBinding
    private var themeColor = 0
    /**
     * Seven fixed prompts kept as plain strings rather than resources.
     */
    val securityQuestions = arrayListOf(
        "What's your favorite color?", "What's your favorite game?",
        "What's your hobby?", "What's your favorite book?", "What's your favorite city?",
        "In which city were you born?", "What's your favorite food?"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val costumeThemeSharedPreferences =
            getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        // Falls back to #F9BE2B when no color is saved, and parseColor throws on a malformed
        // value.
        themeColor =
            Color.parseColor(costumeThemeSharedPreferences.getString("theme_color", "#F9BE2B"))

        binding = DialogFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = Bundle()
        bundle.putString("value", "onCreate")
        MyApplication.firebaseAnalytics?.a(bundle, "MainSecurityActivity")
        // Binding the included root makes its views, such as relativeLayout, reachable, and it
        // needs binding inflated above.
        includeBinding = SpinnerAdapterHolder.bind(binding.adapterHolder.root)

        intent.getBooleanExtra("changePass", false)
        val sharedPreference =
            getSharedPreferences("MyNotesAppCostumePreference", MODE_PRIVATE)
        // This is null when no question has been saved, and it is passed unchanged to the startup
        // task.
        val question = sharedPreference.getString("mainMyQuestion", null)
        // This is null if the intent carries no password extra.
        val password = intent.getStringExtra("password")
        binding.actionView.text = resources.getString(R.string.done)
        binding.actionView.backgroundTintList = ColorStateList.valueOf(themeColor)
        // Loads the saved security question in the background
        CoroutineScope(Dispatchers.IO).launch {
            SecurityStartupTask(this@MainSecurityActivity, question).run()
        }
        binding.inputEdit.addTextChangedListener(TextWatcherHandler(0))
        binding.actionView.setOnClickListener(a_2(9, this, password))
        includeBinding.relativeLayout.setOnClickListener(ViewClickHandler(this, 11))
        val callback = S_2(this@MainSecurityActivity, 10)
        // The activity is registered as lifecycle owner, so the callback is active only while the
        // activity is started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, callback)
        binding.actionView.isSelected = true
    }
}
