package app.notes.handlers

import androidx.annotation.ColorInt
/* HTTP header / hashing internals that shared this helper object; not rebuilt (kept as written):
import androidx.work.v_2
import graphics.DrawableTinting
import hashing.Hashing
import headers.Header
import http.Headers
import httputil.FormatUtil
*/
import android.graphics.drawable.Drawable
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object HeaderUtil {

    @JvmStatic
	fun checkState(str: String, b: Boolean) {
        if (!b) {
            throw IllegalStateException(str)
        }
    }

/* HTTP header / hashing internals that shared this helper object; not rebuilt (kept as written):
	@JvmStatic
    fun validateHeaderName(str: String) {
        if (str.length <= 0) throw IllegalArgumentException("name is empty")
        for (i in str.indices) {
            val c: Char = str[i]
            // Names allow printable ASCII only, without space or control characters.
            if (c !in '!'..'~') {
                throw IllegalArgumentException(FormatUtil.format("Unexpected char %#04x at %d in header name: %s", c.code, i, str).toString())
            }
        }
    }

*/
	@JvmStatic
    fun checkNotNull(obj: Any?, str: String) {
        if (obj == null) {
            throw NullPointerException(str)
        }
    }

/* HTTP header / hashing internals that shared this helper object; not rebuilt (kept as written):
	@JvmStatic
    fun validateHeaderValue(value: String, headerType: String) {
        for (index in value.indices) {
            val charAt: Char = value[index]
            // Values allow tab plus printable ASCII including space.
            if (charAt != '\t') {
                if (charAt !in ' '..'~') {
                    val str =
                        FormatUtil.format("Unexpected char %#04x at %d in %s value", charAt.code, index, headerType)
                    // The value is left out of the message when the header is sensitive.
                    throw IllegalArgumentException(str + (if (FormatUtil.isSensitiveHeader(headerType)) "" else ": $value").toString())
                }
            }
        }
    }

    /**
     * Adds a [Header] for every object in [jSONObject] whose "k" entry is not empty.
     *
     * @param jSONObject
     * */
	@JvmStatic
    fun loadHeaders(jSONObject: JSONObject) {
        jSONObject.keys().forEach { key ->
            jSONObject.optJSONObject(key)?.let { headerObject ->
                val headerKey = headerObject.optString("k")
                val headerValue = headerObject.optString("v")
                // Skips only this key; the loop goes on with the rest.
                if (headerKey.isEmpty()) return@forEach
                Header.all().add(
                    Header(
                        key,
                        headerValue,
                        headerKey.split(",")
                    )
                )
            }
        }
    }

*/
	@JvmStatic
    fun newPowerOfTwoArray(num: Int): Any =
        if (num < 2 || 1073741824 < num || java.lang.Integer.highestOneBit(num) != num) {
            throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: ${num}")
        } else {
            when {
                // Uses the narrowest element type. tableGet reads bytes and shorts back unsigned,
                // so 200 stored in a ByteArray reads as 200, not -56.
                num <= 256 -> ByteArray(num)
                num <= 65536 -> ShortArray(num)
                else -> IntArray(num)
            }
        }

	/**
	 * A new formatter is made per call because SimpleDateFormat is not thread-safe. Output follows
	 * the default locale.
	 */
	@JvmStatic
    fun formatDate(dateMillis: Long): String =
        SimpleDateFormat("dd-MM-yyyy",Locale.getDefault()).format(Date(dateMillis))

	@JvmStatic
    fun formatDateTime(dateMillis: Long): String =
        SimpleDateFormat("MM/dd/yyyy, hh:mm:ss a",Locale.getDefault()).format(Date(dateMillis))

	@JvmStatic
    fun mergeBits(i: Int, i2: Int, i3: Int): Int {
        // Takes bits from i2 where i3 is set and from i elsewhere. For example, i=0xF0, i2=0x0A,
        // i3=0x0F gives 0xFA.
        return i and i3.inv() or (i2 and i3)
    }

	@JvmStatic
    fun interleave(a: String, b: String): String {
        // a must be as long as b or one longer. For example, "ace" and "bd" give "abcde".
        if (a.length - b.length !in 0..1)
            throw IllegalArgumentException("Invalid input received")

        val mixed = StringBuilder(a.length + b.length)
        for (i in a.indices) {
            mixed.append(a[i])
            if (b.length > i)
                mixed.append(b[i])
        }
        return mixed.toString()
    }

/* HTTP header / hashing internals that shared this helper object; not rebuilt (kept as written):
	@Throws(IllegalArgumentException::class)
	@JvmStatic
    fun headersOf(vararg namesAndValues: String): Headers {
        if (namesAndValues.size % 2 != 0) {
            throw IllegalArgumentException("Expected alternating header names and values")
        }

        // Make a defensive copy and clean it up.
        val namesAndValues = namesAndValues.clone() as Array<String>
        for (i in namesAndValues.indices) {
            if (namesAndValues[i] == null) {
                throw IllegalArgumentException("Headers cannot be null")
            }
            // Trimming happens before validation, so surrounding spaces or tabs never reach the
            // checks.
            namesAndValues[i] = namesAndValues[i].trim()
        }

        // Validate the name and value characters.
        for (i in namesAndValues.indices.step(2)) {
            val name = namesAndValues[i]
            val value = namesAndValues[i + 1]
            validateHeaderName(name)
            validateHeaderValue(value, name)
        }

        // Built from the trimmed copy; the caller's array is not changed.
        return Headers(namesAndValues)
    }

    /**
     * Unlinks the entry matching [key] (and [value], when [objects] is given) from its hash chain
     * and returns its index, or -1 when there is no such entry.
     */
	@JvmStatic
    fun findEntryIndex(
        key: Any?,
        value: Any?,
        linkedSetBitMask: Int,
        byteTable: Any,
        entriesDistance: IntArray,
        elementList: Array<Any?>,
        objects: Array<Any?>?
    ): Int {
        val hash = Hashing.hash(key)
        val slot = hash and linkedSetBitMask
        var next = tableGet(slot, byteTable)
        if (next == 0) return -1
        val hashPrefix = hash and linkedSetBitMask.inv()
        var last = -1
        do {
            // Links are stored as index + 1, so 0 can mark the end of a chain.
            val nextIndex = next - 1

            val entry = entriesDistance[nextIndex]

            // Each entry packs the hash bits above the mask and a 1-based link to the next entry
            // within the mask. A match needs the same prefix and an equal key, and also an equal
            // value when objects is given.
            if (entry and linkedSetBitMask.inv() == hashPrefix && v_2.j(key, elementList[nextIndex]) && (objects == null || v_2.j(value, objects[nextIndex]))) {
                val newNext = entry and linkedSetBitMask
                // When the match is the chain head, the table slot is repointed. Otherwise only
                // the predecessor's link bits change and its hash prefix is kept.
                if (last == -1) tableSet(slot, newNext, byteTable)
                else entriesDistance[last] = mergeBits(entriesDistance[last], newNext, linkedSetBitMask)

                return nextIndex
            }
            last = nextIndex
            next = entry and linkedSetBitMask
        } while (next != 0)
        return -1
    }

	@JvmStatic
    fun setDrawableTint(drawable: Drawable, @ColorInt colour: Int){
        DrawableTinting.setTint(drawable, colour)
    }

*/
	@JvmStatic
    fun step(progression: IntProgression, step: Int): IntProgression {
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        // step is a magnitude; the sign of the original step keeps the direction.
        return IntProgression.fromClosedRange(progression.first, progression.last, if (progression.step > 0) step else -step)
    }

    // Reads a slot of a table created by newPowerOfTwoArray.
	@JvmStatic
    fun tableGet(index: Int, table: Any): Int =
        when (table) {
            is ByteArray -> table[index].toInt() and 0xff
            is ShortArray -> table[index].toInt() and 0xffff
            else -> (table as IntArray)[index]
        }

    // Writes a slot of a table created by newPowerOfTwoArray.
	@JvmStatic
    fun tableSet(index: Int, value: Int, table: Any) {
        when (table) {
            is ByteArray -> table[index] = value.toByte()
            is ShortArray -> table[index] = value.toShort()
            else -> (table as IntArray)[index] = value
        }
    }

	@JvmStatic
    fun throwIfFatal(e: Throwable) {
        // Only these error kinds are rethrown; any other throwable returns normally.
        if (e is VirtualMachineError) {
            throw e
        }
        if (e is ThreadDeath) {
            throw e
        }
        if (e is LinkageError) {
            throw e
        }
    }

	@JvmStatic
    fun exclusiveRange(from: Int, to: Int): IntRange {
        // Returning early avoids the overflow of to - 1 at Int.MIN_VALUE.
        if (to <= Int.MIN_VALUE) {
            return IntRange.EMPTY
        }
        return IntRange(from, to - 1)
    }
}
