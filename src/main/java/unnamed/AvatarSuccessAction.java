package unnamed;

import android.graphics.Bitmap;

import com.syvinix.soundsapp.ui.home.HomeFragment;

import rx.functions.Action1;

/**
 * Puts a fetched avatar in the home toolbar.
 */
public final class AvatarSuccessAction implements Action1<Bitmap> {

    /**
     * Holds the fragment for as long as the subscription lives.
     */
    private final HomeFragment fragment;

    private AvatarSuccessAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static AvatarSuccessAction create(HomeFragment fragment) {
        return new AvatarSuccessAction(fragment);
    }

    @Override
    public void call(Bitmap avatar) {
        HomeFragment.setAvatarBitmap(fragment, avatar);
    }
}
