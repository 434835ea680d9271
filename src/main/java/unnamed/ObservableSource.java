/*
 * Adapts any rx Observable into this subclass by forwarding each subscription to the source, so
 * the factories here are thin wrappers over Observable's own.
 */
package unnamed;

import rx.Observable;

/**
 * An rx Observable as the older screens and player cards type it, with the factories they call
 * on it.
 */
public class ObservableSource<T> extends Observable<T> {

    protected ObservableSource(Observable<T> source) {
        // unsafeSubscribe hands the subscriber to the source without the SafeSubscriber wrapping
        // that subscribe adds.
        super(source::unsafeSubscribe);
    }

    /** The given observable as an ObservableSource (the same object when it is one already). */
    @SuppressWarnings("unchecked")
    public static <T> ObservableSource<T> wrap(Observable<? extends T> source) {
        // An existing ObservableSource is returned as it is, so wrapping twice adds no layer.
        return source instanceof ObservableSource ? (ObservableSource<T>) source
                : new ObservableSource<>((Observable<T>) source);
    }

    public static <T> ObservableSource<T> just(T value) {
        return wrap(Observable.just(value));
    }

    public static <T> ObservableSource<T> empty() {
        return wrap(Observable.<T>empty());
    }

    /**
     * Both sources are subscribed together and their items interleave as they arrive.
     */
    public static <T> ObservableSource<T> merge(Observable<? extends T> first, Observable<? extends T> second) {
        return wrap(Observable.merge(first, second));
    }
}
