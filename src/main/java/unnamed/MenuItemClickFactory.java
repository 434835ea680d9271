package unnamed;

import android.support.v7.widget.Toolbar;

import com.syvinix.soundsapp.ui.share.select.ShareSelectActivity;

/**
 * The share list's toolbar menu: an item is handled as the activity's option.
 */
public final class MenuItemClickFactory {
    private MenuItemClickFactory() { }

    public static Toolbar.OnMenuItemClickListener create(ShareSelectActivity activity) {
        // The activity's static handler decides; its result tells the toolbar whether the item was
        // handled.
        return item -> ShareSelectActivity.onMenuItemClick(activity, item);
    }
}
