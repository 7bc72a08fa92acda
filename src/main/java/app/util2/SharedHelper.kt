/*
 * Bundles many unrelated interface implementations behind one class whose type number, set by the
 * constructor, changes how toString and finalize behave. The largest piece is a text-to-codeword
 * encoder. encode reads characters from a CheckListBinding, and encodeChar turns each one into one
 * or more small values. encodeTriplet packs every three values into two codewords, and
 * flushEncoder handles the leftover values when input ends or the mode changes. Companion helpers
 * build a byte pool, parse error code lists from JSON, build a style from theme attributes and
 * create an error classification. The other overrides set Paint fields, feed asset file ranges to
 * media readers and start a checklist PDF export on the main dispatcher.
 */
package app.util2

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.checklist.html.CheckTickItemX
import app.checklist.html.loadChecklistPreview
import app.drawing.ShowPaintOption
import app.support.ConcurrencyUtils
import brush.ScrollListener
import broadcast.BroadcastManager
import buckets.SizeBuckets
import cache.TokenCache
import callbacks.ResultCallback
import checks.Checks
import com.facebook.J_2
import com.facebook.appevents.i_2
import com.facebook.internal.FacebookRequestErrorClassification
import com.facebook.internal.I_2
import com.facebook.m_2
import com.facebook.t_2
import connection.ConnectionCallback
import connection.ConnectionManager
import consumers.ItemConsumer
import converters.Converter
import converters.ConverterProvider
import elements.ConverterConfig
import elements.ConverterSet
import elements.ElementConverter
import elements.KindConverter
import encoding.CheckListBinding
import encoding.Encoder
import handlers.EventHandler
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.ValueListener
import logs.LogOutput
import media.MediaSourceSetter
import objects.ObjectConverter
import org.json.JSONArray
import org.json.JSONObject
import pooling.BytePool
import primitives.PrimitiveConverter
import res.Styleables
import shape.FloatState
import shape.ShapeModel
import shape.ShapePart
import tasks.TaskCallback
import text.FormattableText
import values.ValueConverter

/**
 * The type field is the only state an instance holds; the overrides below work on their arguments
 * and on static fields of other classes.
 */
open class SharedHelper : Encoder, MediaSourceSetter, LogOutput, ConnectionManager, ValueListener, I_2,
    ItemConsumer, TaskCallback, ConverterProvider, ResultCallback, ConnectionCallback, EventHandler,
    ScrollListener {

    /**
     * Read by toString, where 24 gives "EmptyConsumer", and by finalize, where 19 takes its own
     * branch.
     */
    val type: Int

    /**
     * Stores type alone; createFromStyle uses this form with 17.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Besides storing type, builds a converter object chosen by it: 21 and 22 have their own
     * setups, and every other value builds ShapePart(null, false).
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            21 -> ConverterConfig(null, false)
            22 -> ConverterSet(
                arrayOf<Converter>(
                    PrimitiveConverter(23), ElementConverter(20), ValueConverter(22), ShapePart(22),
                    KindConverter(2), KindConverter(3), KindConverter(0), KindConverter(ConverterConfig.defaultKind),
                    PrimitiveConverter(22), ObjectConverter(22)
                ), 1
            )
            else -> ShapePart(null, false)
        }
    }

    /**
     * Always uses type 18; the registry is only handed to Checks.checkNotNull and is not kept.
     */
    constructor(registry: ConcurrencyUtils) {
        type = 18
        Checks.checkNotNull(registry, "Scheme registry")
    }

    companion object {
        @JvmStatic
        fun createByteArrayPool(minSizeInBytes: Int): BytePool {
            // Clamps the requested size to the range 4096 to 1048576: 100 gives 4096, 65536 stays
            // 65536 and 2000000 gives 1048576.
            val maximumBufferSize = Math.min(1024 * 1024, Math.max(4096, minSizeInBytes))
            val buckets = SizeBuckets()
            return BytePool(buckets, maximumBufferSize)
        }

        @JvmStatic
        fun createFromStyle(context: Context, resId: Int): SharedHelper {
            // A zero resId is refused before any attributes are read.
            Checks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", resId != 0)
            val a: TypedArray =
                context.obtainStyledAttributes(resId, Styleables.calendarItem)
            // Attribute indices 0, 2, 1 and 3 give left, top, right and bottom, so the index order
            // differs from the Rect argument order; missing attributes default to 0.
            val insetLeft =
                a.getDimensionPixelOffset(
                    0,
                    0
                )
            val insetTop =
                a.getDimensionPixelOffset(
                    2,
                    0
                )
            val insetRight =
                a.getDimensionPixelOffset(
                    1,
                    0
                )
            val insetBottom =
                a.getDimensionPixelOffset(
                    3,
                    0
                )
            val itemInsets = Rect(insetLeft, insetTop, insetRight, insetBottom)
            i_2.d(context, a, 4)
            i_2.d(context, a, 9)
            i_2.d(context, a, 7)

            a.getDimensionPixelSize(8, 0)
            ShapeModel.builder(
                context,
                a.getResourceId(5, 0),
                a.getResourceId(6, 0),
                FloatState(0)
            ).build()
            // The TypedArray is recycled before the insets are checked; the checks read only the
            // Rect, which holds copied ints.
            a.recycle()

            // The returned object carries type 17 and none of the values read above.
            val style = SharedHelper(17, false)
            Checks.checkNonNegative(itemInsets.left)
            Checks.checkNonNegative(itemInsets.top)
            Checks.checkNonNegative(itemInsets.right)
            Checks.checkNonNegative(itemInsets.bottom)
            return style
        }

        @JvmStatic
        fun createErrorClassification(): FacebookRequestErrorClassification {
            // Every code and subcode here maps to null instead of to a set of subcodes.
            val transientErrorCodes = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val transientErrorSubcodes = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )
            return FacebookRequestErrorClassification(
                null,
                transientErrorCodes,
                transientErrorSubcodes,
                null,
                null,
                null
            )
        }

        @JvmStatic
        fun parseErrorItems(batchResult: JSONObject): HashMap<Int, HashSet<Int>?>? {
            // Returns null both when "items" is missing or not an array and when it is empty, so
            // callers cannot tell those cases apart.
            val items = batchResult.optJSONArray("items")
            if (items == null || items.length() == 0) {
                return null
            }
            val result = HashMap<Int, HashSet<Int>?>()
            val count = items!!.length()
            for (j in 0 until count) {
                // Skips entries that are not objects and entries whose code is missing or 0;
                // optInt yields 0 for a missing or non-numeric code.
                val item = items.optJSONObject(j) ?: continue
                val code = item.optInt("code")
                if (code == 0) {
                    continue
                }
                // A code without subcodes maps to null, while a subcodes array holding only zeros
                // gives an empty set; for example, {code:4, subcodes:[0,17,17]} stores 4 -> {17}.
                val subcodes: JSONArray? = item.optJSONArray("subcodes")
                var subcodeSet: HashSet<Int>? = null
                if (subcodes != null && subcodes.length() > 0) {
                    subcodeSet = HashSet<Int>()
                    val subcodeCount: Int = subcodes.length()
                    for (k in 0 until subcodeCount) {
                        val subcode: Int = subcodes.optInt(k)
                        if (subcode == 0) {
                            continue
                        }
                        subcodeSet.add(subcode)
                    }
                }
                // A repeated code overwrites the earlier entry, so the last item with that code
                // wins.
                result[code] = subcodeSet
            }
            return result
        }

        @JvmStatic
        fun encodeTriplet(context: CheckListBinding, sb: StringBuilder) {
            // Needs at least three values in sb. Each value from encodeChar is below 40, so the
            // sum is at most 64000 and fits in two 8-bit codewords; for example, values 4, 14, 3
            // give 4*1600+14*40+3+1 = 6964, which splits as 27 and 52.
            val parsedValue: Int = (sb[0].code * 1600 + sb[1].code * 40 + sb[2].code) + 1
            val upper: Char = (parsedValue / 256).toChar()
            val lower: Char = (parsedValue % 256).toChar()
            val newString = String(charArrayOf(upper, lower))

            context.codewords.append(newString)
            // Removes the consumed triplet, so callers can loop while at least three values
            // remain.
            sb.delete(0, 3)
        }
    }

    override fun onValue(limitOffset: Any?) {}
    /**
     * Writes to standard output rather than through any logger.
     */
    override fun log(level: Level, message: String) = println("[$level] $message")
    /**
     * Clears the transfer mode, then reuses shadowRadius as the stroke width through
     * applyStrokeWidth.
     */
    override fun applyDefaultStroke(value: ShowPaintOption, shadowRadius: Float) {
        value.paint.xfermode = null
        applyStrokeWidth(value, shadowRadius)
    }
    override fun shutdown() {
        throw NullPointerException()
    }
    /**
     * encode uses this both as the lookahead mode and as the result that lookahead must return for
     * reading to go on.
     */
    fun getDefaultValue(): Int = 1
    override fun accept(t: Any?) {}
    override fun h(response: m_2?) {
        "Got unexpected exception: $response"
    }
    @Throws(IOException::class)
    override fun initExtractor(mediaExtractor: MediaExtractor, descriptor: Any?) {
        // A descriptor that is not an AssetFileDescriptor fails with ClassCastException; passing
        // startOffset and length limits reading to that asset's region of the shared file.
        val fileDescriptor = descriptor as AssetFileDescriptor
        mediaExtractor.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
    }
    override fun initRetriever(metadataRetriever: MediaMetadataRetriever, descriptor: Any?) {
        // Same cast and range rule as initExtractor, applied to the metadata retriever.
        val fileDescriptor = descriptor as AssetFileDescriptor
        metadataRetriever.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
    }
    override fun d(graphObject: JSONObject?) {
        // A null object returns without building anything.
        val `object` = graphObject?:return
        val id = `object`.optString("id") ?:return
        val link = `object`.optString("link")
        // The null fallback makes a missing profile_picture key give a null Uri.
        val profilePicUri = `object`.optString("profile_picture", null)
        val t = com.facebook.I_2(
            id,
            `object`.optString("first_name"),
            `object`.optString("middle_name"),
            `object`.optString("last_name"),
            `object`.optString("name"),
            link?.let { Uri.parse(it) },
            profilePicUri?.let { Uri.parse(it) }
        )
        // The built object is passed along with true; nothing is returned to the caller.
        J_2.d.y().a(t, true)
    }
    override fun getRegistry(): ConcurrencyUtils? = null
    override fun applyStrokeWidth(value: ShowPaintOption, strokeWidth: Float) {
        value.paint.strokeWidth = strokeWidth
    }
    override fun clearPathEffect(value: ShowPaintOption, valuesAtIndex: Float?) {
        value.paint.pathEffect = null
    }
    override fun applyFullAlpha(value: ShowPaintOption) {
        value.paint.alpha = 255
    }
    override fun applyRoundStroke(value: ShowPaintOption) {
        val cap = Paint.Cap.ROUND
        value.paint.apply {
            strokeCap = cap
            strokeJoin = Paint.Join.ROUND
        }
    }
    override fun applyColor(value: ShowPaintOption, value2: Int) {
        value.paint.color = value2
    }

    /**
     * Only type 24 replaces the default text.
     */
    override fun toString(): String {
        return when (type) {
            24 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, starts the export in a new main-dispatcher
     * coroutine and returns at once; the dialog is handed to loadChecklistPreview.
     */
    fun exportChecklistPdf(
        activity: Activity,
        checklistTitle: String?,
        entries: List<*>?,
        checklistId: Long
    ) {
        // Show progress
        val dialog = ProgressDialog(activity).apply {
            setMessage("Preparing checklist PDF...")
            setCancelable(false)
            show()
        }

        // Launch coroutine for the export
        val scope = CoroutineScope(Dispatchers.Main)
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            // A null title becomes an empty string and null entries become an empty list; the
            // unchecked cast checks no element types.
            loadChecklistPreview(
                createdOn = checklistId,
                context = activity,
                pdfHelper = this@SharedHelper,
                title = checklistTitle ?: "",
                items = (entries ?: emptyList<Any>()) as List<CheckTickItemX>,
                progressDialog = dialog
            )
        }
    }

    @Synchronized
    fun getErrorClassification(): FacebookRequestErrorClassification {
        // Builds the classification on the first call and returns the stored one afterwards;
        // @Synchronized locks this instance.
        if (FacebookRequestErrorClassification.e == null) {
            FacebookRequestErrorClassification.e = createErrorClassification()
        }
        return FacebookRequestErrorClassification.e as FacebookRequestErrorClassification
    }
    fun getInstance2(): com.facebook.f_2 {
        // Checks the field once without the lock and again inside it, so only the first thread to
        // take the class lock creates the instance, and later calls skip locking.
        if (com.facebook.f_2.g == null) {
            synchronized(SharedHelper::class.java) {
                if (com.facebook.f_2.g == null) {
                    val container: BroadcastManager = BroadcastManager.getInstance(t_2.a())

                    com.facebook.f_2.g = com.facebook.f_2(
                        container, TokenCache()
                    )
                }
            }
        }
        return com.facebook.f_2.g!!
    }
    fun isFormattable(sequence: CharSequence?): Boolean{
        // A null sequence gives false.
        return (sequence is FormattableText)
    }
    protected fun finalize() {
        when (type) {
            19 -> throw NullPointerException()
        }
    }

    /**
     * Reads input until it ends or a lookahead asks to leave, buffering each character's values;
     * every three buffered values stand for two codewords, and that count drives the capacity
     * check.
     */
    override fun encode(context: CheckListBinding) {
        val buffer = StringBuilder()
        while (context.hasMore()) {
            val c = context.currentChar()
            context.position++
            var lastCharSize = encodeChar(c, buffer)
            // Parsed as (length / 3) shl 1, that is two codewords per complete triplet: 7 buffered
            // values give 4.
            val unwritten = buffer.length / 3 shl 1
            val curCodewordCount = context.codewords.length + unwritten
            context.updateCapacity(curCodewordCount)
            // Free codewords are the symbol capacity minus codewords already written and those the
            // complete buffered triplets will need.
            val available = context.symbol.dataCapacity - curCodewordCount
            if (!context.hasMore()) {
                // Take back the last characters when they don't fit into the remaining space
                val removed = StringBuilder()
                // At the end of input with two leftover values, the last character is taken back
                // unless exactly two codewords are free; its values are dropped, position steps
                // back, re-encoding the character at that position into removed sets lastCharSize,
                // and symbol is cleared.
                if (buffer.length % 3 == 2 && (available < 2 || available > 2)) {
                    val length = buffer.length
                    buffer.delete(length - lastCharSize, length)
                    context.position--
                    lastCharSize = encodeChar(context.currentChar(), removed)
                    context.symbol = null
                }
                // Keeps taking characters back while one value is left over: for a character of at
                // most three values only when available is not 1, and always when it took more
                // than three.
                while (buffer.length % 3 == 1 && (lastCharSize <= 3 && available != 1 || lastCharSize > 3)) {
                    val length = buffer.length
                    buffer.delete(length - lastCharSize, length)
                    context.position--
                    lastCharSize = encodeChar(context.currentChar(), removed)
                    context.symbol = null
                }
                // Ending input always leaves the loop here, before the lookahead check.
                break
            }
            // The lookahead runs only on triplet boundaries, so leaving from there always hands
            // flushEncoder whole triplets.
            if (buffer.length % 3 != 0) {
                continue
            }
            val position = context.position
            val mode = getDefaultValue()
            // With mode 1, any result other than 1 sets mode 0 and stops reading.
            if (com.bumptech.glide.d_2.u(context.message, position, mode) != getDefaultValue()) {
                context.mode = 0
                break
            }
        }
        // Runs after every exit from the loop, including when input was empty.
        flushEncoder(context, buffer)
    }

    /**
     * Returns how many values were appended. Space gives 3, digits 4 to 13 and capitals 14 to 39,
     * one value each; other characters get a prefix value of 0, 1 or 2 and a second value, for
     * example '!' gives 1,0, ':' gives 1,15, '[' gives 1,22 and 'a' gives 2,1.
     */
    fun encodeChar(c: Char, sb: StringBuilder): Int {
        return if (c == ' ') {
            sb.append('\u0003')
            1
        } else if (c >= '0' && c <= '9') {
            sb.append((c.code - 44).toChar())
            1
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((c.code - 51).toChar())
            1
        } else if (c < ' ') {
            sb.append('\u0000')
            sb.append(c)
            2
        } else if (c <= '/') {
            sb.append('\u0001')
            sb.append((c.code - 33).toChar())
            2
        } else if (c <= '@') {
            sb.append('\u0001')
            sb.append((c.code - 43).toChar())
            2
        } else if (c <= '_') {
            sb.append('\u0001')
            sb.append((c.code - 69).toChar())
            2
        } else if (c <= '\u007f') {
            sb.append('\u0002')
            sb.append((c.code - 96).toChar())
            2
        } else {
            sb.append("\u0001\u001e")
            2 + encodeChar((c.code - 128).toChar(), sb)
        }
    }

    fun flushEncoder(context: CheckListBinding, extra: StringBuilder) {
        // Same count as in encode: two codewords per complete triplet, with tc values left over.
        val c1 = extra.length / 3 shl 1
        val tc = extra.length % 3
        val curCodewordCount = context.codewords.length + c1
        context.updateCapacity(curCodewordCount)
        val remaining: Int = context.symbol.dataCapacity - curCodewordCount

        when {
            // Two values left over: pad them to a full triplet
            (tc == 2) -> {
                extra.append(0.toChar())
                // padding with 0
                while (extra.length >= 3) {
                    encodeTriplet(context, extra)
                }
                if (context.hasMore()) {
                    context.writeCodeword(254.toChar())
                }
            }
            // One value left over and exactly one codeword free
            remaining == 1 && tc == 1 -> {
                while (extra.length >= 3) {
                    encodeTriplet(context, extra)
                }
                if (context.hasMore()) {
                    context.writeCodeword(254.toChar())
                }
                context.position--
            }
            // Only full triplets left
            tc == 0 -> {
                while (extra.length >= 3) {
                    encodeTriplet(context, extra)
                }
                if (remaining > 0 || context.hasMore()) {
                    context.writeCodeword(254.toChar())
                }
            }
            else -> {
                throw IllegalStateException("Unexpected case. Please report!")
            }
        }
        context.mode = 0 // Reset the encoding mode when exiting the routine
    }
}
