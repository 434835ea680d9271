package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View

/** VISIBLE for true, GONE for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * Truncates toward zero: 1 dp at density 1.5 is 1.5 px, giving 1.
 */
fun Context.dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun pxFromDp(context: Context, dp: Int): Int = context.dpToPx(dp)

/** The first item that is not null, or null. */
fun <T> firstNonNull(items: Iterable<T?>?): T? = items?.firstOrNull { it != null }

@JvmName("firstNonNullOf")
fun <T> Iterable<T?>.firstNonNull(): T? = firstOrNull { it != null }

/** One item picked at random; the list must not be empty. */
fun <T> List<T>.pickOne(): T = this[java.util.Random().nextInt(size)]

/**
 * A count for display: the fallback when there is none, else 1.2K, 3.4M style above a thousand.
 */
fun formatCount(number: Number?, fallback: String = "0"): String {
    val count = number?.toLong() ?: 0L
    // Null, zero and negative counts all give the fallback.
    if (count <= 0) return fallback
    return when {
        // Rounds down to one decimal: 1_250_000 gives 1.2M, and 999_999 gives 999.9K, not 1M.
        count >= 1_000_000 -> trimZero(count / 1_000_000.0) + "M"
        count >= 1_000 -> trimZero(count / 1_000.0) + "K"
        else -> count.toString()
    }
}

/**
 * Floors to one decimal, then drops ".0": 2.0 becomes "2", 2.5 stays "2.5".
 */
private fun trimZero(value: Double): String {
    val text = String.format(java.util.Locale.US, "%.1f", Math.floor(value * 10) / 10)
    return if (text.endsWith(".0")) text.dropLast(2) else text
}
