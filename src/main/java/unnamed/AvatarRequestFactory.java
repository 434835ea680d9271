package unnamed;

import android.graphics.Bitmap;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import java.util.concurrent.Callable;

/**
 * Fetches the avatar picture at an address, sized for the home toolbar.
 */
public final class AvatarRequestFactory implements Callable<Bitmap> {

    private final HomeFragment fragment;
    private final String avatarUrl;

    private AvatarRequestFactory(HomeFragment fragment, String avatarUrl) {
        this.fragment = fragment;
        this.avatarUrl = avatarUrl;
    }

    public static AvatarRequestFactory create(HomeFragment fragment, String avatarUrl) {
        return new AvatarRequestFactory(fragment, avatarUrl);
    }

    @Override
    public Bitmap call() throws Exception {
        // Exceptions propagate to the caller, for example to the subscriber's onError.
        return HomeFragment.handleFetchAvatar(fragment, avatarUrl);
    }
}
