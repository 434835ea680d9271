package unnamed;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import rx.functions.Func1;

/**
 * Keeps the user states that carry an avatar.
 */
public final class AvatarFilterFunction implements Func1<UserState, Boolean> {
    /**
     * Stateless; create() returns a new instance on every call.
     */
    private AvatarFilterFunction() {
    }

    public static AvatarFilterFunction create() {
        return new AvatarFilterFunction();
    }

    @Override
    public Boolean call(UserState state) {
        // False drops the state before any avatar is fetched.
        return HomeFragment.isAvatarSet(state);
    }
}
