package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The find-friends list's other-apps row: share an invite link.
 */
public final class InviteOtherListenerFactory {
    private InviteOtherListenerFactory() { }

    public static Function0<Unit> create(MainFindFriendsListFragment fragment) {
        return () -> {
            MainFindFriendsListFragment.inviteOtherFrom(fragment);
            // A Java lambda for Kotlin's () -> Unit must return Unit.INSTANCE.
            return Unit.INSTANCE;
        };
    }
}
