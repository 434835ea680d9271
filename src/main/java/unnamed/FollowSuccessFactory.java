package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of a follow's answer: it is logged.
 */
public final class FollowSuccessFactory {
    private FollowSuccessFactory() { }

    public static Action1<SoundsResponse> create() {
        // A static method reference, so the handler holds no fragment and may run after the screen
        // is gone.
        return MainFindFriendsListFragment::onFollowResult;
    }
}
