package unnamed;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import rx.Subscription;

/**
 * Counts the first start dialog's acknowledgement as an accepted onboarding step.
 */
public final class HomeStartSubscriber {
    private HomeStartSubscriber() {
    }

    public static Subscription create(HomeFragment fragment) {
        // Logs stepAccepted once per emission. The subscription keeps the fragment until it is
        // unsubscribed.
        return fragment.subscriptions.firstStartAcknowledged()
                .subscribe(acknowledged -> fragment.analytics.onRegisterEvent(AnalyticsEvents.stepAccepted()));
    }
}
