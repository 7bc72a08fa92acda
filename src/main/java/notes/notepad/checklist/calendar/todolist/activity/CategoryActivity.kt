/*
 * Shows a category list. It inflates the view binding, logs an onCreate event bundle when
 * firebaseAnalytics is non-null, shows a large native ad, and wires the add button and a
 * back-press callback. A CategoryListHolder gets this activity, the ListViewModel and an
 * AsyncListDiffer, is attached to the recycler view, and only then gets its callback. List data
 * arrives from viewModel.items, which is observed with this activity as the lifecycle owner.
 */
package notes.notepad.checklist.calendar.todolist.activity

import adapters.CategoryListHolder
import app.ads.AdsHelper
import app.ads2.AdPosition
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.S_2
import androidx.recyclerview.widget.AsyncListDiffer
import app.binding.CategoryScreenBinding as CategoryBinding
import app.dispatch.CallbackBridge
import app.notes.ui.ViewClickHandler
import handlers.ErrorHandler
import app.listeners.FunctionObserverAdapter
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import app.notes.ui2.NoteDiffCallback
import app.viewmodel.ListViewModel

class CategoryActivity : BaseActivity() {
    lateinit var binding: CategoryBinding
    lateinit var categoryListAdapter: CategoryListHolder

    val viewModel: ListViewModel by viewModels()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            CategoryBinding.inflate(layoutInflater) // Initialize binding using viewBinding
        // This must follow the binding assignment, because every later view lookup, such as
        // adContainer and recyclerView, reads this same binding.
        setContentView(binding.root)

        val bundle = Bundle()
        bundle.putString("value", "onCreate")
        MyApplication.firebaseAnalytics?.a(bundle, "CategoryActivity")

        AdsHelper.showNativeAd(
            this,
            binding.adContainer,
            AdPosition.LARGE_NATIVE,
            AdsHelper.getAdsResponse().native_All,
            "CategoryActivity",
            com.facebook.appevents.l_2(4)
        )
        binding.addButton.setOnClickListener(ViewClickHandler(this, 7))
        val onBackPressedCallback = S_2(
            this, 4)
        // The callback is registered with this activity as its lifecycle owner, so the dispatcher
        // removes it once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        val viewModel = this.viewModel
        val categoryListHolder = CategoryListHolder(1)
        categoryListHolder.activity = this
        categoryListHolder.viewModel = viewModel
        // The differ reports the changes it computes to the same holder that stores it, so each
        // submitted list updates this recycler view.
        categoryListHolder.differ =
            AsyncListDiffer(
                categoryListHolder,
                NoteDiffCallback<notes.notepad.checklist.calendar.todolist.dataModel.CategoryName>(DEFAULT_VALUE)
            )
        this.categoryListAdapter = categoryListHolder
        binding.recyclerView.setAdapter(categoryListHolder)
        this.categoryListAdapter.callback = CallbackBridge(this, 18)
        // Observation starts only after the holder and its differ exist, so the first list
        // delivered already has an adapter to reach.
        viewModel.items.observe(this, FunctionObserverAdapter(ErrorHandler(this, 6), 2))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
