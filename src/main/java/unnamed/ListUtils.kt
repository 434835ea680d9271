package unnamed

import java.util.Random

/**
 * Throws on an empty list, since nextInt rejects a zero bound.
 */
val <E> List<E>.randomElement
    get() = this[Random().nextInt(this.size)]

/** List helpers as the older screens call them. */
object ListUtils {
    @JvmStatic fun <T, R> map(list: List<T>, transform: (T) -> R): List<R> = list.map(transform)
}
