package unnamed;

/** The Twitter SDK's result under its shrunk name: the data it carries. */
public class byg<T> {
    /**
     * This is final, so the carried data is set once, by the constructor.
     */
    public final T a;

    public byg(T data) {
        a = data;
    }
}
