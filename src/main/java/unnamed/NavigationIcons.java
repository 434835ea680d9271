package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.syvinix.soundsapp.R;

/**
 * Toolbar navigation icons and tinted drawables.
 */
public final class NavigationIcons {

    private NavigationIcons() {
    }

    /** The back arrow shown as a toolbar's navigation icon. */
    public static Drawable get(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp, context.getTheme());
    }

    /**
     * The drawable tinted with the given color; callers pass either a color resource id or a color
     * value.
     */
    public static Drawable tintedDrawable(Context context, int drawableRes, int color) {
        int top = color >>> 24;
        if (top == 0x01 || top == 0x7f) {
            color = context.getResources().getColor(color, context.getTheme());
        }
        Drawable drawable = context.getResources().getDrawable(drawableRes, context.getTheme()).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
