package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.notification.NotificationActivity;

/**
 * The notification screen's toolbar navigation listener, handing clicks to NotificationActivity.
 */
public final class NavigationListeners {

    private NavigationListeners() {
    }

    public static View.OnClickListener create(final NotificationActivity activity) {
        return view -> NotificationActivity.onNavigationClick(activity, view);
    }
}
