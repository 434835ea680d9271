package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

/**
 * The name the share screens use for ToolbarIconProvider's icons; each call is passed on to it.
 */
public final class NavigationIcons {

    private NavigationIcons() {}

    public static Drawable getIcon(Context context, @DrawableRes int res) {
        return ToolbarIconProvider.getIcon(context, res);
    }

    public static Drawable getBackIcon(Context context) {
        return ToolbarIconProvider.getBackIcon(context);
    }
}
