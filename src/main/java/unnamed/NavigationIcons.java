package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

/**
 * Icons for toolbars and row buttons, loaded with the context's theme.
 */
public final class NavigationIcons {

    private NavigationIcons() {}

    public static Drawable getIcon(Context context, @DrawableRes int res) {
        return context.getResources().getDrawable(res, context.getTheme());
    }
}
