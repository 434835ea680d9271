/*
 * Unchecked exception carrying a message and, optionally, an underlying cause.
 */
package unnamed;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String msg) {
        super(msg);
    }

    public DatabaseException(String msg, Throwable e) {
        super(msg, e);
    }
}
