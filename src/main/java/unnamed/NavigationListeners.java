package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.notification.NotificationActivity;

/**
 * The notification screen's toolbar back arrow listener.
 */
public final class NavigationListeners {
    private NavigationListeners() { }

    public static View.OnClickListener create(NotificationActivity activity) {
        // Each call returns a new listener; the click goes to NotificationActivity with its view.
        return view -> NotificationActivity.onNavigationClick(activity, view);
    }
}
