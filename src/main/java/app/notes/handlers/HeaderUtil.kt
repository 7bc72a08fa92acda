package app.notes.handlers

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.drawable.Drawable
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

	@JvmStatic
    fun checkNotNull(obj: Any?, str: String) {
        if (obj == null) {
            throw NullPointerException(str)
        }
    }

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

	@JvmStatic
    fun setDrawableTint(drawable: Drawable, @ColorInt colour: Int){
        DrawableCompat.setTint(drawable, colour)
    }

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
