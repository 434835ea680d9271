package unnamed;

/** The Twitter SDK's exception under its shrunk name. */
public class byn extends RuntimeException {
    /**
     * Unchecked, so code that throws or passes it needs no throws clause.
     */
    public byn(String message) {
        super(message);
    }
}
