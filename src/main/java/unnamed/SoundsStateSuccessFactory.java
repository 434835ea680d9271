package unnamed;

import com.syvinix.soundsapp.domain.sounds.SoundsState;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of the session state: a signed-in user's list is loaded.
 */
public final class SoundsStateSuccessFactory {
    private SoundsStateSuccessFactory() { }

    public static Action1<SoundsState> create(MainFindFriendsListFragment fragment) {
        // Each call builds a new action bound to the given fragment; every state it receives goes
        // to onSoundsStateFrom.
        return value -> MainFindFriendsListFragment.onSoundsStateFrom(fragment, value);
    }
}
