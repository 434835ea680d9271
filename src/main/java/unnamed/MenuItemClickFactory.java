package unnamed;

import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.ui.share.select.ShareSelectActivity;

/**
 * Builds the toolbar menu click listener of an activity, going through its static entry point.
 */
public final class MenuItemClickFactory {

    private MenuItemClickFactory() {}

    public static Toolbar.OnMenuItemClickListener create(final ShareSelectActivity activity) {
        return item -> ShareSelectActivity.onMenuItemClick(activity, item);
    }
}
