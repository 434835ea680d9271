package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.share.select.ShareSelectActivity;

/**
 * The share list's toolbar back arrow: the screen goes back.
 */
public final class NavigationClickFactory {
    private NavigationClickFactory() { }

    public static View.OnClickListener create(ShareSelectActivity activity) {
        // Each call returns a new listener holding the activity; the clicked view is passed on.
        return v -> ShareSelectActivity.onNavigationClick(activity, v);
    }
}
