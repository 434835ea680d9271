package unnamed;

/** Kinds of listener that adapters hand to their views. */
public final class Listeners {

    /** Marks a listener that a view calls back. */
    public interface Callback {
    }

    /**
     * Holds only nested types; never instantiated.
     */
    private Listeners() {
    }
}
