package unnamed;

import rx.functions.Action1;

/**
 * One-argument callback of the list screens, e.g. called with the page to load.
 */
public interface Callback<T> extends Action1<T> {
}
