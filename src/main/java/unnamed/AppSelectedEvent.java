package unnamed;

import android.support.annotation.Nullable;

/**
 * Posted on the older screens' bus when the app to share to changes; null when none is selected.
 */
public class AppSelectedEvent {
    /**
     * Subscribers must handle null, which means the selection was cleared.
     */
    @Nullable
    public final SocialApp app;

    public AppSelectedEvent(@Nullable SocialApp app) {
        this.app = app;
    }
}
