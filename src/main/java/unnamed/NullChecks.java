package unnamed;

/**
 * The null check the generated factories run on what a module provides.
 */
public final class NullChecks {

    private NullChecks() {
    }

    /**
     * Returns the reference so the check can wrap an assignment; the message becomes the
     * exception's.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static <T> T nonNull(T reference, String errorMessage) {
        return checkNotNull(reference, errorMessage);
    }
}
