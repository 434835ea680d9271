package unnamed;

import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A stream of events as the older share and messenger code builds it: an rx Observable whose
 * operators give an EventStream again, so that a chain stays one.
 */
public class EventStream<T> {

    private final Observable<T> source;

    private EventStream(Observable<T> source) {
        this.source = source;
    }

    /**
     * The cast only widens the item type: an Observable of a subtype emits values that are all T.
     */
    @SuppressWarnings("unchecked")
    private static <T> EventStream<T> of(Observable<? extends T> source) {
        return new EventStream<>((Observable<T>) source);
    }

    public static <T> EventStream<T> just(T value) {
        return of(Observable.just(value));
    }

    public static <T> EventStream<T> empty() {
        return of(Observable.<T>empty());
    }

    public static <T> EventStream<T> create(Observable.OnSubscribe<T> onSubscribe) {
        return of(Observable.create(onSubscribe));
    }

    public static <T> EventStream<T> from(Iterable<? extends T> items) {
        return of(Observable.from(items));
    }

    /** The given observable, subscribed to on the given scheduler. */
    public static <T> EventStream<T> onScheduler(Observable<? extends T> source, Scheduler scheduler) {
        // subscribeOn moves the subscription, and so the source's work, onto the given scheduler.
        return of(source.subscribeOn(scheduler));
    }

    public <R> EventStream<R> map(Func1<? super T, ? extends R> func) {
        return of(source.map(func));
    }

    public EventStream<T> filter(Func1<? super T, Boolean> predicate) {
        return of(source.filter(predicate));
    }

    /**
     * Emits one list when the source completes. An empty source gives an empty list.
     */
    public EventStream<List<T>> toList() {
        return of(source.toList());
    }

    public <R> EventStream<R> flatMap(Func1<? super T, ? extends EventStream<? extends R>> func) {
        // The inner EventStream is unwrapped to its Observable so rx can merge it.
        return of(source.flatMap(item -> {
            EventStream<? extends R> next = func.call(item);
            return next.source;
        }));
    }

    /**
     * Emits the default value only when the source completes empty. Otherwise it emits the first
     * item and stops.
     */
    public EventStream<T> firstOrDefault(T defaultValue) {
        return of(source.firstOrDefault(defaultValue));
    }

    /** On an error, goes on with the stream the function gives for it. */
    public EventStream<T> onErrorResume(Func1<? super Throwable, ? extends EventStream<? extends T>> func) {
        // The failed stream is dropped and the function's stream takes its place. The function is
        // called once per error.
        return of(source.onErrorResumeNext((Throwable error) -> {
            EventStream<? extends T> next = func.call(error);
            return next.source;
        }));
    }

    public EventStream<T> onErrorReturn(Func1<? super Throwable, ? extends T> func) {
        return of(source.onErrorReturn(func));
    }

    /**
     * Resubscribes up to count times, so the source runs at most count + 1 times.
     */
    public EventStream<T> retry(long count) {
        return of(source.retry(count));
    }

    public Subscription subscribeWithError(Action1<? super T> onNext, Action1<? super Throwable> onError) {
        // This is the same as the two-argument subscribe.
        return subscribe(onNext, onError);
    }

    public EventStream<T> observeOn(Scheduler scheduler) {
        return of(source.observeOn(scheduler));
    }

    /**
     * With no error handler, an error ends in rx's OnErrorNotImplementedException.
     */
    public Subscription subscribe(Action1<? super T> onNext) {
        return source.subscribe(onNext);
    }

    public Subscription subscribe(Action1<? super T> onNext, Action1<? super Throwable> onError) {
        // The method reference adapts Action1<? super Throwable> to the type subscribe expects.
        return source.subscribe(onNext, onError::call);
    }
}
