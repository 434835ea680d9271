package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The find-friends list's phone book row: invite contacts.
 */
public final class PhonebookListenerFactory {
    private PhonebookListenerFactory() { }

    public static Function0<Unit> create(MainFindFriendsListFragment fragment) {
        // This returns Unit because a Kotlin Function0 must yield a value. The fragment's
        // phonebook step runs on each call.
        return () -> {
            MainFindFriendsListFragment.phonebookFrom(fragment);
            return Unit.INSTANCE;
        };
    }
}
