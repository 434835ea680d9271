package unnamed;

/**
 * What a user row reports: a tap on the row's action for the item it shows.
 */
public interface UserActionListener<T> {
    void onItemClick(T item);
}
