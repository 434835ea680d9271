package unnamed;

import java.util.List;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of the featured users: they are added under their header.
 */
public final class FeaturedSuccessFactory {
    private FeaturedSuccessFactory() { }

    /**
     * A raw List: its items are passed on untyped, as they come.
     */
    public static Action1<List> create(MainFindFriendsListFragment fragment) {
        return value -> MainFindFriendsListFragment.addItemsFrom(fragment, value);
    }
}
