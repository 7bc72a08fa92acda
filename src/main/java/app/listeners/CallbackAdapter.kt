/*
 * Implements several callback interfaces in one class, and each method casts target to the type it
 * needs: Task continuations, success and consent-failure callbacks, in-app message display,
 * session-event encoding, component creation and rule-file loading. Only then and onSuccess read
 * kind, and every onSuccess branch invokes target the same way. loadRules is the heaviest path. It
 * reads a binary rule file into named float arrays, renames them through RuleSet aliases and
 * builds a RuleSet, then for each RuleEntry either downloads its rule file or loads the cached
 * copy through a MultiCallback. Any mismatch between target and the invoked interface throws
 * ClassCastException.
 */
package app.listeners

import app.ads2.RuleCache
import app.ads2.RuleEntry
import app.ads2.RuleSet
import app.ads2.RuleValues
import app.callbacks.MultiCallback
import app.components.ComponentSource
import app.consent.ConsentError
import app.consent.ConsentUpdateFailureListener
import app.display.CallableAdapter
import app.display.DisplayMessage
import app.download.FileCallback
import app.download.FileDownloadTask
import app.factories.InstanceFactory
import app.messages.MessageEvent
import app.messaging.MessageController
import app.reactive.EventConsumer
import app.widget.SessionEvent
import app.sessions.SessionEvents
import app.shield.CrashShield
import app.transport.PayloadTransformer
import app.checklist.html.TaskRunner
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

// One adapter for several callback interfaces; kind picks the behaviour where an interface has more than one.
class CallbackAdapter(val target: Any, val kind: Int) : OnSuccessListener<Any?>, ConsentUpdateFailureListener, FileCallback, SuccessContinuation<Any?, Any?>, InstanceFactory, EventConsumer, PayloadTransformer {
    /**
     * Kind 8 ignores arg and completes at once with target as the result; any other kind needs
     * target to be a TaskRunner and arg a String, and runs a CallableAdapter of kind 8 on the
     * runner's executor.
     */
    override fun then(arg: Any?): Task<Any?> = if (kind == 8) {
        Tasks.forResult<Any?>(target)
    } else {
        val s = arg as String
        val runner = target as TaskRunner
        Tasks.call<Any?>(runner.executor, CallableAdapter(8, runner, s))
    }
    override fun accept(arg: Any) {
        val event = arg as MessageEvent; val listener = this.target as MessageController
        val displayer = listener.display
        // Nothing happens when no display is set; otherwise the message, its trigger name and each
        // dependency from displayConfig are bundled into a DisplayMessage, which is passed along
        // with the message.
        if (displayer != null) {
            val message = event.message;
            val config = listener.displayConfig
            val eventReporter = config.eventReporter;
            val collectionSettings = config.collectionSettings
            val text = event.triggerName;
            val messageStore = config.messageStore;
            val timeSource = config.timeSource
            val schedulers = config.schedulers;
            val limitTracker = config.limitTracker;
            val limitRule = config.limitRule
            displayer.displayMessage(message, DisplayMessage(messageStore, timeSource, schedulers, limitTracker, limitRule, eventReporter, collectionSettings, message, text))
        }
    }
    override fun apply(arg: Any): Any {
        // Encodes the event to a string with the session encoder and returns that string's UTF-8
        // bytes.
        val sessionEvent = arg as SessionEvent
        return SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent).toByteArray(Charsets.UTF_8)
    }
    override fun create(container: ComponentSource): Any? = FirebaseInAppMessagingRegistrar.a(target as FirebaseInAppMessagingRegistrar, container)
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val l = this.target
        when (kind) {
            // Every kind, including unknown ones, invokes target as a one-argument function with
            // the result.
            0 -> (l as (Any?) -> Unit).invoke(result)
            1 -> (l as (Any?) -> Unit).invoke(result)
            2 -> (l as (Any?) -> Unit).invoke(result)
            3 -> (l as (Any?) -> Unit).invoke(result)
            4 -> (l as (Any?) -> Unit).invoke(result)
            else -> (l as (Any?) -> Unit).invoke(result)
        }
    }
    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        (target as ConsentCallbacks).continueFlow()
    }
    @Suppress("UNCHECKED_CAST")
    override fun loadRules(file: File) {
        // target must be the list of RuleEntry items to fetch rules for; when CrashShield has
        // disabled RuleCache, rules stays null and the list is skipped.
        val list = target as java.util.ArrayList<RuleEntry>
        var rules: HashMap<String, RuleValues>? = null
        if (!CrashShield.isDisabled(RuleCache::class.java)) {
            try {
                // File layout: a 4-byte little-endian JSON length, then UTF-8 JSON mapping each
                // name to its dimension list, then little-endian 32-bit floats for each name in
                // sorted key order.
                val fin = FileInputStream(file); val dis = DataInputStream(fin)
                // use closes the stream; the buffer is sized from available() on the file stream,
                // and readFully fills all of it.
                val bytes = dis.use { ByteArray(fin.available()).also { b -> it.readFully(b) } }; val sz = bytes.size
                if (sz >= 4) {
                    val bb = ByteBuffer.wrap(bytes, 0, 4); bb.order(ByteOrder.LITTLE_ENDIAN)
                    // cursor starts just after the JSON, where the float data begins; a file
                    // shorter than 4 + jsonLen bytes yields no rules.
                    val jsonLen = bb.int; var cursor = 4 + jsonLen
                    if (sz >= cursor) {
                        val json = String(bytes, 4, jsonLen, Charsets.UTF_8)
                        val obj = JSONObject(json)
                        val keys = obj.names(); val n = keys.length()
                        val sorted = arrayOfNulls<String>(n)
                        for (i in 0 until n) sorted[i] = keys.getString(i)
                        // Sorting the keys fixes the order in which float blocks are read, so the
                        // blocks must be laid out in that same sorted order.
                        if (n > 1) sorted.sort()
                        val out = HashMap<String, RuleValues>()
                        for (i in 0 until n) {
                            val key = sorted[i] ?: continue
                            val dims = obj.getJSONArray(key); val nd = dims.length()
                            val shape = IntArray(nd); var size = 1
                            for (d in 0 until nd) { shape[d] = dims.getInt(d); size *= shape[d] }
                            // Each value takes four bytes: dims [2, 3] give size 6 and byteLen 24,
                            // so cursor then moves 24 bytes.
                            val byteLen = size * 4
                            // truncated tensor data: nothing is loaded
                            if (cursor + byteLen > sz) return
                            val fbb = ByteBuffer.wrap(bytes, cursor, byteLen); fbb.order(ByteOrder.LITTLE_ENDIAN)
                            // Copies size floats into the start of rv.data and stores the result
                            // under key.
                            val rv = RuleValues(shape); fbb.asFloatBuffer().get(rv.data, 0, size); out[key] = rv; cursor += byteLen
                        }
                        rules = out
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) { CrashShield.handleThrowable(RuleCache::class.java, t) }
        }
        var rs: HashMap<String, RuleValues>? = null
        if (rules != null) {
            val m2 = HashMap<String, RuleValues>()
            // Aliases come from RuleSet unless CrashShield has disabled it or reading them throws;
            // in both cases m2alias is null.
            val m2alias: Map<String, String>? = if (!CrashShield.isDisabled(RuleSet::class.java)) {
                try {
                    RuleSet.aliases
                } catch (t: Throwable) {
                    CrashShield.handleThrowable(RuleSet::class.java, t)
                    null
                }
            } else null
            var failed = false
            for (e in rules.entries) {
                // A key absent from the alias map keeps its own name; a key mapped to null, or a
                // null alias map, marks failure and discards every renamed entry.
                val alias = if (m2alias == null) run { failed = true; null } else if (m2alias.containsKey(e.key)) (m2alias[e.key] ?: run { failed = true; null }) else e.key
                if (failed) break
                m2[alias!!] = e.value
            }
            rs = if (failed) null else m2
        }
        // A RuleSet constructor exception also leaves ruleSet null, and then the list is not
        // processed.
        val ruleSet = if (rs != null) try { RuleSet(rs) } catch (e: Exception) { null } else null
        if (ruleSet != null) for (d in list) {
            // The cache file name combines the entry's name and version; for example, name x and
            // version 2 give x_2_rule inside RuleCache.rulesDir().
            val key = "${d.name}_${d.version}_rule"
            val cb = MultiCallback(26, d, ruleSet)
            val dst = File(RuleCache.rulesDir(), key)
            val src = d.sourceUrl
            // A download runs only when there is a source URL and no cached file; otherwise the
            // callback loads dst directly, even if it does not exist.
            if (src != null && !dst.exists()) FileDownloadTask(src, dst, cb).execute() else cb.loadRules(dst)
        }
    }
}
