package unnamed;

import rx.functions.Action1;

/**
 * The older list screens' paging action: called with the next page to load.
 */
public interface eqm<T> extends Action1<T> {
}
