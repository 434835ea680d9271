package unnamed;

import com.syvinix.soundsapp.common.ErrorManager;

/** An unchecked error that carries its kind. */
public class ErrorManagerException extends RuntimeException {
    /**
     * The field is public and final, so catchers read the kind directly.
     */
    public final ErrorManager.Error error;

    public ErrorManagerException(ErrorManager.Error error, String message, Throwable cause) {
        super(message, cause);
        this.error = error;
    }
}
