package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of a failure to get the invite link: it is logged.
 */
public final class InviteErrorFactory {
    private InviteErrorFactory() { }

    public static Action1<Throwable> create() {
        // A static reference, so no fragment is captured or kept alive.
        return MainFindFriendsListFragment::logInviteErrorFrom;
    }
}
