package unnamed;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;

/**
 * A value computed when subscribed to (such as a picture fetched from the network), run and
 * delivered on the schedulers asked for.
 */
public final class RxObservables<T> {

    private final Observable<T> source;

    private RxObservables(Observable<T> source) {
        this.source = source;
    }

    public static <T> RxObservables<T> create(Callable<T> call) {
        // The call runs on each subscription, not here, and an exception it throws reaches
        // onError.
        return new RxObservables<>(Observable.fromCallable(call));
    }

    /**
     * Each step wraps a new observable and leaves the receiver unchanged, so the calls chain.
     */
    public RxObservables<T> subscribeOn(Scheduler scheduler) {
        return new RxObservables<>(source.subscribeOn(scheduler));
    }

    public RxObservables<T> observeOn(Scheduler scheduler) {
        return new RxObservables<>(source.observeOn(scheduler));
    }

    public SubscriptionHandle subscribeWithErrorHandler(Action1<? super T> onValue, Action1<Throwable> onError) {
        // The returned handle stops this one subscription.
        return new SubscriptionGroup(source.subscribe(onValue, onError));
    }
}
