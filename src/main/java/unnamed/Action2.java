package unnamed;

/**
 * Two-argument callback of the list view holders, e.g. an item and its new selection state.
 */
public interface Action2<T1, T2> extends rx.functions.Action2<T1, T2>, Action {
}
