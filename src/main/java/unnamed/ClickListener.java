package unnamed;

/**
 * Hears a tap on one area of a list row.
 */
public interface ClickListener extends ListenerSource {
    /**
     * The tap carries no view or position; each tapped area has its own listener.
     */
    void onClick();
}
