/*
 * Shows a security question form. It reads the theme color, inflates the layout, checks each
 * required view, and binds them into a DialogFormBinding. It then sets the heading, the answer
 * field's watcher, the action view's click handler and back handling. The intent's "change",
 * "forgetPass" and "password" extras set the mode: "change" picks the heading string, and the
 * password is handed to the action view's handler. The saved question from preferences is passed
 * to a SecurityAnswerSaver on an IO coroutine. A missing required view ends onCreate in a
 * NullPointerException naming it.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.StringListAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.S_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.DialogFormBinding
import com.lannetix.are.window.a_2
import app.dispatch.SpinnerAdapterHolder
import app.notes.ui.ViewClickHandler
import app.listeners.SecurityAnswerSaver
import listeners.TextWatcherHandler
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import support.ViewFinder

class SecurityQuestionActivity : BaseActivity() {
    lateinit var binding: DialogFormBinding
    lateinit var questionAdapter: StringListAdapter
    lateinit var includeBinding: SpinnerAdapterHolder
    /**
     * forgetPassword, changeMode and changeFlag are filled from intent extras in onCreate and stay
     * false until then.
     */
    var forgetPassword: Boolean = false
    var changeMode: Boolean = false
    var changeFlag: Boolean = false
    var changeRequested: Boolean = false
    /**
     * themeColor is 0 until onCreate parses the theme_color preference.
     */
    var themeColor: Int = defaultInt
    /**
     * The seven questions are string literals copied into a mutable ArrayList rather than string
     * resources, so the language setting does not change them.
     */
    val questions: ArrayList<String> = (
        arrayOf(
            "What's your favorite color?",
            "What's your favorite game?",
            "What's your hobby?",
            "What's your favorite book?",
            "What's your favorite city?",
            "In which city were you born?",
            "What's your favorite food?"
        ).toCollection(ArrayList())
    )

    companion object {
        const val defaultInt: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The color is parsed before inflation; an unrecognized stored string makes
        // Color.parseColor throw IllegalArgumentException, and "#F9BE2B" is used only when the key
        // is absent.
        themeColor = Color.parseColor(
            getSharedPreferences(
                "MyNotesAppCostumePreference",
                Context.MODE_PRIVATE
            ).getString("theme_color", "#F9BE2B")
        )

        // Look up the layout's views; a missing required view is reported by its resource name
        val view: View = layoutInflater.inflate(2131558449, null, false)
        // missingId is set before each lookup; for example, a null spinner lookup leaves it at
        // 2131362844 for the message.
        var missingId = 2131361886
        // This view is only checked for presence and is not kept in the binding.
        if ((ViewFinder.findChildView(view, 2131361886) as RelativeLayout?) != null) {
            missingId = 2131362214
            val headerView = ViewFinder.findChildView(view, 2131362214)
            if (headerView != null) {
                val headerBinding = SpinnerAdapterHolder.bind(headerView)
                missingId = 2131362428
                if ((ViewFinder.findChildView(view, 2131362428) as RelativeLayout?) != null) {
                    missingId = 2131362440
                    val firstLine = ViewFinder.findChildView(view, 2131362440)
                    if (firstLine != null) {
                        missingId = 2131362441
                        val secondLine = ViewFinder.findChildView(view, 2131362441)
                        if (secondLine != null) {
                            // The root is cast without a check; another root type throws
                            // ClassCastException instead of the NullPointerException below.
                            val rootLayout = view as RelativeLayout
                            missingId = 2131362844
                            val spinner = ViewFinder.findChildView(view, 2131362844) as Spinner?
                            if (spinner != null) {
                                missingId = 2131362907
                                val questionText = ViewFinder.findChildView(view, 2131362907) as TextView?
                                if (questionText != null) {
                                    missingId = 2131362949
                                    val answerEdit = ViewFinder.findChildView(view, 2131362949) as EditText?
                                    if (answerEdit != null) {
                                        missingId = 2131362969
                                        if ((ViewFinder.findChildView(view, 2131362969) as AppCompatTextView?) != null) {
                                            missingId = 2131362985
                                            val buttonView = ViewFinder.findChildView(view, 2131362985) as TextView?
                                            if (buttonView != null) {
                                                missingId = 2131363008
                                                val headingView = ViewFinder.findChildView(view, 2131363008) as AppCompatTextView?
                                                if (headingView != null) {
                                                    binding = DialogFormBinding(
                                                        rootLayout, headerBinding, firstLine, secondLine, spinner,
                                                        questionText, answerEdit, buttonView, headingView, 1
                                                    )
                                                    // setContentView runs only once every required view
                                                    // has been found.
                                                    setContentView(rootLayout)

                                                    val bundle = Bundle()
                                                    bundle.putString("value", "onCreate")
                                                    MyApplication.firebaseAnalytics?.a(bundle, "SecurityQuestionActivity")

                                                    // The adapterHolder's root is bound again, giving
                                                    // includeBinding a second binding over the same
                                                    // header views.
                                                    includeBinding = SpinnerAdapterHolder.bind(binding.adapterHolder.root as ConstraintLayout)

                                                    // The action view is tinted with the parsed theme
                                                    // color.
                                                    binding.actionView.backgroundTintList = ColorStateList.valueOf(themeColor)

                                                    val myPref = getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                                                    // myQuestion is null when no question has been saved
                                                    // under "myQuestion", and that null is passed on as
                                                    // is.
                                                    val myQuestion = myPref.getString("myQuestion", null)

                                                    // changeMode and changeFlag both read the same
                                                    // "change" extra, so they always hold equal values,
                                                    // and both are false when the extra is absent.
                                                    changeMode = intent.getBooleanExtra("change", false)
                                                    changeFlag = intent.getBooleanExtra("change", false)
                                                    forgetPassword = intent.getBooleanExtra("forgetPass", false)
                                                    // mPassword is null when the intent carries no
                                                    // "password" extra.
                                                    val mPassword = intent.getStringExtra("password")

                                                    // changeMode picks which story string is shown in
                                                    // the heading view, which the binding names
                                                    // timePicker.
                                                    if (changeMode) {
                                                        val change = getResources().getString(R.string.change_security_story)
                                                        binding.timePicker.text = change
                                                    } else {
                                                        val set = getResources().getString(R.string.set_security_story)
                                                        binding.timePicker.text = set
                                                    }

                                                    // SecurityAnswerSaver receives this activity and the
                                                    // saved question, on an IO coroutine scope.
                                                    CoroutineScope(Dispatchers.IO).launch {
                                                        SecurityAnswerSaver(this@SecurityQuestionActivity, myQuestion)
                                                    }

                                                    // The answer field's watcher is built from a number
                                                    // alone, with no reference to this activity.
                                                    binding.inputEdit.addTextChangedListener(TextWatcherHandler(1))

                                                    // The click handler captures mPassword, so it sees
                                                    // the value read from the intent at creation time.
                                                    binding.actionView.setOnClickListener(a_2(11, this, mPassword))

                                                    (includeBinding.actionLayout as RelativeLayout).setOnClickListener(
                                                        ViewClickHandler(this, 13)
                                                    )

                                                    // The back callback is tied to this activity's
                                                    // lifecycle: active while started and removed on
                                                    // destroy.
                                                    onBackPressedDispatcher.addCallback(this, S_2(this, 15))

                                                    // isSelected is set last, after the listeners are
                                                    // attached.
                                                    binding.actionView.isSelected = true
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
            }
        }
        // getResourceName turns the failing id into its package:type/name form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
