package unnamed;

import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.ui.notification.NotificationActivity;

/**
 * The notification screen's toolbar menu listener, handing clicks to NotificationActivity.
 */
public final class NotificationMenuListeners {

    private NotificationMenuListeners() {
    }

    public static Toolbar.OnMenuItemClickListener create(final NotificationActivity activity) {
        return item -> NotificationActivity.onMenuItemClick(activity, item);
    }
}
