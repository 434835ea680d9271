package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The find-friends list's soulmates row: open the soulmates.
 */
public final class SoulmatesListenerFactory {
    private SoulmatesListenerFactory() { }

    public static Function0<Unit> create(MainFindFriendsListFragment fragment) {
        return () -> {
            MainFindFriendsListFragment.soulmatesFrom(fragment);
            // A Function0<Unit> built in Java has to return Unit explicitly.
            return Unit.INSTANCE;
        };
    }
}
