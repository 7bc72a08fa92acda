/*
 * Acts as one adapter for many unrelated callback interfaces. The kind chosen at construction
 * decides which role an instance plays and what target holds. In the note-screen roles, a tapped
 * note launches the lock, checklist or editor screen; in the widget picker, it launches widget
 * settings after a check against the stored widget entries. The menu role builds and positions a
 * popup of note actions. The other methods each work on one target: a ContentInfo builder, a byte
 * buffer, a reflective field, a trace, a task continuation, a network stream or a cache directory.
 * Every use casts target without checking kind, so the constructor must have stored the type that
 * later calls expect.
 */
package app.action

import analytics.EventsListener
import android.content.ClipData
import android.content.ContentResolver
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.datastore.preferences.protobuf.g_2
import awaiting.PendingContinuation
import binding.NoteMenuBinding
import bundles.BundleUtil
import cache.CachedProvider
import com.bumptech.glide.d_2
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.m_2
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.metrics.Trace
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import component.AppComponent
import contentcompat.ContentInfoApi31
import coroutine.Resumable
import crash.BreadcrumbReceiver
import encoding.TextEncoding
import factory.CombinedFactory
import flow.DataFlow
import function.Transform
import hex.HexTable
import inject.ValueProvider
import app.contactinfo.ReminderListFragment
import app.notes.ui2.NoteClickListener
import handler.CallerReminder
import app.notes.ui2.NoteMenuListener
import loader.ContextHolder
import loader.FetcherFactory
import loader.ForwardingLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderSource
import loader.MultiLoaderFactory
import loader.SizedCache
import loader.SourceLoader
import app.listeners.ReminderMenuListener as NoteMenuAction
import module.AppModule
import module.ModuleProvider
import notes.notepad.checklist.calendar.todolist.R
import notes.notepad.checklist.calendar.todolist.activity.AddWidgetActivity
import notes.notepad.checklist.calendar.todolist.activity.CheckListActivity
import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.activity.NotesLockActivity
import notes.notepad.checklist.calendar.todolist.activity.ReminderDataActivity
import notes.notepad.checklist.calendar.todolist.activity.WidgetSettingsActivity
import notes.notepad.checklist.calendar.todolist.adsUtils.MyApplication
import notes.notepad.checklist.calendar.todolist.dataModel.MyNotes
import notes.notepad.checklist.calendar.todolist.database.NoteType
import perfcounter.CounterEntry
import perfmodel.SessionRecord
import perfmodel.TraceRecord
import perfmodel.TraceRecordBuilder
import perfsession.SessionEntry
import pool.PoolEntry
import prefstore.UpdateDataBlock
import rpc.RequestHeaders
import sheet.InsetsCallback
import sheet.SheetDialog
import store.ValueStore
import store.ValueStoreImpl
import supplier.ValueSupplier
import tracing.Tracing
import transport.ClientStream
import transport.StreamState
import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoValue
import viewcompat.InsetsListener
import viewcompat.WindowInsetsWrapper
import app.widget2.WidgetNoteEntry
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.regex.Pattern

/**
 * Each method casts target to the one type its role needs, so calling a method on an instance
 * built for another kind throws ClassCastException.
 */
// The app's roles of this class: the note-row callbacks of the widget picker (kind 26) and the
// reminder list (29); other screens hold one as a carrier of their activity (17, 28).
class ActionDispatcher : LoaderFactory, FetcherFactory, EventsListener, ValueSupplier, ContentInfoBuilder,
    InsetsListener,
    AdViewParentApi, ValueStore, OnCompleteListener<Any?>, NoteClickListener, NoteMenuListener {

    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Int

    /**
     * Holds the object the current role works on, and every method that uses it reads it through
     * an unchecked cast. It stays null after the (kind, flag) constructor, so non-null casts on
     * such an instance fail until the public field is assigned.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind: flag is ignored and target is left null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Used when the caller already owns the target, such as an activity, fragment or trace;
     * buildTraceProto uses it with kind 20 for each subtrace.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Creates a fresh target for the kinds that own their state: 2 gets SizedCache(500L), 8 an
     * empty deque that recycle fills, 21 a HashMap, and every other kind a LoaderSource(7).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> target = SizedCache(500L)
            8 -> {
                val digits = HexTable.digits
                target = ArrayDeque<PoolEntry>(0)
            }
            21 -> target = HashMap<Any, Any>()
            else -> target = LoaderSource(7)
        }
    }

    /**
     * Makes the field accessible once, so setFieldValue can write it later even if it is private;
     * kind is fixed at 11.
     */
    constructor(field: Field) {
        kind = 11
        target = field
        field.isAccessible = true
    }

    /**
     * Wraps bytes without copying, so later changes to the array show through. Multi-byte reads
     * are big-endian and stop at limit. limit is set through Buffer, which returns the same
     * buffer, and that buffer is cast back.
     */
    constructor(bytes: ByteArray, limit: Int) {
        kind = 6
        target = (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(limit) as ByteBuffer
    }

    /**
     * Starts a ContentInfo builder from the clip and source flags; setUri, setFlags, setExtras and
     * build all act on this same builder.
     */
    constructor(data: ClipData, flags: Int) {
        kind = 15
        target = ContentInfoApi31.newBuilder(data, flags)
    }

    /**
     * Returns the context of a ContextHolder target.
     */
    override fun value(): Any? {
        return (target as ContextHolder).context
    }

    /**
     * Exposes the data flow of a ValueStoreImpl target.
     */
    override fun stateFlow(): DataFlow {
        return (target as ValueStoreImpl).data
    }

    /**
     * Kind 26 is the widget picker with an AddWidgetActivity target; every other kind treats
     * target as ReminderDataActivity and opens the note for editing. The note travels as Gson JSON
     * in the notesList extra, and isUpdate true marks it as an existing note.
     */
    override fun onNoteClick(notes: MyNotes) {

        if (kind != 26) {
            val note = Gson().toJson(notes)
            // The lock check comes first, so a locked checklist still goes to NotesLockActivity
            // (with isUnlock false). Unlocked checklists go to CheckListActivity and all other
            // notes to CreateNotesActivity.
            if (notes.isLock) {
                val intent = Intent(target as ReminderDataActivity, NotesLockActivity::class.java)
                intent.putExtra("notesList", note)
                intent.putExtra("isUpdate", true)
                intent.putExtra("isUnlock", false)
                (target as ReminderDataActivity).startActivity(intent)
            } else if (notes.type == NoteType.CHECKLIST) {
                val intent = Intent(target as ReminderDataActivity, CheckListActivity::class.java)
                intent.putExtra("notesList", note)
                intent.putExtra("isUpdate", true)

                (target as ReminderDataActivity).startActivity(intent)
            } else {
                val intent =
                    Intent(target as ReminderDataActivity, CreateNotesActivity::class.java)
                intent.putExtra("notesList", note)
                intent.putExtra("isUpdate", true)

                (target as ReminderDataActivity).startActivity(intent)
            }
        } else {
            // Only unlocked notes can be placed on a widget; a locked one only shows the
            // unlock_note_add_widget toast.
            if (!notes.isLock) {
                // The JSON text itself is the identity used for the duplicate check, so it must be
                // produced the same way as the stored noteJson values.
                val json = Gson().toJson(notes)
                val sharedPreferences =
                    (target as AddWidgetActivity).getSharedPreferences("WidgetPrefs", 0)
                // widget_notes holds a JSON array of WidgetNoteEntry. A missing key falls back to
                // "[]", which parses to an empty list, so nothing counts as a duplicate.
                val stored = sharedPreferences.getString("widget_notes", "[]")
                val list: List<WidgetNoteEntry> = Gson().fromJson(
                    stored ?: "[]", object : TypeToken<List<WidgetNoteEntry>>() {}.type
                )
                // Matches on the exact JSON text. A note with any field changed since it was
                // added, such as an edited title, no longer matches and can be added again.
                val findFirst = list.firstOrNull { it.noteJson == json }
                if (findFirst != null) {
                    Toast.makeText(target as AddWidgetActivity,(target as AddWidgetActivity).getString(R.string.note_already_added), Toast.LENGTH_SHORT).show()
                } else {
                    // The OpenSetting bundle goes to analytics.a only when
                    // MyApplication.firebaseAnalytics is non-null; otherwise this step is skipped.
                    val bundle = androidx.core.os.bundleOf("value" to "OpenSetting")
                    val analytics: FirebaseAnalytics? = MyApplication.firebaseAnalytics
                    if (analytics != null) {
                        analytics.a(bundle, "AddWidgetActivity")
                    }
                    // WidgetSettingsActivity gets the note both as JSON and as separate
                    // background, title, body and date extras, plus the appWidgetId of the widget
                    // being configured.
                    val intent =
                        Intent(target as AddWidgetActivity, WidgetSettingsActivity::class.java)
                    intent.putExtra("isFromAddWidget", true)
                    intent.putExtra("notesList", json)
                    intent.putExtra("isUpdate", true)

                    intent.putExtra("backgroudID", notes.background)
                    intent.putExtra("noteTitle", notes.title)
                    intent.putExtra("noteSubTitle", notes.notes)
                    intent.putExtra("notesDate", notes.date)
                    intent.putExtra(
                        "appWidgetId",
                        (target as AddWidgetActivity).appWidgetId
                    )
                    // The picker sets its widget result and finishes right after starting the
                    // settings screen, so it is gone from the back stack.
                    intent.addFlags(335544320)
                    // The launcher keeps the widget only on RESULT_OK from its configure activity.
                    (target as AddWidgetActivity).setResult(
                        android.app.Activity.RESULT_OK,
                        Intent().putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, (target as AddWidgetActivity).appWidgetId)
                    )
                    (target as AddWidgetActivity).startActivity(intent)
                    (target as AddWidgetActivity).finish()
                }
            } else {
                Toast.makeText(target as AddWidgetActivity,(target as AddWidgetActivity).getString(R.string.unlock_note_add_widget), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Finishes the builder shared by the kind-15 methods and wraps the platform ContentInfo twice,
     * first in ContentInfoWrapper and then in ContentInfoValue.
     */
    override fun build(): ContentInfoValue {
        return ContentInfoValue(ContentInfoWrapper((target as ContentInfo.Builder).build()))
    }

    /**
     * Widget-picker instances ignore the overflow button. On the reminder screen, a popup of note
     * actions is built and anchored to the tapped view.
     */
    override fun onNoteMenuClick(view: View, notes: MyNotes) {
        if (kind == 26) {
            return
        }
        val marker = ReminderDataActivity.initMarker
        val bundle = Bundle()
        bundle.putString("value", "moreItemClick")
        val analytics: FirebaseAnalytics? = MyApplication.firebaseAnalytics
        if (analytics != null) {
            analytics.a(bundle, "ReminderActivity")
        }
        // Reads check_language (default en), passes it through g_2.s and g_2.k, and applies the
        // result to the activity resources before inflating. Menu strings fetched afterwards
        // therefore see the updated configuration.
        val string =
            (target as ReminderDataActivity).getSharedPreferences(
                "MyNotesAppCostumePreference",
                0
            ).getString("check_language", "en")
        val locale = g_2.s(string ?: "en")
        val resources: Resources = (target as ReminderDataActivity).resources
        resources.updateConfiguration(g_2.k(resources, locale, locale), resources.displayMetrics)
        val inflate = NoteMenuBinding.inflate(LayoutInflater.from(target as ReminderDataActivity))
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the measured content sets the popup size;
        // the final true makes the window focusable.
        val popupWindow = PopupWindow(
            (inflate.root as LinearLayout), -2, -2, true
        )
        popupWindow.isFocusable = true
        popupWindow.elevation = 10.0f
        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.isOutsideTouchable = true
        // The plain-note entry is hidden for locked notes. For types other than NOTE, its
        // visibility is left as inflated.
        if (notes.type == NoteType.NOTE) {
            if (notes.isLock) {
                (inflate.plainNoteItem as TextView).visibility = View.GONE
            } else {
                (inflate.plainNoteItem as TextView).visibility = View.VISIBLE
            }
        }
        // The pin entry's label toggles between pin and unpin depending on the note's current
        // state.
        if (notes.isPin) {
            (inflate.pinItem as TextView).text =
                (target as ReminderDataActivity).getResources()
                    .getString(R.string.unpin)
        } else {
            (inflate.pinItem as TextView).text =
                (target as ReminderDataActivity).getResources().getString(R.string.pin)
        }
        (inflate.reminderItem as TextView).visibility = View.GONE
        (inflate.lockItem as TextView).visibility = View.GONE
        (inflate.labelItem as TextView).visibility = View.GONE
        // Archive toggles its label the same way. Each entry then gets its own NoteMenuAction
        // carrying the note, activity and popup: code 0 for archive, 1 for delete, 2 for plain
        // note and 3 for pin. The more item uses the constructor without a code.
        if (notes.isArchived) {
            (inflate.archiveItem as TextView).text =
                (target as ReminderDataActivity).getResources()
                    .getString(R.string.unarchive)
        } else {
            (inflate.archiveItem as TextView).text =
                (target as ReminderDataActivity).getResources().getString(R.string.archive)
        }
        (inflate.archiveItem as TextView).setOnClickListener(
            NoteMenuAction(notes,target as ReminderDataActivity, popupWindow, 0)
        )
        (inflate.deleteItem as TextView).setOnClickListener(
            NoteMenuAction(notes,
                target as ReminderDataActivity, popupWindow, 1)
        )
        (inflate.plainNoteItem as TextView).setOnClickListener(
            NoteMenuAction(notes,
                target as ReminderDataActivity, popupWindow, 2)
        )
        (inflate.pinItem as TextView).setOnClickListener(
            NoteMenuAction(notes,
                target as ReminderDataActivity, popupWindow, 3)
        )
        (inflate.moreItem as TextView).setOnClickListener(
            NoteMenuAction(target as ReminderDataActivity,
                notes, popupWindow)
        )
        // Shows the popup below the anchor if it fits above a 50 px bottom margin, otherwise above
        // it, otherwise at the top. Example: screen 2000, anchor top 1800, height 100, popup 300
        // gives spaceBelow 2000 − 1900 − 50 = 50, which is less than 300. Since top 1800 ≥ 300,
        // the popup shows at y 1500.
        val screenHeight = view.context.resources.displayMetrics.heightPixels
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Specs of 0 are MeasureSpec.UNSPECIFIED, so the content reports its natural height before
        // the window is shown.
        popupWindow.contentView.measure(0, 0)
        val measuredHeight = popupWindow.contentView.measuredHeight
        val spaceBelow = screenHeight - (location[1] + view.height) - 50
        val top = location[1]
        if (spaceBelow >= measuredHeight) {
            popupWindow.showAsDropDown(view, 0, 0, 0)
        } else if (top >= measuredHeight) {
            popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], top - measuredHeight)
        } else {
            // Reached only when top < measuredHeight, so max always yields 0 and the popup is
            // placed at the top of the screen.
            val max = Math.max(0, top - measuredHeight)
            popupWindow.showAtLocation(view, Gravity.TOP or Gravity.START, location[0], max)
        }
    }

    /**
     * Kind 17 (target = ReminderListFragment, the after-call reminders tab): a reminder row's
     * delete button. The reminder leaves the store (its alarm and notification are cancelled) and
     * the list; the empty view shows when none is left.
     */
    fun onReminderDelete(position: Int, reminder: CallerReminder) {
        // Only kind 17 acts; instances of any other kind ignore the call.
        when (kind) {
            17 -> {
                val fragment = target as ReminderListFragment
                // Removes the reminder from the repository, then from the fragment's list, then
                // from the adapter. position must still index adapter.items, or removeAt throws.
                fragment.reminderRepository.deleteReminder(reminder)
                (fragment.reminders as MutableList<Any?>).remove(reminder)
                fragment.adapter.items.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
                // Recomputed after every removal, so the empty view appears as soon as the last
                // row is gone.
                fragment.emptyView.visibility = if (fragment.adapter.items.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Sets the link URI on the kind-15 builder.
     */
    override fun setUri(uri: Uri?) {
        ContentInfoApi31.setLinkUri(target as ContentInfo.Builder, uri)
    }

    /**
     * Sets the flags on the same builder.
     */
    override fun setFlags(i: Int) {
        ContentInfoApi31.setFlags(target as ContentInfo.Builder, i)
    }

    /**
     * Wraps transform in an UpdateDataBlock and hands it to ValueStoreImpl.update together with
     * the caller's continuation, returning whatever update returns.
     */
    override fun collectFlow(transform: Transform, continuation: Resumable): Any? {
        val block = UpdateDataBlock(transform, null)
        return (target as ValueStoreImpl).update(block, continuation)
    }

    /**
     * Only event code 2 is handled, and other codes are ignored. The events string is passed on as
     * read, including null when the key is absent.
     */
    override fun onEventsReceived(i: Int, bundle: Bundle) {
        if (i == 2) {
            val events = bundle.getString("events")
            (target as BreadcrumbReceiver).onEvents(events)
        }
    }

    /**
     * Converts a Trace target into a TraceRecord. It copies the name and start time, sets the
     * duration from u.elapsedMicrosUntil(v), and adds one counter per entry of o, a nested record
     * per subtrace, the attributes and the non-null sessions of q.
     */
    fun buildTraceProto(): TraceRecord {
        val builder: TraceRecordBuilder = TraceRecord.newBuilder()
        builder.setName((target as Trace).n)
        builder.setStartMicros((target as Trace).u.startMicros)
        val trace = target as Trace
        builder.setDurationMicros(trace.u.elapsedMicrosUntil(trace.v))
        // Each counter is stored under its name with the count value read at this moment.
        for (counter in (target as Trace).o.values as Collection<CounterEntry>) {
            val name = counter.name
            builder.putCounter(counter.count.get(), name)
        }
        val subtraces = (target as Trace).r
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Recurses through a fresh kind-20 instance per subtrace, so a tree of subtraces
                // becomes nested records in list order.
                builder.addSubtrace(ActionDispatcher(subtrace, 20).buildTraceProto())
            }
        }
        val attributes: Map<String, String> = (target as Trace).getAttributes()
        // ensureMutable comes before each direct write to builder.instance, so the write lands on
        // a mutable copy.
        builder.ensureMutable()
        TraceRecord.mutableAttributes(builder.instance as TraceRecord).putAll(attributes)
        val sessionOwner = target as Trace
        // The copy is taken under q's lock so concurrent additions cannot interleave. Null entries
        // are dropped and the result is read-only.
        val list = synchronized(sessionOwner.q) {
            val sessions = ArrayList<SessionEntry>()
            for (session in sessionOwner.q as List<SessionEntry?>) {
                if (session != null) {
                    sessions.add(session)
                }
            }
            Collections.unmodifiableList(sessions)
        }
        // toRecords may return null, in which case no sessions are added.
        val records: Array<SessionRecord>? = SessionEntry.toRecords(list)
        if (records != null) {
            val asList = Arrays.asList(*records)
            builder.ensureMutable()
            TraceRecord.addAllSessions(builder.instance as TraceRecord, asList)
        }
        return builder.build() as TraceRecord
    }

    /**
     * target must hold an AppModule; a null target fails with "<AppModule canonical name> must be
     * set". Module providers 0 and 2 are wrapped in CachedProvider and provider 1 is not. The four
     * CombinedFactory kinds, 0 to 3, each combine the same three providers and are cached.
     */
    fun buildComponent(): AppComponent {
        val module = target as AppModule?
            ?: throw IllegalStateException(AppModule::class.java.canonicalName + " must be set")
        val component = AppComponent()
        component.moduleProviderZero = CachedProvider.of(ModuleProvider(module, 0))
        val providerTwo: ValueProvider = CachedProvider.of(ModuleProvider(module, 2))
        component.moduleProviderTwo = providerTwo
        val providerOne = ModuleProvider(module, 1)
        component.moduleProviderOne = providerOne
        // Kind 2 is built from the local variables and the other kinds re-read the fields; both
        // routes give the same provider objects.
        component.kindTwoProvider = CachedProvider.of(
            CombinedFactory(component.moduleProviderZero as ValueProvider, providerTwo, providerOne, 2)
        )
        component.kindThreeProvider = CachedProvider.of(
            CombinedFactory(
                component.moduleProviderZero as ValueProvider,
                component.moduleProviderTwo as ValueProvider,
                component.moduleProviderOne as ModuleProvider,
                3
            )
        )
        component.kindZeroProvider = CachedProvider.of(
            CombinedFactory(
                component.moduleProviderZero as ValueProvider,
                component.moduleProviderTwo as ValueProvider,
                component.moduleProviderOne as ModuleProvider,
                0
            )
        )
        component.kindOneProvider = CachedProvider.of(
            CombinedFactory(
                component.moduleProviderZero as ValueProvider,
                component.moduleProviderTwo as ValueProvider,
                component.moduleProviderOne as ModuleProvider,
                1
            )
        )
        return component
    }

    /**
     * Replaces the sheet's insets callback. The old one is removed from the behavior's g0 list,
     * then an InsetsCallback for the container and these insets is created, attached to the window
     * and added once. Without the removal, repeated inset passes would add a new callback each
     * time.
     */
    override fun applyInsets(view: View?, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val p = (target as SheetDialog)

        val previous = p.insetsCallback
        if (previous != null) {
            val arrayList = p.behavior.g0
            arrayList.remove(previous)
        }

        val callback = InsetsCallback(p.container, insets)

        p.insetsCallback = callback
        callback.setWindow(p.window)

        val behavior: BottomSheetBehavior<*> = p.behavior
        val current = p.insetsCallback
        val g0 = behavior.g0
        // The contains check keeps the list free of duplicates.
        if (!g0.contains(current)) {
            g0.add(current)
        }
        // Insets are returned unchanged rather than consumed.
        return insets
    }

    /**
     * Kind 1 serves from its LoaderSource target; every other kind returns a ForwardingLoader that
     * wraps this instance.
     */
    override fun createLoader(factory: MultiLoaderFactory): Loader? {
        return  when (kind) {
            1 -> {
                SourceLoader((target as LoaderSource), 1)
            }
            else -> {
                ForwardingLoader(this)
            }
        }
    }

    /**
     * Reads a big-endian short at absolute index i without moving the position, and returns -1
     * when fewer than two bytes remain past i. Example with limit 10 and position 0: i = 8 gives
     * 10 − 8 = 2, so bytes 8 and 9 are read; i = 9 gives -1.
     */
    fun readShort(i: Int): Short {
        val buffer = target as ByteBuffer
        return if (buffer.remaining() - i >= 2) {
            buffer.getShort(i)
        } else (-1).toShort()
    }

    /**
     * A plain file at the path is deleted first, so mkdirs can create the directory in its place.
     */
    fun getNetworkCacheDir(): File {
        val networkCacheDir = File((target as ContextHolder).context.cacheDir, "lottie_network_cache")
        if (networkCacheDir.isFile) {
            networkCacheDir.delete()
        }
        if (!networkCacheDir.exists()) {
            networkCacheDir.mkdirs()
        }

        return networkCacheDir
    }

    /**
     * Clears key and value so the pooled entry keeps no references, then returns it to the deque.
     * The lock is this instance, so concurrent recycle calls do not interleave on the deque.
     */
    @Synchronized
    fun recycle(entry: PoolEntry) {
        entry.key = null
        entry.value = null
        (target as ArrayDeque<PoolEntry>).offer(entry)
    }

    /**
     * Bridges a Task to a PendingContinuation, checking failure first, then cancellation, then the
     * result. The exception is passed through d_2.j before resuming.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.getException()
        val continuation = target as PendingContinuation
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(task.getResult())
            }
        } else {
            continuation.resumeWith(d_2.j(exception))
        }
    }


    /**
     * Passes the configuration change to AdView through its access$001 accessor.
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        AdView.`access$001`(target as AdView, configuration)
    }

    /**
     * IllegalAccessException becomes an AssertionError, because the constructor has already made
     * the field accessible.
     */
    fun setFieldValue(serializable: Serializable, obj: Any?) {
        try {
            (target as Field).set(serializable, obj)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    /**
     * Reads go through the ContentResolver target, so target must hold a ContentResolver.
     */
    override fun createFetcher(uri: Uri?): e_2<InputStream> {
        return m_2(1, uri, (target as ContentResolver))
    }

    /**
     * Builds the path from the method's full name. With a payload, the stream switches to GET and
     * appends the base64-encoded payload as the query. The headers and path are handed to
     * StreamState while holding the state lock.
     */
    fun sendRequest(headers: RequestHeaders, payload: ByteArray?) {
        Tracing.startTask()
        try {
            val stream = (target as ClientStream)
            var path = "/" + stream.method.fullName
            if (payload != null) {
                stream.useGet = true
                path = path + "?" + TextEncoding.base64.encode(payload)
            }
            val state = stream.state
            synchronized(state.lock) { StreamState.onHeadersReady(state, headers, path) }
        } catch (error: Throwable) {
            // On failure Tracing.impl is read too. If that read throws, it is attached as
            // suppressed and the original error still propagates.
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                error.addSuppressed(suppressed)
            }
            throw error
        }
        Tracing.impl.javaClass
    }

    @Throws(
        IOException::class
    )
    /**
     * Copies the stream in 1024-byte chunks into a file named by lottieCacheName with temp true,
     * inside the network cache directory. The output and the input stream are both closed even on
     * failure, and the file keeps its .temp name.
     */
    fun writeCacheFile(
        str: String,
        inputStream: InputStream,
        format: CacheFileFormat
    ): File {

        val fileName = lottieCacheName(str, format, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val fileOutputStream: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    fileOutputStream.write(buffer, 0, read)
                }
                fileOutputStream.flush()
            } finally {
                fileOutputStream.close()
            }
        } finally {
            inputStream.close()
        }
        return file
    }

    /**
     * Sets the extras bundle on the kind-15 builder.
     */
    override fun setExtras(extras: Bundle?) {
        ContentInfoApi31.setExtras(target as ContentInfo.Builder, extras)
    }
    companion object{
        @JvmStatic
        fun lottieCacheName(str: String, format: CacheFileFormat, temp: Boolean): String {
            val sb = StringBuilder("lottie_cache_")
            val replaceAll = Pattern.compile("\\W+").matcher(str).replaceAll("")
            sb.append(replaceAll)
            sb.append(if (temp) ".temp" + format.extension else format.extension)
            return sb.toString()
        }
    }
}
