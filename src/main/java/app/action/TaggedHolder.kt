package app.action

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.ContentInfo
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.g_2
import androidx.viewpager2.widget.ViewPager2
/* library internals that shared this name; not rebuilt (kept as written):
import com.prisazo.aftercall.others.DateTimePicker
*/
import com.google.gson.Gson
import com.prisazo.aftercall.wheelpicker.WheelPicker
import com.prisazo.aftercall.others.DateTimePicker as AfterCallDateTimePicker
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.ArchiveDataActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.MainActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SearchDataActivity
import notes.notepad.checklist.calendar.todolist.activity.SetPinLockActivity
import notes.notepad.checklist.calendar.todolist.activity.SplashActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.callerinfo.CallerTabFragment
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
/* library internals that shared this name; not rebuilt (kept as written):
import app.adapter.NoteActionListener
import app.adapter.NoteItemListener
*/
import app.databinding.WindowMenuBinding
/* library internals that shared this name; not rebuilt (kept as written):
import app.listener.ArchiveMenuListener
*/
import app.listeners.ArchiveDialogListener as ArchiveMenuListener
import app.listeners.MenuActionListener
/* library internals that shared this name; not rebuilt (kept as written):
import app.util.BundleUtils
*/
import utils.BundleUtils
import app.util.TimeStore
import app.widget.WidgetNoteStore
/* library internals that shared this name; not rebuilt (kept as written):
import c1.y_2
import D1.k_2
import D1.l_2
import e1.t_2
import F.p_2
import F.q
import I4.o_2
import app.delegate.A_2
import L3.f0_2
import app.action.a_2
import app.action.b_2
import handlers.W0_2
import handlers.g1_2
import handlers.h1_2
import N5.N0_2
import N5.U0_2
import o1.f_2
import S.C0_2
import S.K_2
import S.W_2
import S.e_2
import S.v_2
import T.u_2
import X0.n_2
*/
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.lang.ref.WeakReference
import java.util.zip.ZipInputStream
import kotlin.coroutines.coroutineContext

/**
 * Holds one untyped value whose meaning depends on kind. The constructors set it: 13 for a copied
 * Bundle, 17 for a map snapshot, 29 for a settings file, 12 for a ContentInfo, 14 for clip
 * content, 16 for a suspend block, 19 for a path transform list. Each method casts value to the
 * type it expects, so calling a method meant for another kind throws ClassCastException.
 */
class TaggedHolder(
 var value: Any?,
 val kind: Int
/* library internals that shared this name; not rebuilt (kept as written):
) : C4.m_2, C3.c_2, l_2, U0_2, u_2, e_2, a2.b_2, Z6.c_2, NoteItemListener, NoteActionListener, v_2, W0_2 {
*/
// The app's roles of this class: the note-row callbacks of the archive (21), main (23), after-call
// notes tab (30) and search (other kinds) lists, set as the adapters' listener; 15 the day wheel of
// DateTimePicker.
) : app.notes.ui2.NoteClickListener, app.notes.ui2.NoteMenuListener, WheelPicker.OnWheelChangeListener {
        companion object {
                @JvmStatic
                fun isNotificationFlagSet(bundle: Bundle): Boolean {
                        // Accepts the short "gcm.n.e" key or its long "gcm.notification.e" form.
                        // Only the exact string "1" counts as set; a missing key gives false.
                        val notification = "gcm.n."
                        return "1" == bundle.getString("gcm.n.e") ||
                                "1" == bundle.getString("gcm.n.e".replace(notification, "gcm.notification."))
                }

                @JvmStatic
                fun stripNotificationPrefix(str: String) {
                        var substring = str
                        val notification = "gcm.n."
                        if (substring.startsWith("gcm.n.")) {
                                substring = substring.substring(notification.length)
                        }

                }
        }
        constructor(kind: Int, unused: Boolean) : this(null, kind)
/* library internals that shared this name; not rebuilt (kept as written):
        /**
         * The Bundle is copied, so later changes by the caller never reach this holder. A null
         * argument throws NullPointerException with the message "data".
         */
        constructor(bundle: Bundle?) : this(bundle?.let { Bundle(it) } ?: throw NullPointerException("data"), 13)
        /**
         * The HashMap copy is a snapshot and the wrapper makes it read-only. Later writes to
         * cache.l are not seen here.
         */
        constructor(cache: b_2) : this(Collections.unmodifiableMap(HashMap(cache.l as HashMap<Any?, Any?>)), 17)
        constructor(cache: b_2, unused: a5.b_2) : this(cache, 0)
        /**
         * The settings file lives inside the directory held by settings.m, under the fixed name
         * "com.crashlytics.settings.json".
         */
        constructor(settings: k4.c_2) : this(File(settings.m as File, "com.crashlytics.settings.json"), 29)
        /**
         * The SDK check chooses which builder creates the content value: API 25 and up use one,
         * older levels the other.
         */
        constructor(uri: Uri, description: ClipDescription, uri1: Uri?) : this(
                if (Build.VERSION.SDK_INT >= 25) X.f_2(uri, description, uri1) else F4.e_2(uri, description, uri1, 21),
                14
        )
        /**
         * Kind 19 starts with an empty ArrayList, which applyPathTransforms reads. Every other
         * kind gets a new q().
         */
        constructor(kind: Int) : this(if (kind == 19) ArrayList<Any?>() else q(), kind)
        constructor(block: suspend Z6.d_2.() -> Unit) : this(block, 16)
        constructor(info: ContentInfo) : this(info, 12)
*/

/* library internals that shared this name; not rebuilt (kept as written):
        /**
         * Returns null when the key is missing, has fewer than 2 entries or is not a JSON array.
         * Non-numeric entries become 0 through optLong. Example: "[0,200,100]" gives [0, 200,
         * 100]; "[500]" gives null.
         */
        public fun getVibrateTimings(): LongArray? {
                val jSONArray = getJsonArrayMetadata("gcm.n.vibrate_timings")
                if (jSONArray == null) { return null }

                return try {
                        if (jSONArray.length() <= 1) { throw JSONException("vibrateTimings have invalid length") }
                        val length = jSONArray.length()
                        val vibrateTimings = LongArray(length)
                        for (i in 0 until length) {
                                vibrateTimings[i] = jSONArray.optLong(i)
                        }
                        vibrateTimings
                } catch (e: JSONException) {
                        // Every parse failure ends as a null return.
                        null
                } catch (e: NumberFormatException) {
                        null
                }
        }
        fun applySplashTheme() {
                val typedValue = TypedValue()
                val theme = (value as SplashActivity).theme
                // Resolve the splash screen attributes before switching to the post-splash theme
                theme.resolveAttribute(2130970113, typedValue, true)
                if (theme.resolveAttribute(2130970111, typedValue, true)) {
                        theme.getDrawable(typedValue.resourceId)
                }
                theme.resolveAttribute(2130969816, typedValue, true)
                // typedValue is reused. applyThemeAttribute overwrites it with the
                // newsplash_theme_key2 lookup.
                applyThemeAttribute(theme, typedValue)
        }

        /**
         * The theme switches only when the attribute resolves to a nonzero resource id. Otherwise
         * the current theme stays.
         */
        fun applyThemeAttribute(theme: Resources.Theme, typedValue: TypedValue) {
                if (theme.resolveAttribute(R.attr.newsplash_theme_key2, typedValue, true)) {
                        val resId = typedValue.resourceId
                        if (resId != 0) {
                                (value as SplashActivity).setTheme(resId)
                                return
                        }

                }
                return
        }
       /**
        * The loop walks the source's keys and removes them from the copy, so removing during
        * iteration never touches the set being iterated. The result holds only "from" and keys
        * starting with "google.c.a.".
        */
       public fun filterBundle(): Bundle {
                val source = value as Bundle
                val bundle = Bundle(source)
                for (key in source.keySet()) {
                        if (!key.startsWith("google.c.a.") && key != "from") {
                                // Keep only the "google.c.a." entries and "from"
                            bundle.remove(key)
                        }
                }
                return bundle
        }
        /**
         * Returns null when the file does not exist or when any read or JSON parse error occurs.
         * The finally block runs even on the early returns inside try, so the stream is handed
         * back to be closed on every path.
         */
        fun readCrashlyticsSettings(): JSONObject? {
                Log.isLoggable("FirebaseCrashlytics", 3)
                var jSONObject: JSONObject? = null
                var fileInputStream: FileInputStream? = null
                try {
                        val file = this.value as File
                        return if (file.exists()) {
                                fileInputStream = FileInputStream(file)
                                val content = f4.h_2.j(fileInputStream)
                                JSONObject(content)
                        } else {
                                Log.isLoggable("FirebaseCrashlytics", 2)
                                jSONObject
                        }
                } catch (ignored: Exception) {
                        return jSONObject
                } finally {
                        f4.h_2.c(fileInputStream)
                }
        }
       /**
        * Removes only the first WeakReference whose referent is this activity. The frame metrics
        * listener is then detached from the window whether or not a reference was found.
        */
       public fun removeFrameMetricsListener(fragmentActivity: Activity) {
                val delegateFragment = this.value as q
                val arrayList = delegateFragment.m as ArrayList<Any?>
                val it: Iterator<Any?> = arrayList.iterator()
                while (true) {
                        if (!it.hasNext()) break
                        val next = it.next() as WeakReference<*>?
                        if (next?.get() === fragmentActivity) {
                                arrayList.remove(next)
                                // Breaking right after ArrayList.remove is required: calling
                                // next() on this iterator after a direct remove would throw
                                // ConcurrentModificationException.
                                break
                        }
                }
                val nVar =  delegateFragment.n
                val window = fragmentActivity.window
                window.removeOnFrameMetricsAvailableListener(nVar as p_2)
        }

        public fun setNotesPinned(pinned: Boolean) {
                val vm = value as N0_2
                vm.W.r(vm.D, pinned)
        }
*/

        /**
         * Kind 21 is the archive screen and kind 23 the main screen; any other kind is treated as
         * the search screen. Every path passes the note as Gson JSON under "notesList", with
         * "isUpdate" set to true.
         */
        override fun onNoteClick(notes: MyNotes) {
              when (kind){
                      21->{
                              val arDataActivity= this.value as ArchiveDataActivity
                              val noteData = Gson().toJson(notes)

                              // A locked note always opens the lock screen with "isUnlock" false,
                              // whatever its type.
                              if(notes.isLock){
                                      val i = Intent(arDataActivity, NotesLockActivity::class.java)
                                      i.putExtra("notesList", noteData)
                                      i.putExtra("isUpdate", true)
                                      i.putExtra("isUnlock", false)
                                      arDataActivity.startActivity(i)
                              }else{
                                      if(notes.type == NoteType.CHECKLIST){
                                              val i = Intent(arDataActivity, CheckListActivity::class.java)
                                              i.putExtra("notesList", noteData)
                                              i.putExtra("isUpdate", true)
                                              arDataActivity.startActivity(i)
                                      }else{
                                              val i = Intent(arDataActivity, CreateNotesActivity::class.java)
                                              i.putExtra("notesList", noteData)
                                              i.putExtra("isUpdate", true)
                                              arDataActivity.startActivity(i)
                                      }
                              }

                      }
                      23->{
                              TimeStore.dummyMarker = 0L
                              val mainAct= this.value as MainActivity
                              // Clicks are ignored while the main list is in selection mode.
                              if(!mainAct.isSelectionMode) {
                                      val noteData = Gson().toJson(notes)
                                      if(notes.isLock){
                                              val pref = mainAct.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                                              val savedPass = pref.getString("myPassword", null)
                                              // With no saved password, null or empty, a locked
                                              // note goes to PIN setup first instead of the lock
                                              // screen.
                                              if (!savedPass.isNullOrEmpty()){
                                                      val i = Intent(mainAct, NotesLockActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      i.putExtra("isUnlock", false)
                                                      mainAct.startActivity(i)
                                              } else {
                                                      val i = Intent(mainAct, SetPinLockActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      mainAct.startActivity(i)
                                              }
                                              // This event is logged for every locked-note click,
                                              // whichever screen was opened.
                                              val params1 = BundleUtils.stringBundle("value","clickToOpenLockNote")
                                              MyApplication.firebaseAnalytics?.a(params1,"MainActivity")
                                      }else {
                                              if (notes.type == NoteType.CHECKLIST) {
                                                      val params = BundleUtils.stringBundle("value","clickToOpenChecklist")
                                                      MyApplication.firebaseAnalytics?.a(params,"MainActivity")
                                                      TimeStore.dummyMarker = 0L
                                                      val i = Intent(mainAct, CheckListActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      mainAct.startActivity(i)
                                              } else {
                                                      TimeStore.dummyMarker = 0L
                                                      val widgetStore = WidgetNoteStore(mainAct)
                                                      // The background comes from the
                                                      // "WIDGET_BG_<appWidgetId>" preference. When no
                                                      // entry exists it falls back to widget_bg_default.
                                                      val appWidgetId = widgetStore.findWidgetIdForNote(notes.id)
                                                      val backgroundResId = (widgetStore.preferences as SharedPreferences).getInt("WIDGET_BG_$appWidgetId", R.drawable.widget_bg_default)
                                                      val i = Intent(mainAct, CreateNotesActivity::class.java)
                                                      i.putExtra("notesList", noteData)
                                                      i.putExtra("isUpdate", true)
                                                      i.putExtra("appWidgetId", appWidgetId)
                                                      i.putExtra("backgroundResId", backgroundResId)
                                                      mainAct.startActivity(i)
                                              }
                                      }
                              }
                      }
                      30->{
                              // The after-call screen's notes tab (CallerTabFragment): the note
                              // opens in its editor, or behind the lock.
                              val fragment = this.value as CallerTabFragment
                              val i = when {
                                      notes.isLock -> Intent(fragment.requireActivity(), NotesLockActivity::class.java).apply { putExtra("isUnlock", false) }
                                      notes.type == NoteType.CHECKLIST -> Intent(fragment.requireActivity(), CheckListActivity::class.java)
                                      else -> Intent(fragment.requireActivity(), CreateNotesActivity::class.java)
                              }
                              i.putExtra("notesList", Gson().toJson(notes))
                              i.putExtra("isUpdate", true)
                              fragment.startActivity(i)
                      }
                      else->{
                              // The query, the results and the list view are cleared before the
                              // note opens, so returning to search shows the empty state.
                              val searchActivity = this.value as SearchDataActivity
                              val mBinding = searchActivity.binding
                              mBinding.etSearch.setText("")

                              val notesListAdapter = searchActivity.notesListAdapter
                              notesListAdapter.differ.submitList(emptyList())

                              val mBindingInclude = searchActivity.includeBinding
                              mBindingInclude.rlEmpty.visibility = View.VISIBLE

                              val mBinding1 = searchActivity.binding
                              mBinding1.rvNotes.visibility = View.GONE

                              TimeStore.dummyMarker = 0L
                              val noteData = Gson().toJson(notes)

                              val i = when {
                                      notes.isLock -> {
                                              Intent(searchActivity, NotesLockActivity::class.java).apply {
                                                      putExtra("isUnlock", false)
                                              }
                                      }
                                      notes.type == NoteType.CHECKLIST -> {
                                              Intent(searchActivity, CheckListActivity::class.java)
                                      }
                                      else -> {
                                              Intent(searchActivity, CreateNotesActivity::class.java)
                                      }
                              }

                              i.putExtra("notesList", noteData)
                              i.putExtra("isUpdate", true)
                              searchActivity.startActivity(i)


                      }
              }
        }

        /**
         * Only kinds 21 and 23 show a menu; any other kind does nothing.
         */
        override fun onNoteMenuClick(view: View, notes: MyNotes) {
                when (kind){
                        21->{
                                val archiveDataActivity=this.value as ArchiveDataActivity
                                val params = Bundle()
                                params.putString("value", "MoreItemClick")
                                MyApplication.firebaseAnalytics?.a(params,"ArchiveDataActivity")
                                val preferences = archiveDataActivity.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                                // The ?: covers a stored null, so the language is never null and
                                // defaults to "en".
                                val lang = preferences.getString("check_language", "en") ?: "en"


                                var locale: Locale
                                locale = g_2.s(lang)
                                val res = archiveDataActivity.resources
                                val conf = g_2.k(res, locale, locale)
                                // The configuration is updated before the popup is inflated, so
                                // the menu strings load in the chosen language.
                                res.updateConfiguration(conf, res.displayMetrics)

                                // Inflate the popup layout
                                val popupBinding =
                                        WindowMenuBinding.inflate(LayoutInflater.from(archiveDataActivity))
                                val popupView = popupBinding.getRoot()
                                val width = LinearLayout.LayoutParams.WRAP_CONTENT
                                val height = LinearLayout.LayoutParams.WRAP_CONTENT
                                val focusable = true
                                val popupWindow = PopupWindow(popupView, width, height, focusable)

                                popupWindow.isFocusable = true
                                popupWindow.elevation = 10f
                                popupWindow.isOutsideTouchable = true

                                // Share and update visibility is changed only for NOTE items;
                                // other types keep the layout's defaults.
                                if (notes.type == NoteType.NOTE) {
                                        if(notes.isLock){
                                                popupBinding.tvShare.visibility = View.GONE
                                                popupBinding.tvUpdate.visibility = View.GONE
                                        }else {
                                                popupBinding.tvShare.visibility = View.VISIBLE
                                                popupBinding.tvUpdate.visibility = View.VISIBLE
                                        }
                                }
                                if (notes.isPin) {
                                        popupBinding.tvPin.text = archiveDataActivity.resources.getString(R.string.un_pin)
                                } else {
                                        popupBinding.tvPin.text = archiveDataActivity.resources.getString(R.string.pin)
                                }



                                // The archive menu always hides the lock, other-options and copy
                                // entries.
                                popupBinding.tvLock.visibility = View.GONE
                                popupBinding.tvOtherOptions.visibility = View.GONE
                                popupBinding.tvTakeACopyNote.visibility = View.GONE


                                if (notes.isArchived) {
                                        popupBinding.tvArchive.text = archiveDataActivity.resources.getString(R.string.un_archive)
                                } else {
                                        popupBinding.tvArchive.text = archiveDataActivity.resources.getString(R.string.archive)
                                }

                                val listener = ArchiveMenuListener(archiveDataActivity, notes, popupWindow)
                                popupBinding.tvDelete.setOnClickListener(listener)
                                popupBinding.tvPin.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 1))
                                popupBinding.tvUpdate.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 2))
                                popupBinding.tvArchive.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 3))
                                popupBinding.tvShare.setOnClickListener(ArchiveMenuListener(notes, archiveDataActivity, popupWindow, 4))
                                // Placement example: screen 2000px, anchor top 1700, anchor height
                                // 100, popup 300. spaceBelow = 2000 − 1800 − 50 = 150, which is
                                // less than 300. spaceAbove = 1700, which fits, so the popup is
                                // placed at y = 1400.
                                val windowHeight = view.context.resources.displayMetrics.heightPixels

// Get screen location of the anchor view (menu button)
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)

// Measure popup height
                                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                val popupHeight = popupView.measuredHeight

// Calculate available space below
                                val spaceBelow = windowHeight - (location[1] + view.height) - 50 // 50px margin

// Calculate available space above
                                val spaceAbove = location[1]

// Check if popup fits below the anchor
                                if (spaceBelow >= popupHeight) {
                                        // Show below the menu icon
                                        popupWindow.showAsDropDown(view, 0, 0, 0)
                                } else if (spaceAbove >= popupHeight) {
                                        // Show above the menu icon
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], location[1] - popupHeight)
                                } else {
                                        // Fallback: Show at the top of the screen
                                        val fallbackY = Math.max(0, location[1] - popupHeight)
                                        // This branch is reached only when location[1] <
                                        // popupHeight, so location[1] − popupHeight is negative
                                        // and fallbackY is always 0.
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], fallbackY)
                                }

                        }
                        23->{
                                val mainAct=this.value as MainActivity
                                val params = Bundle()
                                params.putString("value", "showMoreItem")
                                MyApplication.firebaseAnalytics?.a(params,"MainActivity")
                                val pref = mainAct.getSharedPreferences("MyNotesAppCostumePreference", Context.MODE_PRIVATE)
                                val lang = pref.getString("check_language", "en") ?: "en"

                                val locale: Locale = g_2.s(lang)

                                val res = mainAct.resources
                                val conf = g_2.k(res, locale, locale)
                                res.updateConfiguration(conf, res.displayMetrics)



                                val notes=notes
                                // The selected note and its repeat type are stored on the activity
                                // before the menu opens, so the menu listeners can read them. An
                                // empty repeat type is stored as "None".
                                mainAct.selectedNote = notes
                                mainAct.selectedRepeatType = if (notes.alarmRepeatType.isEmpty()) "None" else notes.alarmRepeatType?:""

                                // Inflate the popup layout
                                val popupBinding = WindowMenuBinding.inflate(LayoutInflater.from(mainAct))
                                val popupView = popupBinding.getRoot()

                                val width = LinearLayout.LayoutParams.WRAP_CONTENT
                                val height = LinearLayout.LayoutParams.WRAP_CONTENT
                                val focusable = true
                                val popupWindow = PopupWindow(popupView, width, height, focusable)

                                popupWindow.isFocusable = true
                                popupWindow.elevation = 10f
                                popupWindow.isOutsideTouchable = true

                                // Take-a-copy is visible only for unlocked NOTE items. Checklists
                                // and locked notes hide it.
                                if (notes.type == NoteType.NOTE) {
                                        if(notes.isLock){
                                                popupBinding.tvTakeACopyNote.visibility = View.GONE
                                                popupBinding.tvShare.visibility = View.GONE
                                                popupBinding.tvUpdate.visibility = View.GONE
                                        }else {
                                                popupBinding.tvTakeACopyNote.visibility = View.VISIBLE
                                                popupBinding.tvShare.visibility = View.VISIBLE
                                                popupBinding.tvUpdate.visibility = View.VISIBLE
                                        }
                                }else{
                                        popupBinding.tvTakeACopyNote.visibility = View.GONE
                                }

                                if (notes.isPin) {
                                        popupBinding.tvPin.text = mainAct.resources.getString(R.string.un_pin)
                                } else {
                                        popupBinding.tvPin.text = mainAct.resources.getString(R.string.pin)
                                }
                                if (notes.isLock) {
                                        popupBinding.tvLock.text = mainAct.resources.getString(R.string.un_lock)
                                }  else {
                                        popupBinding.tvLock.text = mainAct.resources.getString(R.string.lock)
                                }
                                if (notes.isArchived) {
                                        popupBinding.tvArchive.text = mainAct.resources.getString(R.string.un_archive)
                                } else {
                                        popupBinding.tvArchive.text = mainAct.resources.getString(R.string.archive)
                                }
                                popupBinding.tvDelete.setOnClickListener(MenuActionListener(mainAct, notes, popupWindow, 0))
                                popupBinding.tvPin.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 1))
                                popupBinding.tvArchive.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 2))
                                popupBinding.tvUpdate.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 3))
                                popupBinding.tvOtherOptions.setOnClickListener(MenuActionListener(mainAct, notes, popupWindow, 4))
                                popupBinding.tvLock.setOnClickListener(MenuActionListener(mainAct, notes, popupWindow, 5,))
                                popupBinding.tvTakeACopyNote.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 6))
                                popupBinding.tvShare.setOnClickListener(MenuActionListener(notes, mainAct, popupWindow, 7))
                                val displayMetrics = view.context.resources.displayMetrics
                                val screenHeight = displayMetrics.heightPixels

                                // Same placement rule as the archive menu: below if it fits with a
                                // 50px margin, else above, else at y = 0.
                                val location = IntArray(2)
                                view.getLocationOnScreen(location)

                                popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                                val popupHeight = popupView.measuredHeight
                                val spaceBelow = screenHeight - (location[1] + view.height) - 50
                                val spaceAbove = location[1]

                                if (spaceBelow >= popupHeight) {
                                        popupWindow.showAsDropDown(view, 0, 0, 0)
                                } else if (spaceAbove >= popupHeight) {
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], location[1] - popupHeight)
                                } else {
                                        val fallbackY = Math.max(0, location[1] - popupHeight)
                                        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], fallbackY)
                                }
                        }
                }
        }

        /** Kind 15: the day wheel of DateTimePicker (value) settled; its listener gets the picked date. */
        override fun onWheelSelected(position: Int) {
                when (kind) {
                        15 -> {
                                val picker = value as AfterCallDateTimePicker
                                picker.dateChangeListener?.onDateChanged(picker.date)
                        }
                }
        }

/* library internals that shared this name; not rebuilt (kept as written):
        /**
         * Runs the stored block (kind 16) against the wrapped collector. releaseIntercepted runs
         * in finally, so it also runs when the block throws or is cancelled.
         */
        override suspend fun d(collector: Z6.d_2) {
                val safeCollector = a7.j(collector, coroutineContext)
                try {
                        (value as suspend Z6.d_2.() -> Unit).invoke(safeCollector)
                } finally {
                        safeCollector.releaseIntercepted()
                }
        }

        /**
         * The target page is one past v's current item, but it is set on the pager held by
         * provider.o. It moves only when viewPager.B is true. The method returns true either way.
         */
        override fun e(v: View): Boolean {
                val newItem = (v as ViewPager2).currentItem + 1
                val provider = value as n_2
                val viewPager = provider.o as ViewPager2
                if (viewPager.B) {
                        viewPager.c(newItem)
                        return true
                }
                return true
        }

        /**
         * "1" gives true. Any other value is true only for "true" in any letter case; a missing
         * key gives false.
         */
        public fun getBooleanMetadata(str: String): Boolean {
                val metadataValue = getMetadataValue(str)
                return if ("1" == metadataValue) {
                        true
                } else {
                        metadataValue.toBoolean()
                }
        }

        /**
         * A negative count skips nothing. When the stream's skip returns 0, one byte is read to
         * tell end of stream from a stall. The return is the number actually skipped. Example:
         * skip(10) with 4 bytes left returns 4.
         */
        override fun skip(byteCount: Long): Long {
                if (byteCount < 0) { return 0L }
                var remaining = byteCount

                while (remaining > 0) {
                        val skipped = (value as InputStream).skip(remaining)
                        if (skipped > 0) {
                                remaining -= skipped
                                continue
                        }
                        if ((value as InputStream).read() == -1) {
                                break
                        } else {
                                remaining -= 1
                        }
                }

                return byteCount - remaining
        }


        /**
         * The display is dismissed only when both display.t and display.u are set.
         */
        override fun f() {
                val host = value as A4.g_2
                val display = host.p
                val iamRunnable = display.t
                if (iamRunnable != null && display.u != null) {
                        val trigger = iamRunnable.b
                        Log.isLoggable("FIAM.Display", Log.INFO)
                        val displayCanceller = host.p.u
                        val dm = displayCanceller as o_2
                        dm.b()
                }
        }

        /**
         * A missing, empty or non-integer value gives null instead of throwing.
         */
        public fun getIntegerMetadata(str: String): Int? {
                val metadataValue = getMetadataValue(str)
                if (TextUtils.isEmpty(metadataValue)) {
                        return null
                }
                return try {
                        Integer.parseInt(metadataValue)
                } catch (e: NumberFormatException) {
                        stripNotificationPrefix(str)
                        null
                } as? Int
        }

        /**
         * Shifts the window [r, x] by u when i falls outside it, one step per call. Example: r=0,
         * x=10, u=5, i=12 gives r=5, x=15. An i further out needs more calls.
         */
        override fun g(i: Int) {
                val picker = value as DateTimePicker
                val scrollAmount = picker.x
                val min = picker.r
                if (i > scrollAmount) {
                        picker.x = scrollAmount + picker.u
                        picker.r = min + picker.u
                } else if (i < min) {
                        picker.x = scrollAmount - picker.u
                        picker.r = min - picker.u
                }
        }

        /**
         * Valid only when value is a ContentInfo, kind 12.
         */
        override fun a(): ClipData = (value as ContentInfo).clip

        override fun l() =(value as ContentInfo).flags

        /**
         * Reads two bytes big-endian. Kotlin evaluates the left operand first, so the first byte
         * is the high one. Example: bytes 0x01, 0x02 give 0x0102 = 258.
         */
        override fun h(): Int =  (j().toInt() shl 8) or j().toInt()

        /**
         * Copies the picker's date into the listener's target. Nothing happens when no listener is
         * set.
         */
        override fun i() {
                val dateTimePicker = value as DateTimePicker
                val listener = dateTimePicker.l
                if (listener != null) {
                        val date = dateTimePicker.getDate()
                        ((listener as j5.c_2).l as V1.e_2).r = date
                }
        }
        fun replaceValueIfUnchanged(expected: f0_2, replacement: f0_2) {
                // The swap happens only if value is the same instance as expected. The message
                // lambda itself throws, so a mismatch surfaces as ConcurrentModificationException,
                // not IllegalStateException.
                check(value === expected) { throw ConcurrentModificationException() }
                this.value = replacement
        }

        /**
         * A missing, empty or malformed value gives null.
         */
        public fun getJsonArrayMetadata(str: String): JSONArray? {
                val metadataValue = getMetadataValue(str)
                if (TextUtils.isEmpty(metadataValue)) {
                        return null
                }
                return try {
                        JSONArray(metadataValue)
                } catch (e: JSONException){
                        stripNotificationPrefix(str)
                        null
                } as? JSONArray
        }

        /**
         * Returns one unsigned byte, 0 to 255, as a Short. End of stream throws k_2 instead of
         * returning -1.
         */
        override fun j(): Short {
                val value = (value as InputStream).read()
                return if (value != -1) {
                        value.toShort()
                } else{
                        throw k_2()
                }
        }

        @Throws(IOException::class)
        fun parseAnimationStream(context: Context, cacheKey: String?, stream: InputStream, contentType: String?, fileExtension: String?): y_2? {
                var contentType = contentType
                val animationFileType: a_2
                val result: y_2
                // A missing content type is treated as JSON.
                if (contentType == null) {
                        contentType = "application/json"
                }
                // ZIP is chosen by a zip content type or by a ".lottie" key with any "?" query
                // removed. Example: "a.lottie?v=2" is checked as "a.lottie". cacheKey is
                // dereferenced with !! only when the content type is not zip, so it must be
                // non-null in that case.
                if (contentType.contains("application/zip") || contentType.contains("application/x-zip") || contentType.contains("application/x-zip-compressed") || cacheKey!!.split("\\?".toRegex()).toTypedArray()[0].endsWith(".lottie")) {
                        o1.b_2.a()
                        animationFileType = a_2.ZIP
                        // With a file extension, the stream is first written to a temporary cache
                        // file and parsed from that file under cacheKey. Without one, it is parsed
                        // directly with no cache key.
                        result = if (fileExtension != null) {
                                val file = (value as b_2).s(cacheKey, stream, animationFileType)
                                c1.m_2.f(context, ZipInputStream(FileInputStream(file)), cacheKey)
                        } else {
                                c1.m_2.f(context, ZipInputStream(stream), null)
                        }
                } else {
                        o1.b_2.a()
                        animationFileType = a_2.JSON
                        result = if (fileExtension != null) {
                                val path = (value as b_2).s(cacheKey, stream, animationFileType).absolutePath
                                c1.m_2.c(FileInputStream(path), cacheKey)
                        } else {
                                c1.m_2.c(stream, null)
                        }
                }
                // The temporary file is renamed only after a successful parse, with result.a
                // non-null, so failed parses never become a final cache entry.
                if (fileExtension != null && result.a != null) {
                        val animationCache = value as b_2
                        val isTemporary = true
                        val fileName = b_2.j(cacheKey, animationFileType, isTemporary)
                        val tempFile = File(animationCache.n(), fileName)
                        // replace removes every ".temp" in the absolute path, not only the suffix.
                        // Example: "/c/a.json.temp" becomes "/c/a.json".
                        val renamedPath = tempFile.absolutePath.replace(".temp", "")
                        val file = File(renamedPath)
                        val renamed = tempFile.renameTo(file)
                        o1.b_2.a()

                        // A failed rename is only logged; the parsed result is still returned.
                        if (!renamed) {
                                o1.b_2.b("Unable to rename cache file " + tempFile.absolutePath + " to " + file.absolutePath + ".")
                        }
                }
                return result
        }

        override fun n() = value as ContentInfo

        override fun o() = (value as ContentInfo).source

        /**
         * Fills bArr from index 0 with up to i bytes, looping because one read may return fewer.
         * The result is below i only at end of stream. k_2 is thrown only when end of stream comes
         * before any byte; i = 0 returns 0 without reading.
         */
        override fun m(i: Int, bArr: ByteArray): Int {
                var offset = 0
                var bytesRead = 0

                while (offset < i) {
                        bytesRead=(value as InputStream).read(bArr, offset, i - offset)
                        if (bytesRead == -1) {
                                break
                        }
                        offset += bytesRead
                }

                if (offset == 0 && bytesRead == -1) {
                        throw k_2()
                }
                return offset

        }

        /**
         * The exact key wins. For a "gcm.n." key that is absent, the "gcm.notification." form is
         * used if present. Returns null when neither key exists.
         */
        fun getMetadataValue(str: String): String? {
                val b = value as Bundle
                var key = str
                if (!b.containsKey(str) && key.startsWith("gcm.n.")) {
                        val notification = key.replace("gcm.n.","gcm.notification.")
                        if (b.containsKey(notification)) {
                                key = notification
                        }
                }
                return b.getString(key)

        }

        /**
         * While the action mode view F_3 is shown, its margins follow the system insets and a
         * guard view M_2, sized to the top margin, is kept under the status bar. If the guard is
         * shown and delegate.R is false, the top inset is consumed, set to 0, before dispatch.
         */
        override fun k(view: View, windowInsets: C0_2): C0_2 {
                val top = windowInsets.d()

                val delegate = value as A_2
                var visibleMesureTop = windowInsets.d()
                val statusBarShown: Boolean
                val actionModeView = delegate.F_3
                if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
                        val layoutParams = delegate.F_3.layoutParams as ViewGroup.MarginLayoutParams
                        val layoutChanged: Boolean
                        if (delegate.F_3.isShown) {
                                if (delegate.m0 == null) {
                                        delegate.m0 = Rect()
                                        delegate.n0 = Rect()
                                }
                                val zeroRect = delegate.m0
                                val tmpRect = delegate.n0
                                zeroRect.set(windowInsets.b(), windowInsets.d(), windowInsets.c(), windowInsets.a())
                                val group = delegate.K
                                if (Build.VERSION.SDK_INT >= 29) {
                                        g1_2.a(group, zeroRect, tmpRect)
                                } else {
                                        // The reflective lookup is attempted only once. The flag
                                        // is set before trying, so a missing method is not
                                        // searched for again, and h1_2.b stays null in that case.
                                        if (!h1_2.a) {
                                                h1_2.a = true
                                                try {
                                                        h1_2.b = View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                                                        if (!h1_2.b.isAccessible) {
                                                                h1_2.b.isAccessible = true
                                                        }
                                                } catch (e: NoSuchMethodException) {
                                                        // Method not available on this platform; insets stay as they are
                                                }
                                        }
                                        val method = h1_2.b
                                        if (method != null) {
                                                try {
                                                        method.invoke(group, zeroRect, tmpRect)
                                                } catch (e: Exception) {
                                                        // Reflection failure is ignored
                                                }
                                        }
                                }

                                val insetTopWithInsets = zeroRect.top
                                val insetLeftWithInsets = zeroRect.left
                                val insetRightWithInsets = zeroRect.right
                                val rootInsets = K_2.a(delegate.K)
                                val systemInsetLeft = if (rootInsets == null) 0 else rootInsets.b()
                                val systemInsetRight = if (rootInsets == null) 0 else rootInsets.c()
                                // Margins are rewritten only when they differ. The layout params
                                // are reassigned at the end only in that case, to avoid extra
                                // layout passes.
                                val insetApplied = layoutParams.topMargin != insetTopWithInsets ||
                                        layoutParams.leftMargin != insetLeftWithInsets ||
                                        layoutParams.rightMargin != insetRightWithInsets
                                if (insetApplied) {
                                        layoutParams.topMargin = insetTopWithInsets
                                        layoutParams.leftMargin = insetLeftWithInsets
                                        layoutParams.rightMargin = insetRightWithInsets
                                }

                                val context = delegate.u
                                // The guard is created once, and only when the top inset is
                                // positive. It is MATCH_PARENT wide and as tall as the top margin,
                                // and it is appended last to the root group.
                                if (insetTopWithInsets > 0 && delegate.M_2 == null) {
                                        delegate.M_2 = View(context)
                                        delegate.M_2.visibility = View.GONE
                                        val layoutParamsStatusBar = FrameLayout.LayoutParams(
                                                -1,
                                                layoutParams.topMargin,
                                                Gravity.TOP or Gravity.LEFT
                                        )
                                        layoutParamsStatusBar.leftMargin = systemInsetLeft
                                        layoutParamsStatusBar.rightMargin = systemInsetRight
                                        delegate.K.addView(
                                                delegate.M_2,
                                                -1,
                                                layoutParamsStatusBar
                                        )
                                } else {
                                        // An existing guard is resized only when its height or
                                        // side margins no longer match the current insets.
                                        val existingGuard = delegate.M_2
                                        if (existingGuard != null) {
                                                val layoutParamsStatusBar = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                                                val statusBarHeightChanged = layoutParamsStatusBar.height != layoutParams.topMargin
                                                val statusBarLeftHandChanged = layoutParamsStatusBar.leftMargin != systemInsetLeft
                                                val statusBarRightHandChanged = layoutParamsStatusBar.rightMargin != systemInsetRight
                                                if (statusBarHeightChanged || statusBarLeftHandChanged || statusBarRightHandChanged) {
                                                        layoutParamsStatusBar.height = layoutParams.topMargin
                                                        layoutParamsStatusBar.leftMargin = systemInsetLeft
                                                        layoutParamsStatusBar.rightMargin = systemInsetRight
                                                        delegate.M_2.layoutParams = layoutParamsStatusBar
                                                }
                                        }
                                }

                                val statusGuard = delegate.M_2
                                statusBarShown = statusGuard != null
                                // The background color is chosen only while the guard is not yet
                                // visible.
                                if (statusBarShown && statusGuard.visibility != View.VISIBLE) {
                                        // Light system bars get the light guard color
                                        statusGuard.setBackgroundColor(
                                                if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0) {
                                                        ContextCompat.getColor(context, 2131099654)
                                                } else{
                                                        ContextCompat.getColor(context, 2131099653)
                                                }
                                        )
                                }

                                if (!delegate.R && statusBarShown) {
                                        visibleMesureTop = 0
                                }
                                layoutChanged = insetApplied

                        } else if (layoutParams.topMargin != 0) {
                                // While F_3 is hidden, a nonzero top margin is reset to 0 and the
                                // guard is hidden.
                                layoutParams.topMargin = 0
                                statusBarShown = false
                                layoutChanged = true
                        } else {
                                statusBarShown = false
                                layoutChanged = false
                        }
                        if (layoutChanged) {
                                delegate.F_3.layoutParams = layoutParams
                        }
                } else {
                        statusBarShown = false
                }

                val statusBar = delegate.M_2
                if (statusBar != null) {
                        statusBar.visibility = if (statusBarShown) View.VISIBLE else View.GONE
                }

                // New insets are built only when the top changed. Example: top 63 with a shown
                // guard and R false gives insets whose top is 0.
                val windowInsetsCompat = if (top != visibleMesureTop) {
                        windowInsets.f(
                                windowInsets.b(),
                                visibleMesureTop,
                                windowInsets.c(),
                                windowInsets.a()
                        )
                } else{
                        windowInsets
                }

               return W_2.i(view, windowInsetsCompat)
        }

        fun getLocalizedKey(str: String): String? {
                return getMetadataValue(str + "_loc_key")
        }


        /**
         * Reads "<key>_loc_args" as a JSON array of strings. Returns null when it is missing or
         * malformed; an empty array gives an empty result.
         */
        public fun getLocalizedArgs(str: String): Array<Any>? {
                val jSONArray = getJsonArrayMetadata(str + "_loc_args") ?: return null
                val length = jSONArray.length()
                val strArr = arrayOfNulls<String>(length)
                for (i in 0 until length) {
                        strArr[i] = jSONArray.optString(i)
                }
                return strArr as Array<Any>?
        }

        /**
         * Entries are applied last to first. Null entries and entries with a set are skipped. The
         * values are scaled by 1/100, 1/100 and 1/360, so 50, 50 and 180 become 0.5, 0.5 and 0.5.
         */
        fun applyPathTransforms(path: Path) {
                val transformEntries = value as ArrayList<t_2?>
                for (i in transformEntries.size - 1 downTo 0) {
                        val transformEntry: t_2? = transformEntries[i]
                        if (transformEntry != null && !transformEntry.a) {
                                f_2.a(path, transformEntry.d.l() / 100.0f, transformEntry.e.l() / 100.0f, transformEntry.f.l() / 360.0f)
                        }
                }
        }

        /**
         * A literal value under str2 wins. Otherwise "<str2>_loc_key" names a string resource in
         * package str, formatted with "<str2>_loc_args". An unknown resource name or a missing
         * format argument gives null.
         */
        public fun getLocalizedString(resources: Resources, str: String, str2: String): String? {
                val metadataValue = getMetadataValue(str2)
                if (!TextUtils.isEmpty(metadataValue)) {
                        return metadataValue
                }
                val localizedKey = getLocalizedKey(str2)
                if (!TextUtils.isEmpty(localizedKey)) {
                        val identifier = resources.getIdentifier(localizedKey, "string", str)
                        if (identifier == 0) {
                                stripNotificationPrefix(str2 + "_loc_key")
                                return null
                        }
                        val localizedArgs = getLocalizedArgs(str2)
                        return try {
                                if (localizedArgs == null) {
                                        resources.getString(identifier)
                                } else{ resources.getString(identifier, *localizedArgs) }
                        } catch (e: MissingFormatArgumentException) {
                                stripNotificationPrefix(str2)
                                Arrays.toString(localizedArgs)
                                null
                        } as? String
                }
                return null
        }


        /**
         * Needs exactly 3 entries: a color string, then two integers. Example: ["#FF0000", 1000,
         * 500] gives [0xFFFF0000, 1000, 500]. An unparseable color throws IllegalArgumentException
         * from parseColor, which ends as null.
         */
        public fun getLightSettings(): IntArray? {
                val jSONArray = getJsonArrayMetadata("gcm.n.light_settings")
                if (jSONArray == null) {
                        return null
                }
                val lightSettings = IntArray(3)
                return try {
                        if (jSONArray.length() != 3) {
                                throw JSONException("lightSettings don't have all three fields")
                        }

                        val parsedColor = Color.parseColor(jSONArray.optString(0))
                        // A color that parses to Color.BLACK, for example "#000000", is rejected
                        // and the method returns null.
                        if (parsedColor == Color.BLACK) {
                                throw IllegalArgumentException("Transparent color is invalid")
                        }
                        lightSettings[0] = parsedColor
                        lightSettings[1] = jSONArray.optInt(1)
                        lightSettings[2] = jSONArray.optInt(2)
                        lightSettings
                } catch (e: JSONException) {
                        null
                } catch (e: IllegalArgumentException) {
                        null
                } as? IntArray
        }

        /**
         * Only kind 12 prints its ContentInfo; every other kind uses the default Object string.
         */
        override fun toString(): String {
                return when (kind) {
                        12 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
                        else -> super.toString()
                }
        }

        override fun zza(): Any {
                val context = ((value as b_2).l as A1.h_2).h
                return B3.j(context)
        }

*/
}
