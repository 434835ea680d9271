/*
 * Applies an rx Func1 over a plain collection without creating any observable, visiting items in
 * the collection's iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Func1;

/**
 * List helpers over an rx function: map, filter and first match.
 */
public final class ListFunctions {

    private ListFunctions() {
    }

    /** map: a new list of each item's value, in order. */
    public static <T, R> List<R> map(Collection<T> items, Func1<? super T, ? extends R> func) {
        // Sized to the input up front, so adding never regrows the list; an empty input gives an
        // empty list.
        List<R> result = new ArrayList<>(items.size());
        for (T item : items) {
            result.add(func.call(item));
        }
        return result;
    }

    /** filter: the items that pass, in order (CollectionUtils.filter). */
    public static <T> List<T> filter(Collection<T> items, Func1<? super T, Boolean> predicate) {
        // Only Boolean.TRUE keeps an item; a null answer counts as false instead of being unboxed,
        // which would throw.
        return CollectionUtils.filter(items, item -> Boolean.TRUE.equals(predicate.call(item)));
    }

    /** The first item that passes, null when none does. */
    public static <T> T firstMatch(Collection<T> items, Func1<? super T, Boolean> predicate) {
        for (T item : items) {
            if (Boolean.TRUE.equals(predicate.call(item))) {
                return item;
            }
        }
        // null also comes back when the first passing item is itself null, so a null result cannot
        // tell the two cases apart.
        return null;
    }
}
