package unnamed;

import com.syvinix.soundsapp.ui.findfriends.MainFindFriendsListFragment;

import rx.functions.Action1;

/**
 * The find-friends list's handler of a failure to load the featured users: it is logged.
 */
public final class FeaturedErrorFactory {
    private FeaturedErrorFactory() { }

    public static Action1<Throwable> create() {
        // The method reference is handed out as the handler; no fragment is bound.
        return MainFindFriendsListFragment::logFeaturedErrorFrom;
    }
}
