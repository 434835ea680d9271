package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

/**
 * The find-friends list's swipe to refresh: the list is loaded again.
 */
public final class RefreshListenerFactory {
    private RefreshListenerFactory() { }

    public static SwipeRefreshLayout.OnRefreshListener create(MainFindFriendsListFragment fragment) {
        // Each call returns a new listener bound to this fragment; each pull reloads that
        // fragment.
        return () -> MainFindFriendsListFragment.reloadFrom(fragment);
    }
}
