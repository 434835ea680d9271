/*
 * Small collection helpers: the first non-null element, or a copy in a new ArrayList.
 */
package unnamed

val <T> Iterable<T?>.firstNonNull: T? get() = firstOrNull { it != null }
val <T> List<T>.asArrayList: ArrayList<T> get() = ArrayList(this)
