package unnamed;

import rx.Subscription;

/**
 * A group of subscriptions cancelled together: an evb under the home screen's names.
 */
public class SubscriptionGroup extends evb {

    public SubscriptionGroup(Subscription... subscriptions) {
        super(subscriptions);
    }

    /**
     * The same as the base class's a(), under the name the home screen calls.
     */
    public void add(Subscription subscription) {
        a(subscription);
    }
}
