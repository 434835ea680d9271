package unnamed;

/**
 * The home screen's subscriptions that last as long as it does, dropped together, and the
 * acknowledgement of the first start dialog.
 */
public class SubscriptionManager {

    private final SubscriptionGroup subscriptions = new SubscriptionGroup();
    private final ValueSubject<Void> firstStartAcknowledged = ValueSubject.create();

    public void register(rx.Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Ends every registered subscription at once.
     */
    public void unregisterAll() {
        subscriptions.unsubscribe();
    }

    /**
     * Always the same instance, so every caller listens on one subject.
     */
    public ValueSubject<Void> firstStartAcknowledged() {
        return firstStartAcknowledged;
    }
}
