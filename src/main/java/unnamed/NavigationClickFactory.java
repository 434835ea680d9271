package unnamed;

import android.view.View;

import com.syvinix.soundsapp.ui.share.select.ShareSelectActivity;

/**
 * Builds the toolbar navigation click listener of an activity, going through its static entry point.
 */
public final class NavigationClickFactory {

    private NavigationClickFactory() {}

    public static View.OnClickListener create(final ShareSelectActivity activity) {
        return v -> ShareSelectActivity.onNavigationClick(activity, v);
    }
}
