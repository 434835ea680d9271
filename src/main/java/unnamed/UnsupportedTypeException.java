package unnamed;

/**
 * Thrown when server data names a type the app does not know, such as an unknown tab type.
 */
public class UnsupportedTypeException extends Exception {
    /**
     * Checked, so code that reads server data must catch or declare it.
     */
    public UnsupportedTypeException(String message) {
        super(message);
    }
}
