package unnamed;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import rx.functions.Action1;

/**
 * Shows the avatar of a user state in the home toolbar.
 */
public final class AvatarMapper implements Action1<UserState> {

    /**
     * Holds the fragment until the subscription ends; unsubscribe with the view to release it.
     */
    private final HomeFragment fragment;

    private AvatarMapper(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static AvatarMapper create(HomeFragment fragment) {
        return new AvatarMapper(fragment);
    }

    @Override
    public void call(UserState state) {
        HomeFragment.handleAvatarState(fragment, state);
    }
}
