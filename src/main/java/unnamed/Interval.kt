/*
 * Splits the time between two instants into calendar years, months and days by stepping a Calendar
 * in the default time zone.
 */
package unnamed

import java.util.Calendar

/** The time between two instants (milliseconds since the epoch), start before end. */
class Interval(private val startMillis: Long, private val endMillis: Long) {

    /** Whole years, then whole months, then whole days between start and end, counted on the calendar. */
    class Period(val years: Int, val months: Int, val days: Int)

    fun toPeriod(): Period {
        val cursor = Calendar.getInstance().apply { timeInMillis = startMillis }
        /**
         * Steps one unit at a time and undoes the step that passes end, so the next unit counts on
         * from the last fit; Jan 31 to Mar 1 of a non-leap year, at the same time of day, gives 0
         * years, 1 month (clamped to Feb 28) and 1 day.
         */
        fun count(field: Int): Int {
            var n = 0
            while (true) {
                val before = cursor.timeInMillis
                cursor.add(field, 1)
                if (cursor.timeInMillis > endMillis) {
                    cursor.timeInMillis = before
                    return n
                }
                n++
            }
        }
        val years = count(Calendar.YEAR)
        val months = count(Calendar.MONTH)
        val days = count(Calendar.DAY_OF_MONTH)
        return Period(years, months, days)
    }
}
