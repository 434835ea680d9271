package unnamed;

import rx.functions.Func1;

/**
 * A function of one value (rx Func1) under the name the older model classes give it.
 */
public interface eqy<T, R> extends Func1<T, R> {
}
