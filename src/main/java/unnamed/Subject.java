/*
 * Wraps an RxJava 1 BehaviorSubject behind the rx Subject type. The OnSubscribe passed to super
 * hands every subscriber to the inner subject with unsafeSubscribe, and the Observer methods
 * forward to it, so both sides share the inner state.
 */
package unnamed;

import rx.subjects.BehaviorSubject;

/** A subject that keeps its last value for late subscribers (a BehaviorSubject underneath). */
public final class Subject<T> extends rx.subjects.Subject<T, T> {

    private final BehaviorSubject<T> inner;

    /**
     * Starts with no value, so subscribers receive nothing until the first onNext.
     */
    public static <T> Subject<T> create() {
        return new Subject<>(BehaviorSubject.<T>create());
    }

    private Subject(BehaviorSubject<T> inner) {
        super(subscriber -> inner.unsafeSubscribe(subscriber));
        this.inner = inner;
    }

    @Override
    public boolean hasObservers() {
        return inner.hasObservers();
    }

    /** Whether the subject ended with an error. */
    public boolean hasThrowable() {
        return inner.hasThrowable();
    }

    @Override
    public void onNext(T value) {
        inner.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        inner.onError(error);
    }

    @Override
    public void onCompleted() {
        inner.onCompleted();
    }
}
