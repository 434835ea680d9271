/*
 * Unchecked exception that carries only a message, with no cause.
 */
package unnamed;

public class DatabaseRuntimeException extends RuntimeException {
    public DatabaseRuntimeException(String msg) {
        super(msg);
    }
}
