package unnamed

import java.util.Random

/**
 * Throws on an empty list, since nextInt rejects a zero bound.
 */
val <E> List<E>.randomElement
    get() = this[Random().nextInt(this.size)]
