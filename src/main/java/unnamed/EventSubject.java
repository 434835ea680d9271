package unnamed;

import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * A stream of events (clicks, choices, status changes): what is pushed is sent to the current
 * subscribers only, like a PublishSubject.
 */
public final class EventSubject<T> extends Subject<T, T> {

    private final PublishSubject<T> events;

    private EventSubject(final PublishSubject<T> events) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // unsafeSubscribe hands the subscriber straight to the PublishSubject without a
                // further wrapper.
                events.unsafeSubscribe(subscriber);
            }
        });
        // The OnSubscribe captures the parameter, not this field, since super() runs before the
        // field is set.
        this.events = events;
    }

    public static <T> EventSubject<T> create() {
        return new EventSubject<>(PublishSubject.<T>create());
    }

    @Override
    public boolean hasObservers() {
        return events.hasObservers();
    }

    @Override
    public void onNext(T value) {
        // Only subscribers present now get the value. Nothing is kept for later ones.
        events.onNext(value);
    }

    /** The share code's name for onNext. */
    public void emit(T value) {
        onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        // After onError or onCompleted the subject is ended, and later values reach no one.
        events.onError(e);
    }

    @Override
    public void onCompleted() {
        events.onCompleted();
    }
}
