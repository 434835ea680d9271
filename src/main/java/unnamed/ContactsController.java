package unnamed;

/**
 * Keeps the stored phone contacts up to date; ContactsRepository is it.
 */
public interface ContactsController {
    /**
     * ContactsRepository implements this to bring the stored contacts up to date.
     */
    void refresh();
}
