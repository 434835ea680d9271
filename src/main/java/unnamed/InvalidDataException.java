package unnamed;

/**
 * Thrown when server data misses a value it needs, such as a tab without name or caption.
 */
public class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        // This is a checked exception, so callers must catch or declare it.
        super(message);
    }
}
