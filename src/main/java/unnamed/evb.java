package unnamed;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A group of subscriptions as the older screens hold it: a(s) adds one, e_() cancels them all.
 */
public class evb implements epw {

    private final CompositeSubscription subscriptions;

    public evb(Subscription... subscriptions) {
        // Any given subscriptions start in the group. Passing none gives an empty group.
        this.subscriptions = new CompositeSubscription(subscriptions);
    }

    public void a(Subscription subscription) {
        // Once the group is unsubscribed, an added subscription is unsubscribed at once.
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
