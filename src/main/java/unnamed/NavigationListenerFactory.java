package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.findfriends.FindFriendsActivity;

/**
 * The find-friends screen's toolbar back arrow listener.
 */
public final class NavigationListenerFactory {
    private NavigationListenerFactory() { }

    public static View.OnClickListener create(FindFriendsActivity activity) {
        // Each call returns a new listener; the click goes to FindFriendsActivity with its view.
        return view -> FindFriendsActivity.navigateBackFrom(activity, view);
    }
}
