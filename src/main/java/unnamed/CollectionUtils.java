package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Small collection helpers: filtering into a new list, and a LinkedHashMap sized for a known count.
 */
public final class CollectionUtils {

  private CollectionUtils() {
  }

  /** Tests one element. */
  public interface Predicate<T> {
    boolean apply(T item);
  }

  /** A new list of the elements that pass, in iteration order. */
  public static <T> List<T> filter(Collection<T> items, Predicate<? super T> predicate) {
    // Always a new list, empty when no element passes or the collection is empty.
    List<T> result = new ArrayList<>();
    for (T item : items) {
      if (predicate.apply(item)) {
        result.add(item);
      }
    }
    return result;
  }

  /** A LinkedHashMap that holds expectedSize entries without resizing. */
  public static <K, V> LinkedHashMap<K, V> newLinkedHashMap(int expectedSize) {
    // Sized for the default 0.75 load factor: 12 entries give capacity 17, so 12 fit without a
    // resize. Below 3 entries the capacity is the size plus 1.
    int capacity = expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    return new LinkedHashMap<>(capacity);
  }
}
