package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of the invite link: it is shared.
 */
public final class InviteSuccessFactory {
    private InviteSuccessFactory() { }

    public static Action1<String> create(MainFindFriendsListFragment fragment) {
        // Captures the fragment, and the link is shared unchanged as it arrives.
        return value -> MainFindFriendsListFragment.shareFrom(fragment, value);
    }
}
