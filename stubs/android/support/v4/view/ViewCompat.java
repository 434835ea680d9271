// Stand-in for the Android support library's ViewCompat: the framework View does the work.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static final int SCROLL_AXIS_NONE = View.SCROLL_AXIS_NONE;
    public static final int SCROLL_AXIS_HORIZONTAL = View.SCROLL_AXIS_HORIZONTAL;
    public static final int SCROLL_AXIS_VERTICAL = View.SCROLL_AXIS_VERTICAL;

    public static void setElevation(View view, float elevation) {
        // Needs API 21 here; the library does nothing below it.
        view.setElevation(elevation);
    }
}
