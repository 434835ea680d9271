package unnamed;

/**
 * A failed Digits phone sign-in.
 */
public class DigitsException extends RuntimeException {
    /**
     * Unchecked, so it passes through callbacks and Rx chains undeclared.
     */
    public DigitsException(String message) {
        super(message);
    }
}
