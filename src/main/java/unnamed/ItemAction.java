package unnamed;

import rx.functions.Action1;

/**
 * One-argument callback of the list view holders: called with the clicked item.
 */
public interface ItemAction<T> extends Action1<T>, BaseAction, Action {
}
