package unnamed;

import rx.functions.Action1;

/** An action on whatever a stream hands it, an error among others. */
public interface ActionCallback extends Action1<Object> {
}
