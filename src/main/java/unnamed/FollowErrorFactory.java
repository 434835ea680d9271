package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of a failed follow: it is logged.
 */
public final class FollowErrorFactory {
    private FollowErrorFactory() { }

    /**
     * A static method reference, so the handler keeps no fragment instance.
     */
    public static Action1<Throwable> create() {
        return MainFindFriendsListFragment::logFollowErrorFrom;
    }
}
