package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The find-friends list's search row: search users.
 */
public final class SearchListenerFactory {
    private SearchListenerFactory() { }

    public static Function0<Unit> create(MainFindFriendsListFragment fragment) {
        return () -> {
            // Unit is returned because the Kotlin side takes a function returning Unit.
            MainFindFriendsListFragment.searchFrom(fragment);
            return Unit.INSTANCE;
        };
    }
}
