package unnamed;

import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.ui.notification.NotificationActivity;

/**
 * The notification screen's toolbar menu listener.
 */
public final class NotificationMenuListeners {
    private NotificationMenuListeners() { }

    public static Toolbar.OnMenuItemClickListener create(NotificationActivity activity) {
        // The boolean from onMenuItemClick tells the toolbar whether the item was handled.
        return item -> NotificationActivity.onMenuItemClick(activity, item);
    }
}
