package unnamed;

import android.util.Pair;

/**
 * A pair of values (first, second) as the older screens hold it.
 */
public class TabData<F, S> extends Pair<F, S> {

    public TabData(F first, S second) {
        super(first, second);
    }

    /**
     * Lets the type arguments be inferred from the two values.
     */
    public static <A, B> TabData<A, B> of(A first, B second) {
        return new TabData<>(first, second);
    }
}
