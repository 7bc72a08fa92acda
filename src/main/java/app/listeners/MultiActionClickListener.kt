/*
 * Handles clicks for four unrelated screens in one View.OnClickListener, choosing the branch by
 * caseId and casting owner and payload to the types that branch expects. Case 0 shows details of
 * the restore file at position in a dialog. Case 1 opens an edit/delete popup next to a category
 * row. Case 2 records the tapped language as selected. Every other caseId applies a category on
 * the main screen and marks that row as selected. Cases 0 and 1 re-apply the language saved under
 * check_language to the activity's resources before inflating any layout. An owner or payload of
 * the wrong type for the given caseId fails with ClassCastException.
 */
package app.listeners

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.protobuf.g_2
import adapters.CategoryListHolder
import app.dispatch.CallbackBridge
import app.handlers.ItemClickHandler
import app.notes.ui2.CategoryAdapter
import app.notes.ui2.LanguageThemeAdapter
import com.lannetix.are.activity.a_2
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.CategoryActivity
import notes.notepad.checklist.calendar.todolist.activity.LanguageActivity
import notes.notepad.checklist.calendar.todolist.activity.LocalRestoreFilesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.dataModel.Language
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MultiActionClickListener(
    private val owner: Any,
    private val payload: Any?,
    private val position: Int,
    private val caseId: Int
) : View.OnClickListener {

    /**
     * Takes position and caseId before payload and only reorders the arguments into the primary
     * constructor.
     */
    constructor(owner: Any, position: Int, caseId: Int, payload: Any?) : this(owner, payload, position, caseId)

    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                val activity = owner as LocalRestoreFilesActivity
                val data = payload as PopupWindow
                MyApplication.firebaseAnalytics?.a(bundleOf("value" to "informationNote"), "LocalRestoreFilesActivity")
                MyApplication.firebaseAnalytics?.a(bundleOf("value" to "showInformationNote"), "LocalRestoreFilesActivity")

                // Apply saved language
                val prefs = activity.getSharedPreferences("MyNotesAppCostumePreference", 0)
                // A missing key and a stored null both fall back to "en".
                val savedLang = prefs.getString("check_language", "en") ?: "en"
                val locale = g_2.s(savedLang)
                val res: Resources = activity.resources
                // Runs before the dialog layout is inflated, so the dialog's strings come from the
                // updated configuration.
                res.updateConfiguration(g_2.k(res, locale, locale), res.displayMetrics)

                // Inflate dialog view
                val dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.custom_information_note_local_restore, null, false)
                val cancel: TextView = dialogView.findViewById(R.id.cancel_file)
                val fileName: TextView = dialogView.findViewById(R.id.auto_complete_restore_file_name)
                val size: TextView = dialogView.findViewById(R.id.enter_password)
                val time: TextView = dialogView.findViewById(R.id.user_name)
                // The inflated layout's root must itself be a CardView, otherwise this cast
                // throws.
                val root: CardView = dialogView as CardView

                // Build and show dialog
                val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                builder.setView(root)
                val alertDialog = builder.create()

                alertDialog.window?.let { g_2.t(0, it) }
                // setPadding takes pixels, so the physical size of this inset differs across
                // screen densities.
                alertDialog.window?.decorView?.setPadding(40, 40, 40, 40)

                fileName.isSelected = true
                // position indexes restoreFiles directly, and a position outside the list throws
                // IndexOutOfBoundsException.
                fileName.text = activity.restoreFiles[position].fileName
                // fileDate is passed to Date(...), so it is read as milliseconds since the epoch
                // and formatted in the device's default locale and time zone.
                val getDate =
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm",
                        Locale.getDefault()
                    ).format(
                        Date(activity.restoreFiles[position].fileDate)
                    )
                time.text = getDate
                val fileSize = activity.restoreFiles[position].fileSize
                // Picks the largest unit in which the size is at least 1, stepping by 1024. For
                // example, 1572864 bytes gives "1.50 MB", 1536 gives "1.50 KB", exactly 1024 gives
                // "1.00 KB" and 500 stays "500 B". String.format uses the default locale, so the
                // decimal separator can be a comma.
                val getFileSize: String = when {
                    fileSize / (1024.0 * 1024 * 1024) >= 1 -> {
                        String.format("%.2f GB", fileSize / (1024.0 * 1024 * 1024))
                    }
                    fileSize / (1024.0 * 1024) >= 1 -> {
                        String.format("%.2f MB", fileSize / (1024.0 * 1024))
                    }
                    fileSize / 1024.0 >= 1 -> {
                        String.format("%.2f KB", fileSize / 1024.0)
                    }
                    else -> {
                        "$fileSize B"
                    }
                }
                size.text = getFileSize

                // The cancel label only dismisses the dialog and triggers no other action.
                cancel.setOnClickListener {
                    alertDialog.dismiss()
                }
                cancel.setTextColor(activity.themeColor)
                alertDialog.show()
                // Closes the PopupWindow this click came from, after the dialog is already
                // showing.
                data.dismiss()
            }
            1 -> {
                val activity = owner as CategoryListHolder
                val row = payload as CategoryName
                activity.currentList[0].title
                // The category holder reaches its CategoryActivity through bridge, which must be a
                // CallbackBridge whose activity is a CategoryActivity.
                val b = activity.bridge as CallbackBridge
                val context = (b.activity as CategoryActivity)
                val bundle = Bundle().apply {
                    putString("value", "openCategoryEditPopUp")
                }
                MyApplication.firebaseAnalytics?.a(bundle, "CategoryActivity")

                // Retrieve the saved language preference
                val sharedPref =
                    context.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                val savedLanguage = sharedPref.getString("check_language", "en")

                // Set the appropriate locale based on the saved language
                val locale = g_2.s(savedLanguage ?: "en")
                // Update the configuration with the selected locale
                val resources = context.resources
                @Suppress("DEPRECATION")
                resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)

                val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val popupView = layoutInflater.inflate(R.layout.custom_popup_menu, null)
                // The true constructor argument already makes the popup focusable. Together with
                // isOutsideTouchable, this lets a tap outside the popup close it.
                val popupWindow = PopupWindow(
                    popupView,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, true
                ).apply {
                    isFocusable = true
                    elevation = 5.0f
                    isOutsideTouchable = true
                }

                // Set click listeners for the edit and delete options
                popupView.findViewById<RelativeLayout>(R.id.edit_option).setOnClickListener(
                    a_2(popupWindow, context, row, 3)
                )
                // Both options receive the popup window and the category row, and delete also
                // receives the row position.
                popupView.findViewById<RelativeLayout>(R.id.delete_option).setOnClickListener(
                    ClickHandler(popupWindow, position, context, row, 0)
                )

                // The clicked view anchors the popup
                val rootView = v
                // Get visible screen area
                val screenRect = Rect()
                // screenRect.bottom is later compared with the row's on-screen y, so both values
                // are in screen coordinates.
                rootView.getWindowVisibleDisplayFrame(screenRect)
                // Get clicked view position
                val adapterLocation = IntArray(2)
                rootView.getLocationOnScreen(adapterLocation)
                val adapterTopY = adapterLocation[1]

                // Measure popup size
                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                // The popup has no parent yet, so it is measured with no constraints to learn its
                // natural height before it is placed.
                val popupHeight = popupView.measuredHeight
                // Calculate remaining space below the clicked view
                val spaceBelowAdapter = screenRect.bottom - (rootView.height + adapterTopY)

                // Suppose the visible bottom is 2000, the row top is 1700 and the row height is
                // 100, leaving 200 below the row. A popup 250 high does not fit there, so the y
                // offset becomes -(100+250) = -350. This moves the popup from under the row to end
                // at the row's top edge.
                if (spaceBelowAdapter >= popupHeight) {
                    // Show popup below the clicked view
                    popupWindow.showAsDropDown(rootView)
                } else {
                    // Show popup above the clicked view
                    popupWindow.showAsDropDown(rootView, 0, -(rootView.height + popupHeight))
                }

            }
            2 -> {
                val a = owner as LanguageThemeAdapter
                val item = payload as Language
                // The choice is stored twice: the adapter's selectedCode comes from the bound
                // item, and the activity's selectedLanguage comes from languages[position]. The
                // two agree only while position matches the item's index.
                a.selectedCode = item.languageCode
                val h = a.tag as ItemClickHandler
                val activity = h.activity as LanguageActivity
                // languages!! throws NullPointerException if the list was never set.
                val langList = activity.languages!!

                val selectedLanguage = langList[position] as Language
                activity.selectedLanguage = selectedLanguage.languageCode
                // Rebinds every row, so the previously selected row redraws as well as the tapped
                // one.
                a.notifyDataSetChanged()
            }
            else -> {
                // Any caseId other than 0, 1 and 2 lands here.
                val adapter = owner as CategoryAdapter
                val b = adapter.onCategoryClick
                // With no onCategoryClick set, the category step is skipped and only the adapter's
                // selected row changes.
                if (b != null) {
                    val item = payload as CategoryName
                    val activity = b.activity as MainActivity
                    // for editMode
                    if (activity.selectionMode) {
                        // Leaves multi-select before switching category. This clears both
                        // selection lists, hides panelFour, restores the app name as title and
                        // re-enables clicks on sync, footer and sort.
                        activity.selectionMode = false
                        activity.selectedPositions.clear()
                        activity.selectedPositions = ArrayList()
                        activity.selectedNotes.clear()
                        activity.binding.panelFour.visibility = View.GONE
                        activity.binding.titleText.text = activity.getString(R.string.app_name)
                        activity.notesListAdapter.setNotes(
                            activity.selectedNotes
                        )
                        activity.binding.iconSync.isClickable = true
                        activity.binding.footerPanel.isClickable = true
                        activity.binding.iconSort.isClickable = true
                    }
                    // The category id feeds both sortOrder (as Int) and timestamp, and
                    // observeNotes is called only after both are set.
                    activity.sortOrder = item.id.toInt()
                    activity.timestamp = item.id
                    activity.observeNotes()
                }

                // selectedId receives the row position, not the category id.
                adapter.selectedId = position
                adapter.notifyDataSetChanged()
            }
        }
    }
}
