package unnamed;

/** The Twitter SDK's callback under its shrunk name: a(result) on success, a(error) on failure. */
public abstract class bya<T> {
    /**
     * Both callbacks are named a, and the argument type picks which one runs.
     */
    public abstract void a(byg<T> result);

    public abstract void a(byn error);
}
