package unnamed;

/**
 * Callback given one item of a list (a user, a track) when it is clicked.
 */
public interface ItemCallback<T> {
    /**
     * Called with the clicked item; one callback serves every row.
     */
    void call(T item);
}
