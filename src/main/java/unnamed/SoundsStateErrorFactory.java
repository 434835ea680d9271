package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of a failure to read the session state: the error view shows.
 */
public final class SoundsStateErrorFactory {
    private SoundsStateErrorFactory() { }

    /**
     * Each call builds a new action bound to the given fragment; every error goes to
     * userProfileErrorFrom.
     */
    public static Action1<Throwable> create(MainFindFriendsListFragment fragment) {
        return value -> MainFindFriendsListFragment.userProfileErrorFrom(fragment, value);
    }
}
