/*
 * Turns timestamps into display strings and parses one ISO 8601 form. timeAgo sorts the time since
 * a date into now, minute, hour, day, week, month or year buckets, bounded by the millisecond
 * constants through isInRange. formatRelativeDate and formatRelativeTime instead pick a
 * SimpleDateFormat pattern from an Interval between the date and now. No state is kept, and the
 * clock is read on each call.
 */
package unnamed

import android.content.Context

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateFormatter {

    /**
     * SimpleDateFormat's Z letter reads an offset as +hhmm without a colon, which is why
     * parseIso8601 cuts the colon out.
     */
    private val ISO8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

    private const val MILLIS_PER_MINUTE = 60000L
    private const val MILLIS_PER_HOUR = 3600000L
    private const val MILLIS_PER_DAY = 86400000L
    private const val MILLIS_PER_WEEK = 604800000L
    // 4 weeks
    private const val MILLIS_PER_MONTH = 2419200000L
    // 52 weeks
    private const val MILLIS_PER_YEAR = 31449600000L

    fun getIso8601Pattern(): String {
        return ISO8601_PATTERN
    }

    val now: Date
        get() {
            val cal = Calendar.getInstance()
            return cal.time
        }

    fun dateFromMillis(timeMillis: Long): Date {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeMillis
        return cal.time
    }

    /**
     * Replacing Z with +00:00 puts UTC and explicit offsets into one shape,
     * yyyy-MM-ddTHH:mm:ss±hh:mm. In that shape the offset colon sits at index 22 and is dropped to
     * leave ±hhmm. Input under 23 characters fails the substring and becomes a ParseException at
     * offset 0.
     */
    @Throws(ParseException::class)
    fun parseIso8601(iso8601string: String): Calendar {
        val calendar = GregorianCalendar.getInstance()
        val s = iso8601string.replace("Z", "+00:00")
        val s2: String
        try {
            s2 = s.substring(0, 22) + s.substring(23)
        } catch (e: IndexOutOfBoundsException) {
            throw ParseException("Invalid length", 0)
        }

        val date = SimpleDateFormat(ISO8601_PATTERN).parse(s2)
        calendar.time = date
        return calendar
    }

    /**
     * Integer division truncates, so 150 minutes with MILLIS_PER_HOUR gives 2, and a zero
     * unitInMillis throws ArithmeticException.
     */
    fun elapsedUnits(date: Date, unitInMillis: Long): Long {
        val elapsed = System.currentTimeMillis() - date.time
        return elapsed / unitInMillis
    }

    /** How long ago the date was, as the lists show it ("5 min", "2 h"). */
    @JvmStatic
    fun format(date: Date?): String = timeAgo(date)

    /**
     * now replaces the clock as the reference time, and context, if given, supplies the word for
     * now from resources. For example, 90 minutes is 5,400,000 ms, which is inside the hour range,
     * and 5,400,000 / 1000 / 3600 = 1 gives "1 h".
     */
    fun timeAgo(date: Date?, context: Context? = null, now: Date? = null): String {
        if (date == null) {
            return ""
        }
        val elapsed = (now?.time ?: System.currentTimeMillis()) - date.time

        // Future dates and anything under a minute read as now
        if (elapsed <= 0 || isInRange(elapsed, 0, MILLIS_PER_MINUTE)) {
            return if (context != null) context.resources.getString(R.string.now) else "Now"
        } else if (isInRange(elapsed, MILLIS_PER_MINUTE, MILLIS_PER_HOUR)) {
            return String.format("%d min", elapsed / 1000 / 60)
        } else if (isInRange(elapsed, MILLIS_PER_HOUR, MILLIS_PER_DAY)) {
            return String.format("%d h", elapsed / 1000 / 3600)
        } else if (isInRange(elapsed, MILLIS_PER_DAY, MILLIS_PER_WEEK)) {
            return String.format("%d d", elapsed / 1000 / 86400)
        } else if (isInRange(elapsed, MILLIS_PER_WEEK, MILLIS_PER_MONTH)) {
            return String.format("%d w", elapsed / 1000 / 604800)
        } else if (isInRange(elapsed, MILLIS_PER_MONTH, MILLIS_PER_YEAR)) {
            // This range starts at 4 weeks but divides by 30 days, so 29 days gives 0, which is
            // raised to 1 below.
            var months = elapsed / 1000 / 60 / 60 / 24 / 30
            if (months <= 0) months = 1
            return String.format("%d m", months)
        } else {
            return String.format("%d y", elapsed / 1000 / 31536000)
        }
    }

    /**
     * Under one day shows the time, 1 to 7 days shows the short weekday, and anything older shows
     * the month and day without a year. A null input or any exception gives null.
     */
    fun formatRelativeDate(startDate: Date?): String? {
        if (startDate == null) return null
        return try {
            val now = DateFormatter.now
            val interval = Interval(startDate.time, now.time)
            val epf = interval.toPeriod()
            val pattern: String
            if (epf.years < 1) {
                if (epf.months < 1) {
                    if (epf.days < 1) {
                        pattern = "HH:mm"
                    } else if (epf.days < 8) {
                        pattern = "EEE"
                    } else {
                        pattern = "MMM dd"
                    }
                } else {
                    pattern = "MMM dd"
                }
            } else {
                pattern = "MMM dd"
            }
            SimpleDateFormat(pattern, Locale.getDefault()).format(startDate)
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Uses the same tests as formatRelativeDate with longer patterns: the time alone, then the
     * full weekday with the time, then the full month name with an unpadded day.
     */
    fun formatRelativeTime(startDate: Date?): String? {
        if (startDate == null) return null
        return try {
            val now = DateFormatter.now
            val interval = Interval(startDate.time, now.time)
            val epf = interval.toPeriod()
            val pattern: String
            // Years and months are checked with the days, so a date months old falls through to
            // the full date.
            if (epf.years < 1 && epf.months < 1 && epf.days < 1) { // last 24h, hours
                pattern = "HH:mm"
            } else if (epf.years < 1 && epf.months < 1 && epf.days < 8) { // last week, week day
                pattern = "EEEE HH:mm"
            } else {
                pattern = "MMMM d"
            }
            SimpleDateFormat(pattern, Locale.getDefault()).format(startDate)
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Today in the default locale's medium date style, or null if formatting throws.
     */
    val formatNowDate: String?
        get() {
            try {
                val date = this.now
                val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
                return format.format(date)
            } catch (e: Exception) {
                return null
            }

        }

    /**
     * The range is half-open, so a value equal to max falls in the next bucket, and exactly one
     * minute reads "1 min", not now.
     */
    private fun isInRange(value: Long, min: Long, max: Long): Boolean {
        return min <= value && value < max
    }
}
