/*
 * Shows a grid of templates fetched from a remote API and loads a banner ad into the ad container.
 * onCreate builds the binding and sets up a MultiTypeAdapter over the initially empty
 * templateList, laid out as a staggered vertical grid of two or three columns. It then shows a
 * non-cancelable progress dialog and enqueues the addTemplates request with a MultiCallbackHandler
 * for this activity. loadingDialog is assigned before the request is enqueued, so the field is
 * already set when the asynchronous response arrives.
 */
package notes.notepad.checklist.calendar.todolist.activity

import app.notes.ui2.MultiTypeAdapter
import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.AdsHelper
import app.notes.ui.ViewClickHandler
import common.ParameterFunction
import app.notes.handlers.MultiCallbackHandler
import layouts.CategoryBinding
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.other.ApiService
import app.support.ConcurrencyUtils
import java.util.ArrayList

class TemplatesActivity : BaseActivity() {
    lateinit var binding: CategoryBinding
    lateinit var loadingDialog: ProgressDialog
    /**
     * Starts empty and is given to the adapter as its initial items, so the grid shows nothing
     * until items are added.
     */
    val templateList = ArrayList<Any?>()
    lateinit var templateAdapter: MultiTypeAdapter

    companion object{
        const val initialValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(2131558455, null, false)
        // Every required child of the layout must be present, otherwise inflation fails
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val adContainer = ConcurrencyUtils.findChildViewById<FrameLayout>(root, 2131361910) ?: missingView(2131361910)
        val backButton = ConcurrencyUtils.findChildViewById<RelativeLayout>(root, 2131362362) ?: missingView(2131362362)
        val headerView = ConcurrencyUtils.findChildViewById<View>(root, 2131362391) ?: missingView(2131362391)
        ConcurrencyUtils.findChildViewById<RelativeLayout>(root, 2131362437) ?: missingView(2131362437)
        val rootLayout = root as RelativeLayout
        val recyclerView = ConcurrencyUtils.findChildViewById<RecyclerView>(root, 2131362760) ?: missingView(2131362760)
        binding = CategoryBinding(rootLayout, adContainer, backButton, headerView, recyclerView, 9)
        setContentView(rootLayout)

        val bundle = Bundle().apply {
            putString("value", "onCreate")
        }
        MyApplication.firebaseAnalytics?.logEvent("TemplatesActivity", bundle)

        (binding.backButton as RelativeLayout).setOnClickListener(ViewClickHandler(this,14))

        // Three columns on tablets and two otherwise, chosen by the isTablet boolean resource.
        val columns = if (resources.getBoolean(R.bool.isTablet)) 3 else 2

        // Defaults to category 1 when the launching intent carries no categoryId. The value
        // becomes the adapter's selected state.
        val passedCategoryId = intent.getIntExtra("categoryId", 1)

        templateAdapter = MultiTypeAdapter(3).apply {
            owner = this@TemplatesActivity
            initialItems = templateList
            selectedState = passedCategoryId
        }

        (binding.recyclerView as RecyclerView).apply {
            layoutManager = StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
            adapter = templateAdapter
        }

        // The dialog cannot be dismissed by back or by outside taps, so it stays up until code
        // dismisses it.
        val progressDialog = ProgressDialog(this).apply {
            setMessage("Loading...")
            setCancelable(false)
            show()
        }
        this@TemplatesActivity.loadingDialog = progressDialog

        // Reads the lazily created service instance and casts it to ApiService.
        val appApiService = ParameterFunction.lazyApiService.value as ApiService
        // The call is asynchronous. enqueue returns at once, and the handler receives the response
        // or the failure later.
        appApiService.addTemplates(
            "YOUR_API_KEY", "apple", "ios", "15"
        ).enqueue(MultiCallbackHandler(this,24))

        // The banner loads into the ad container after the template request has been sent.
        AdsHelper.loadBannerAd(this,binding.adContainer as FrameLayout)
    }
}
