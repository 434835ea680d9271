package unnamed;

/**
 * The empty list row under the name the selectable user list uses: its item is the empty
 * placeholder's, so the view holder factory shows an EmptyPlaceholder for it.
 */
public final class EmptyState {
    /**
     * This class only holds a name and is never created.
     */
    private EmptyState() { }

    /**
     * It adds nothing. Being an EmptyPlaceholder.Item is its whole role.
     */
    public static class Item extends EmptyPlaceholder.Item {
    }
}
