package unnamed;

import rx.Subscription;

/** A running job that its screen can cancel. */
public class StreamSubscription {
    private final Subscription subscription;

    public StreamSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Unsubscribes the job, so its later results no longer reach the screen.
     */
    public void cancel() {
        subscription.unsubscribe();
    }
}
