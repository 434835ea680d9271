package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The find-friends list's Facebook row: invite Facebook friends.
 */
public final class FacebookInviteListenerFactory {
    private FacebookInviteListenerFactory() { }

    public static Function0<Unit> create(MainFindFriendsListFragment fragment) {
        // A Kotlin Function0<Unit> has to return Unit, so Unit.INSTANCE follows the call.
        return () -> {
            MainFindFriendsListFragment.facebookFrom(fragment);
            return Unit.INSTANCE;
        };
    }
}
