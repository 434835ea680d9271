package unnamed;

import com.syvinix.soundsapp.domain.sounds.tab.Tab;

/**
 * A home tab tapped again while it shows, posted on the older screens' bus.
 */
public class ReselectedTabEvent {

    /**
     * This is final and public, so it is set once when the event is made.
     */
    public final Tab tab;

    public ReselectedTabEvent(Tab tab) {
        this.tab = tab;
    }
}
