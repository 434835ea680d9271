package unnamed;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * An rx Observable under the short names the older screens call it by: each member is the
 * Observable operator named beside it, and the result stays an epp so the chain goes on.
 */
public class epp<T> extends Observable<T> {

    protected epp(Observable<T> source) {
        // The outer subscribe already wraps the subscriber, so unsafeSubscribe keeps the source
        // from wrapping it a second time.
        super(source::unsafeSubscribe);
    }

    /** The given observable as an epp (the same object when it is one already). */
    @SuppressWarnings("unchecked")
    public static <T> epp<T> wrap(Observable<? extends T> source) {
        // This keeps wrappers from stacking when an operator's result is already an epp. The cast
        // only widens the element type, which an Observable only emits.
        return source instanceof epp ? (epp<T>) source : new epp<>((Observable<T>) source);
    }

    /** just */
    public static <T> epp<T> b(T value) {
        return wrap(Observable.just(value));
    }

    /** error */
    public static <T> epp<T> b(Throwable error) {
        // A Throwable argument resolves to this overload, not to b(T), so it becomes an error,
        // never an item.
        return wrap(Observable.<T>error(error));
    }

    /** timer */
    public static epp<Long> b(long delay, TimeUnit unit) {
        return wrap(Observable.timer(delay, unit));
    }

    /** from */
    public static <T> epp<T> a(Iterable<? extends T> items) {
        return wrap(Observable.from(items));
    }

    /** range */
    public static epp<Integer> a(int start, int count) {
        // The second argument is a count, not an end: a(5, 3) emits 5, 6 and 7.
        return wrap(Observable.range(start, count));
    }

    /** zip */
    public static <A, B, R> epp<R> a(Observable<? extends A> first, Observable<? extends B> second,
            Func2<? super A, ? super B, ? extends R> zipper) {
        return wrap(Observable.zip(first, second, zipper));
    }

    /** subscribeOn */
    public final epp<T> b(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** observeOn */
    public final epp<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** doOnTerminate */
    public final epp<T> b(Action0 action) {
        return wrap(doOnTerminate(action));
    }

    /** flatMap */
    public final <R> epp<R> b(Func1<? super T, ? extends Observable<? extends R>> func) {
        // By arity, a zero-argument lambda given to b is doOnTerminate and a one-argument one is
        // flatMap.
        return wrap(flatMap(func));
    }

    /** map */
    public final <R> epp<R> d(Func1<? super T, ? extends R> func) {
        return wrap(map(func));
    }

    /** filter */
    public final epp<T> a(Func1<? super T, Boolean> predicate) {
        return wrap(filter(predicate));
    }

    /** zipWith */
    public final <U, R> epp<R> a(Observable<? extends U> other,
            Func2<? super T, ? super U, ? extends R> zipper) {
        return wrap(zipWith(other, zipper));
    }

    /** timeout */
    public final epp<T> d(long timeout, TimeUnit unit) {
        return wrap(timeout(timeout, unit));
    }

    /** retryWhen: the handler gets the errors as an epp */
    public final epp<T> g(Func1<? super epp<? extends Throwable>, ? extends Observable<?>> handler) {
        // Each error stream is wrapped on the way in, so the handler can chain epp operators on
        // it.
        return wrap(retryWhen(errors -> handler.call(wrap(errors))));
    }

    /** toList */
    public final epp<List<T>> k() {
        return wrap(toList());
    }

    /** The items in their natural order, as one list. */
    public final epp<List<T>> l() {
        // Items must be Comparable, or sorting fails with a ClassCastException when the list is
        // built.
        return wrap(toSortedList());
    }

    /** subscribe (an Observer, so that a lambda given to b is always the flatMap above) */
    public final epw b(Observer<? super T> observer) {
        // The single subscription goes into an evb, so e_() cancels it.
        return new evb(subscribe(observer));
    }

    /** subscribe */
    public final epw a(Action1<? super T> onNext, Action1<Throwable> onError) {
        return new evb(subscribe(onNext, onError));
    }

    /** subscribe (each item only) */
    public final epw listen(Action1<? super T> onNext) {
        return new evb(subscribe(onNext));
    }
}
