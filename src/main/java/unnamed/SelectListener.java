package unnamed;

/**
 * Told when a share target row (friend, contact, app) is picked.
 */
public interface SelectListener {
    void select(Object item);
}
