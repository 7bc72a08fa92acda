package app.listeners

import android.content.IntentSender
import android.widget.FrameLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import app.ads.AdsHelper
import app.ads2.AdPosition
import com.facebook.appevents.l_2
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName

/**
 * type picks the expected payload: 0 a category list, 1 an Int, else an a_2; any other payload
 * type throws ClassCastException at the cast.
 */
class MainUpdateHandler(
    private val mainActivity: MainActivity,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val categoryList = value as List<CategoryName>?
                val adapter = mainActivity.mainListCategory.differ!!
                adapter.submitList(categoryList)
                // A null list is handed to the differ first and only then throws here.
                categoryList!!

                val category: CategoryName? = categoryList.find { category ->
                    category.id.toInt() == mainActivity.sortOrder
                }
                // When the stored category is gone, selection falls back to the first one, or to
                // -1 when none remain.
                if (category == null) {
                    if (categoryList.isNotEmpty()) {
                        mainActivity.sortOrder = categoryList[0].id.toInt()
                        // sortOrder keeps the id narrowed to Int, timestamp the full id.
                        mainActivity.timestamp = categoryList[0].id
                        mainActivity.mainListCategory.selectedId = 0
                        mainActivity.mainListCategory.notifyDataSetChanged()
                        mainActivity.observeNotes()
                    } else {
                        mainActivity.sortOrder = -1
                        mainActivity.timestamp = -1L
                    }
                } else {
                    // selectedId is a list position, while sortOrder holds the category id.
                    mainActivity.mainListCategory.selectedId = categoryList.indexOf(category)
                    mainActivity.mainListCategory.notifyDataSetChanged()
                }
            }
            1 -> {
                val selection: Int? = value as Int?
                if (selection == null || selection != 0) {
                    mainActivity.binding.panelOne.setVisibility(0)
                    mainActivity.binding.panelTwo.setVisibility(8)
                    mainActivity.binding.iconSync.setVisibility(0)
                    mainActivity.binding.iconSort.setVisibility(0)
                    mainActivity.binding.footerPanel.setVisibility(0)
                    mainActivity.includeWithBtnBinding.smallNativeLayout.setVisibility(8)
                    AdsHelper.showNativeAd(
                        mainActivity,
                        mainActivity.binding.frameBottom,
                        AdPosition.SMALL_NATIVE_BANNER,
                        AdsHelper.getAdsResponse().native_Banner_All,
                        "MainActivity",
                        l_2(3)
                    )
                } else {
                    mainActivity.binding.panelOne.setVisibility(8)
                    mainActivity.binding.panelTwo.setVisibility(0)
                    mainActivity.includeWithBtnBinding.smallNativeLayout.setVisibility(0)
                    mainActivity.binding.iconSync.setVisibility(8)
                    mainActivity.binding.iconSort.setVisibility(8)
                    mainActivity.binding.footerPanel.setVisibility(8)
                    mainActivity.selectionMode = false
                    mainActivity.selectedPositions.clear()
                    // Clearing before replacing also empties the old list for anyone still holding
                    // it.
                    mainActivity.selectedPositions = ArrayList()
                    mainActivity.selectedNotes.clear()
                    mainActivity.binding.panelFour.setVisibility(8)
                    mainActivity.notesListAdapter.setNotes(mainActivity.selectedNotes)
                    AdsHelper.showNativeAd(
                        mainActivity,
                        mainActivity.includeWithBtnBinding.largeNativeLayout as FrameLayout,
                        AdPosition.LARGE_NATIVE,
                        AdsHelper.getAdsResponse().native_All,
                        "MainActivity",
                        MainActivityCallback(mainActivity, 5)
                    )
                }
            }
            else -> {
                val updateInfo = value as AppUpdateInfo
/* The first commit inlined the library's own code here; kept as written, not built:
                val updateInfo: a_2 = value as a_2
                val updateAvailability: Int = updateInfo.a
                // Only availability code 2 yields an intent; every other code leaves pi null.
                val pi: PendingIntent? = if (updateAvailability == 2) {
                    k_2.a()
                    updateInfo.c
                } else {
                    null
                }
                // The update type is only checked when no update flow could be started
                if (pi != null) {
                    try {
                        // A null manager throws NullPointerException here, which the catch below
                        // does not handle.
                        mainActivity.appUpdateManager!!
                        val requestCode: Int = mainActivity.listColumnCount
                        k_2.a()
                        // The d flag keeps the same update info from starting the flow twice.
                        if (!updateInfo.d) {
                            updateInfo.d = true
                            mainActivity.startIntentSenderForResult(pi.getIntentSender(), requestCode, null, 0, 0, 0, null)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else if (updateInfo.b == 11) {
*/
                // A flexible update is started when one is available; a finished download offers
                // the install.
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    try {
                        mainActivity.appUpdateManager!!.startUpdateFlowForResult(
                            updateInfo, AppUpdateType.FLEXIBLE, mainActivity, mainActivity.listColumnCount
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    MainActivity.showUpdateSnackbar(mainActivity)
                }
            }
        }
    }
}
