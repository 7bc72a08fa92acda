package app.dispatch

/* library internals that shared this name; not rebuilt (kept as written):
import I4.N_2
*/

import app.notes.ui2.BackgroundAdapter
import adapter.CategorySelectListener

import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

/* library internals that shared this name; not rebuilt (kept as written):
import androidx.lifecycle.G_2
*/
import androidx.recyclerview.widget.RecyclerView
/* library internals that shared this name; not rebuilt (kept as written):
import androidx.recyclerview.widget.W_2
import androidx.recyclerview.widget.w0_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.u_2
*/

/* library internals that shared this name; not rebuilt (kept as written):
import c1.E_2
*/

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicLong

import notes.notepad.checklist.calendar.todolist.activity.CreateNotesActivity
import notes.notepad.checklist.calendar.todolist.dataModel.BackgroundColor
import notes.notepad.checklist.calendar.todolist.dataModel.CategoryName
import notes.notepad.checklist.calendar.todolist.other.BgApiResponse

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/* library internals that shared this name; not rebuilt (kept as written):
import w1.w_2
*/

/**
 * One object serves many roles chosen by kind. Each method casts target and extra to the types its
 * matching constructor stored, so calling a method meant for another kind throws
 * ClassCastException.
 */
/* library internals that shared this name; not rebuilt (kept as written):
class MultiplexedHandler : C0.i_2, u1.m_2, OnCompleteListener<Any?>, u_2, W3.a_2,
    SuccessContinuation<Any?, Void?>, CategorySelectListener, Callback<Any?>, K0.a_2, c6.h_2, c6.o_2 {
*/
// The app's roles of this class: 21 the note editor's category popup, 22 the editor's backgrounds
// request, 24 a category chip row (target = the row, extra = its text).
class MultiplexedHandler : CategorySelectListener, Callback<Any?> {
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

/* library internals that shared this name; not rebuilt (kept as written):
    constructor(kind: Int) {
        this.kind = kind

        // Kinds other than 11, 13 and 28 get the key list and map used by getListForKey and
        // findAssignableTargets.
        when (kind) {
            11 -> {
                target = G_2<e2.i_2>()
                extra = Z0.j()
                // This must run after both fields are assigned, since updateWorkState casts target
                // and extra.
                updateWorkState(u_2.i)
            }
            13 -> {
                target = AtomicLong()
                extra = AtomicLong()
            }
            28 -> {
                target = p1.b_2(0)
                extra = null
            }
            else -> {
                target = ArrayList<Any>()
                extra = HashMap<Any, Any>()
            }
        }
    }

    /**
     * Only kind is set, so target and extra stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * a is reset to 0 so no flags are set until a caller assigns them.
     */
    constructor(callback: W_2) {
        this.kind = 16
        this.target = callback
        this.extra = w0_2().apply {
            a = 0
        }
    }

    constructor(workDatabase: WorkDatabase_Impl) {
        this.kind = 0
        this.target = workDatabase
        this.extra = DatabaseAdapter(workDatabase, 0)
    }

    constructor(editText: EditText) {
        this.kind = 22
        this.target = editText
        this.extra = j0.i_2(editText)
        // The watcher is attached before the shared factory is set on the field.
        editText.addTextChangedListener(this.extra as android.text.TextWatcher)
        // The shared editable factory is created once, under its lock.
        if (j0.a_2.b == null) {
            // Double-checked creation. b is published only after the class lookup, and a failed
            // lookup is ignored, so the factory is still installed.
            synchronized(j0.a_2.a) {
                if (j0.a_2.b == null) {
                    val factory = j0.a_2()
                    try {
                        j0.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            j0.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    j0.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(j0.a_2.b)
    }

    constructor(controller: f4.k_2, executor: ExecutorService, name: String) {
        this.kind = 18
        this.extra = controller
        this.target = executor
    }

    constructor(store: N4.b_2) {
        this.kind = 23
        this.target = store
        this.extra = Collections.synchronizedMap(HashMap<Any?, Any?>())
    }

    constructor(owner: G3.g_2) {
        this.kind = 4
        this.extra = Handler(Looper.getMainLooper())
        this.target = owner
    }

    /**
     * The arguments are swapped here: first goes to extra and second to target, unlike the
     * three-argument constructor.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.target = second
        this.extra = first
    }

    constructor(source: s3.e_2) {
        this.kind = 6
        this.target = HashMap<Any, Any>()
        this.extra = source
    }

    /**
     * The holder is registered with the component before it becomes target.
     */
    constructor(component: Z3.n_2, callback: v4.c_2) {
        this.kind = 7
        this.extra = callback
        val holder = N_2()
        holder.a = component
        component.a(A4.j(holder, 4))
        this.target = holder
    }

    constructor(query: String, args: Array<Any?>?) {
        this.kind = 2
        this.target = query
        this.extra = args
    }

    constructor(value: E_2) {
        this.kind = 28
        this.target = p1.b_2(0)
        this.extra = value
    }

    constructor(query: String) {
        this.kind = 2
        this.target = query
        this.extra = null
    }

    /**
     * Kind 26 forwards to extra through h6.a_2; every other kind forwards to target.
     */
    override fun a(disposable: e6.b_2) {
        when (this.kind) {
            26 -> h6.a_2.e(this.extra as n6.r_2, disposable)
            else -> (this.target as c6.o_2).a(disposable)
        }
    }

    /**
     * Returns silently for an empty origin or a missing or null listener. Only the "fiam" origin
     * with a non-empty set is forwarded.
     */
    override fun b(set: HashSet<*>?) {
        val origin: String = this.target as String
        val connector: W3.e_2 = extra as W3.e_2
        if (origin.isEmpty()) {
            return
        }
        val listeners = connector.b
        if (!listeners.containsKey(origin)) {
            return
        }
        if (listeners[origin] == null) {
            return
        }
        if (origin == "fiam" && set != null && set.isNotEmpty()) {
            (listeners[origin] as X3.a_2).a(set)
        }
    }

    override fun bindTo(statement: C0.h_2) {
        d2.c_2.a(statement, extra as Array<Any?>?)
    }
*/

    override fun onCategorySelected(name: CategoryName) {
        val id = name.id.toInt()
        val activity = this.target as CreateNotesActivity
        activity.selectedCategoryId = id
        activity.binding.txtCategory.setText(name.title)
        (this.extra as PopupWindow).dismiss()
    }

/* library internals that shared this name; not rebuilt (kept as written):
    override fun d(options: u1.j): Int {
        return 2
    }

    /**
     * Scans from fromIndex towards toIndex, excluding toIndex, so equal indices return null. The
     * first child passing preferredFlags returns at once; otherwise the last child passing
     * acceptableFlags is returned. A zero flag set skips its check.
     */
    fun findMatchingChild(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val layoutManager = this.target as W_2
        val paddingTop: Int = layoutManager.d()
        val paddingBottom: Int = layoutManager.c()
        val direction = if (toIndex > fromIndex) 1 else -1
        var result: View? = null

        // Walks towards toIndex in either direction.
        var pos = fromIndex
        while (pos != toIndex) {
            val child = layoutManager.b.F(pos)
            val childTop: Int = layoutManager.b(child)
            val childBottom: Int = layoutManager.a(child)
            // The shared helper is overwritten for each child, so afterwards it holds the bounds
            // of the last child checked.
            val helper = this.extra as w0_2
            helper.b = paddingTop
            helper.c = paddingBottom
            helper.d = childTop
            helper.e = childBottom

            if (preferredFlags != 0) {
                helper.a = preferredFlags
                if (helper.a()) return child
            }
            if (acceptableFlags != 0) {
                helper.a = acceptableFlags
                if (helper.a()) result = child
            }
            pos += direction
        }
        return result
    }

    @Throws(k5.c_2::class)
    fun parseRolloutsState(container: l5.d_2): o5.d_2 {
        val rolloutsArray: JSONArray = container.g
        val version: Long = container.f

        val rolloutsState = HashSet<Any?>()
        var i = 0
        while (i < rolloutsArray.length()) {
            try {
                val jsonObject: JSONObject = rolloutsArray.getJSONObject(i)
                val rolloutId: String? = jsonObject.getString("rolloutId")

                val affectedKeys: JSONArray = jsonObject.getJSONArray("affectedParameterKeys")

                if (affectedKeys.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys." + "Only the first key will be included in RolloutsState." + " rolloutId: %s, affectedParameterKeys: %s",
                        rolloutId,
                        affectedKeys
                    )
                }

                // Only the first affected key is used. An empty key array gives an empty parameter
                // key.
                val parameterKey: String? = affectedKeys.optString(0, "")

                // The value is looked up in target's configs first and in extra's only when the
                // first lookup finds nothing. When neither has it, the value becomes the empty
                // string.
                var configs: l5.d_2? = (target as l5.c_2).c()
                var value: String? = null
                if (configs != null) {
                    try {
                        value = configs.b.getString(parameterKey)
                    } catch (e: JSONException) {
                        value = null
                    }
                }

                if (value == null) {
                    configs = (extra as l5.c_2).c()
                    if (configs != null) {
                        try {
                            value = configs.b.getString(parameterKey)
                        } catch (e: JSONException) {
                            value = null
                        }
                    }
                }

                if (value == null) {
                    value = ""
                }

                val builder = o5.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.a = rolloutId
                val variantId: String? = jsonObject.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.b = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.c = parameterKey
                builder.d = value
                builder.e = version
                builder.f = builder.f or 1
                rolloutsState.add(builder.a())
                i++
            } catch (e: JSONException) {
                // Any malformed rollout aborts the whole parse, so no partial state is returned.
                throw k5.c_2("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }

        return o5.d_2(rolloutsState)
    }

    /**
     * Null arguments count as zero.
     */
    override fun getArgCount(): Int {
        val args = extra as Array<Any?>?
        if (args != null) return args.size
        return 0
    }

    fun getDependentWorkIds(prerequisiteId: String?): ArrayList<String?> {
        val statement = RoomSQLiteQuery.acquire(
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?",
            1
        )
        // A null id binds SQL NULL, and "= NULL" never matches in SQL, so the result is empty.
        if (prerequisiteId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, prerequisiteId)
        }
        val workDatabase = this.target as WorkDatabase_Impl
        workDatabase.assertNotSuspendingTransaction()
        val database: RoomDatabase = workDatabase
        val cursor = DBUtil.query(database, statement, false, null)
        return try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) {
                    arrayList.add(null)
                } else {
                    arrayList.add(cursor.getString(0))
                }
            }
            arrayList
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun getRoot(): View =
        this.target as RelativeLayout

    override fun getSql(): String {
        return this.target as String
    }

    override fun j(data: Any?, file: File, options: u1.j): Boolean {
        val resource = data as w_2
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        return (this.extra as D1.b_2).j(
            D1.d_2(bitmap, this.target as x1.a_2),
            file,
            options
        )
    }

    /**
     * Always returns the value stored in extra. The frame argument does not affect the result.
     */
    fun obtainResult(frameInfo: p1.b_2): Any? {
        return extra as E_2?
    }

    fun updateFrameAndGet(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = this.target as p1.b_2
        frameInfo.a = startFrame
        frameInfo.b = endFrame
        frameInfo.f = startValue
        frameInfo.g = endValue
        frameInfo.c = linearProgress
        frameInfo.d = interpolatedProgress
        frameInfo.e = overallProgress
        return obtainResult(frameInfo)
    }

    /**
     * Each key is added once, in first-seen order. The returned list is the stored one, so a
     * caller's additions are visible to findAssignableTargets.
     */
    @Synchronized
    fun getListForKey(key: String): MutableList<Any?> {
        if (!(this.target as ArrayList<String>).contains(key)) {
            (this.target as ArrayList<String>).add(key)
        }

        var list = (this.extra as HashMap<String, MutableList<Any?>>)[key]
        if (list == null) {
            list = ArrayList()
            (this.extra as HashMap<String, MutableList<Any?>>)[key] = list
        }

        return list
    }

    /**
     * Keys are visited in registration order. An entry qualifies when its a is a supertype of
     * dataClass and its b a subtype of resourceClass, and each resource class is listed once.
     */
    @Synchronized
    fun findAssignableTargets(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        for (key in this.target as ArrayList<String>) {
            val list = (this.extra as HashMap<String, List<L1.c_2>>)[key] ?: continue
            for (entry in list) {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !arrayList.contains(
                        entry.b
                    )
                ) arrayList.add(entry.b)
            }
        }

        return arrayList
    }

    // Validates the header and replaces any existing values for its name.
    fun setHeader(name: String, value: String?) {
        val builder = extra as I1.c_2
        if (name.isEmpty()) {
            throw IllegalArgumentException("name is empty")
        }
        var nameIndex = 0
        while (nameIndex < name.length) {
            val charAt: Char = name[nameIndex]
            // Control characters up to 0x1f and everything from 0x7f up are rejected, which
            // includes tab and all non-ASCII characters.
            if (charAt <= '\u001f' || charAt >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header name: %s",
                        Integer.valueOf(charAt.code),
                        Integer.valueOf(nameIndex),
                        name
                    )
                )
            }
            nameIndex++
        }
        if (value == null) {
            throw IllegalArgumentException("value == null")
        }
        var valueIndex = 0
        while (valueIndex < value.length) {
            val charAt: Char = value[valueIndex]
            if (charAt <= '\u001f' || charAt >= '\u007f') {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US,
                        "Unexpected char %#04x at %d in header value: %s",
                        Integer.valueOf(charAt.code),
                        Integer.valueOf(valueIndex),
                        value
                    )
                )
            }
            valueIndex++
        }

        // builder.a holds names and values alternately, so a match removes the name and the value
        // together. Stepping back by 2 before the usual +2 re-checks the pair that shifted into
        // this slot. For example, [A,1,a,2,B,3] with name "a" becomes [B,3] before the new pair is
        // appended.
        var index = 0
        while (index < builder.a.size) {
            val namesAndValues = builder.a
            if (name.equals(namesAndValues[index] as String?, ignoreCase = true)) {
                namesAndValues.removeAt(index)
                namesAndValues.removeAt(index)
                index -= 2
            }
            index += 2
        }

        builder.a.add(name)
        // Only the value is trimmed, and only after validation. The name is stored exactly as
        // given.
        builder.a.add(value.trim())
    }

    fun isFocusableView(view: View): Boolean {
        val layoutManager = this.target as W_2
        val paddingTop: Int = layoutManager.d()
        val paddingBottom: Int = layoutManager.c()
        val childTop: Int = layoutManager.b(view)
        val childBottom: Int = layoutManager.a(view)
        val helper = this.extra as w0_2
        helper.b = paddingTop
        helper.c = paddingBottom
        helper.d = childTop
        helper.e = childBottom
        helper.a = 24579
        return helper.a()
    }

    /**
     * The value is always posted, but only t_2 and r_2 states settle the future. Any other state
     * leaves it pending.
     */
    fun updateWorkState(state: e2.i_2) {
        (this.target as G_2<e2.i_2>).postValue(state)
        val isSuccess = state is androidx.work.t_2
        val future = this.extra as Z0.j
        if (isSuccess) {
            future.i(state as androidx.work.t_2)
        } else if (state is androidx.work.r_2) {
            future.j(state.f)
        }
    }

    fun deliverResult(result: O.e_2) {
        val reason = result.b
        val handler = this.extra as Handler
        val callback = this.target as l1.c_2
        // A zero reason posts the result; any other reason posts an error carrying it. Both run
        // through the handler, which is on the main looper for kind 4.
        if (reason == 0) {
            handler.post(F.h_2(4, callback, result.a))
        } else {
            handler.post(O.a_2(reason, 0, callback))
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val owner = this.target as H3.h_2
        val source = this.extra as TaskCompletionSource<*>
        // The source is removed under owner.f's lock whatever the task outcome.
        synchronized(owner.f) { owner.e.remove(source) }
    }

    override fun onError(e: Throwable) {
        when (this.kind) {
            26 -> (this.target as c6.h_2).onError(e)
            else -> (this.target as c6.o_2).onError(e)
        }
    }

    /**
     * Null settings complete immediately with null. Otherwise the returned task finishes only when
     * both tasks finish.
     */
    override fun then(result: Any?): Task<Void?> {
        val settings = result as m4.b_2?
        if (settings == null) {
            return Tasks.forResult(null)
        }
        val controller = extra as f4.k_2
        val tasks = arrayOfNulls<Task<*>>(2)
        tasks[0] = f4.o_2.b(controller.o)
        val executor = this.target as ExecutorService
        tasks[1] = controller.o.m.s(executor, null)
        return Tasks.whenAll(*tasks)
    }

*/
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
            val activity = this.extra as CreateNotesActivity
            Toast.makeText(activity, "API Error: " + response.code(), Toast.LENGTH_SHORT).show()
        }
    }

/* library internals that shared this name; not rebuilt (kept as written):
    override fun onSuccess(value: Any?) {
        when (this.kind) {
            26 -> (this.target as c6.h_2).onSuccess(value)
            else -> {
                val observer = this.target as c6.o_2
                // If the consumer throws, the observer gets onError and never onSuccess.
                try {
                    val wrapper = extra as p6.b_2
                    (wrapper.c as g6.b_2<Any?>).accept(value)
                } catch (t: Throwable) {
                    m8.i_2.q(t)
                    observer.onError(t)
                    return
                }
                observer.onSuccess(value)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 9 prints target, which must be a String.
            9 -> target as String
            else -> super.toString()
        }
    }

    override fun onComplete() {
        (this.target as c6.h_2).onComplete()
    }
*/
}
