package unnamed;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import rx.functions.Action1;

/**
 * Logs an avatar that could not be fetched.
 */
public final class AvatarErrorAction implements Action1<Throwable> {

    /**
     * Kept so the log names which avatar address failed.
     */
    private final String avatarUrl;

    private AvatarErrorAction(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public static AvatarErrorAction create(String avatarUrl) {
        return new AvatarErrorAction(avatarUrl);
    }

    @Override
    public void call(Throwable error) {
        // Passes both the address and the error on; nothing is retried here.
        HomeFragment.handleAvatarError(avatarUrl, error);
    }
}
