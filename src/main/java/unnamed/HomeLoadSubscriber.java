package unnamed;

import com.syvinix.soundsapp.domain.sounds.tab.Tab;
import com.syvinix.soundsapp.ui.home.HomeFragment;

import rx.Subscription;

/**
 * Once the first start dialog is acknowledged the shown tab becomes active: it is told, as when
 * it is tapped again, so its page goes back to its start.
 */
public final class HomeLoadSubscriber {
    private HomeLoadSubscriber() {
    }

    public static Subscription create(HomeFragment fragment) {
        // Each acknowledgement walks all tabs. Every tab that handleTabActive accepts gets a
        // ReselectedTabEvent, as on a second tap. The subscription keeps the fragment until it is
        // unsubscribed.
        return fragment.subscriptions.firstStartAcknowledged().subscribe(acknowledged -> {
            for (Tab tab : fragment.preferences.getTabs()) {
                if (HomeFragment.handleTabActive(fragment, tab)) {
                    fragment.tabListener.post(new ReselectedTabEvent(tab));
                }
            }
        });
    }
}
