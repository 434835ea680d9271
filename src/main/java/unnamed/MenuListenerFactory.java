package unnamed;

import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.ui.findfriends.FindFriendsActivity;

/**
 * The find-friends screen's toolbar menu listener.
 */
public final class MenuListenerFactory {
    private MenuListenerFactory() { }

    public static Toolbar.OnMenuItemClickListener create(FindFriendsActivity activity) {
        // The listener keeps the activity for as long as the toolbar keeps the listener.
        return item -> FindFriendsActivity.handleMenuItemFrom(activity, item);
    }
}
