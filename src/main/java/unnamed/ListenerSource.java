package unnamed;

/**
 * What a list row is handed to report a tap on one of its areas; a ClickListener is one.
 */
public interface ListenerSource {
}
