package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

/**
 * The name the share screens use for ToolbarIconProvider's icons; each call is passed on to it.
 */
public final class NavigationIcons {

    private NavigationIcons() {}

    /**
     * Every method here passes straight to ToolbarIconProvider, so changes in behaviour belong
     * there.
     */
    public static Drawable getIcon(Context context, @DrawableRes int res) {
        return ToolbarIconProvider.getIcon(context, res);
    }

    public static Drawable getBackIcon(Context context) {
        return ToolbarIconProvider.getBackIcon(context);
    }

    public static Drawable getNavigationIcon(Context context) {
        return ToolbarIconProvider.getNavigationIcon(context);
    }

    /**
     * backIcon and getBackIcon call different ToolbarIconProvider methods; keep each mapped as it
     * is.
     */
    public static Drawable backIcon(Context context) {
        return ToolbarIconProvider.backIcon(context);
    }

    public static Drawable get(Context context) {
        return ToolbarIconProvider.get(context);
    }

    /**
     * tintedDrawable and getTintedIcon make the same call; colorRes is passed on as given.
     */
    public static Drawable tintedDrawable(Context context, @DrawableRes int res, int colorRes) {
        return ToolbarIconProvider.getTintedDrawable(context, res, colorRes);
    }

    public static Drawable getTintedIcon(Context context, @DrawableRes int res, int colorRes) {
        return ToolbarIconProvider.getTintedDrawable(context, res, colorRes);
    }
}
