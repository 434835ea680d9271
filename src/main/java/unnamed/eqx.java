package unnamed;

/**
 * A two-argument callback under its shipped name (an rx Action2: {@code a} is its call).
 */
public interface eqx<T1, T2> extends equ {
    /**
     * Having a single abstract method lets a two-argument lambda implement eqx.
     */
    void a(T1 first, T2 second);
}
