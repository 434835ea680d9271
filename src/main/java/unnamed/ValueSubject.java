/*
 * Wraps an RxJava 1 BehaviorSubject the same way as the package's Subject class. It adds
 * createDefault for a starting value, plus emit and publish, which push a value to the inner
 * subject just as onNext does.
 */
package unnamed;

import rx.subjects.BehaviorSubject;

/** A stream of a value: subscribers get the current value (if any), then each new one. */
public final class ValueSubject<T> extends rx.subjects.Subject<T, T> {

    private final BehaviorSubject<T> inner;

    public static <T> ValueSubject<T> create() {
        return new ValueSubject<>(BehaviorSubject.<T>create());
    }

    public static <T> ValueSubject<T> createDefault(T value) {
        // Subscribers that arrive before any push receive this value first.
        return new ValueSubject<>(BehaviorSubject.create(value));
    }

    private ValueSubject(BehaviorSubject<T> inner) {
        super(subscriber -> inner.unsafeSubscribe(subscriber));
        this.inner = inner;
    }

    public void emit(T value) {
        inner.onNext(value);
    }

    /** Sends a new value. */
    public void publish(T value) {
        inner.onNext(value);
    }

    @Override
    public boolean hasObservers() {
        return inner.hasObservers();
    }

    @Override
    public void onNext(T value) {
        inner.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        // After onError or onCompleted, the inner BehaviorSubject ignores further emit, publish
        // and onNext calls.
        inner.onError(error);
    }

    @Override
    public void onCompleted() {
        inner.onCompleted();
    }
}
