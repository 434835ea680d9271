package unnamed;

import rx.subjects.PublishSubject;

/**
 * A stream of clicks under its shipped name: {@link #m()} makes one, {@link #a(Object)} sends a
 * value to the current subscribers only, like a PublishSubject.
 */
public final class euv<T> extends rx.subjects.Subject<T, T> {

    private final PublishSubject<T> inner;

    public static <T> euv<T> m() {
        return new euv<>(PublishSubject.<T>create());
    }

    private euv(PublishSubject<T> inner) {
        // Subscribers attach to the inner subject. Values sent before someone subscribes reach no
        // one.
        super(subscriber -> inner.unsafeSubscribe(subscriber));
        this.inner = inner;
    }

    /**
     * This is identical to onNext, so both reach the same subscribers.
     */
    public void a(T value) {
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
        inner.onError(error);
    }

    @Override
    public void onCompleted() {
        inner.onCompleted();
    }
}
