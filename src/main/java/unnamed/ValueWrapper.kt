/*
 * Wraps the receiver, whatever its type, in a new SelectableItem.
 */
package unnamed

fun <T> T.wrapValue(): SelectableItem<T> =
        SelectableItem(this)
