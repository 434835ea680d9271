package unnamed;

import rx.Subscription;

/** A running video job that its dialog stops. */
public class RunnerSubscription implements SubscriptionHandle {
    private final Subscription subscription;

    public RunnerSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void unsubscribe() {
        // Stopping and its state both go straight to the wrapped subscription.
        subscription.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscription.isUnsubscribed();
    }
}
