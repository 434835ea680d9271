// Stand-in for the Android support library's ResourcesCompat: the framework Resources do the work.
package android.support.v4.content.res;

import android.content.res.Resources;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        // Needs API 23 here; the library drops the theme below it.
        return res.getColor(id, theme);
    }
}
