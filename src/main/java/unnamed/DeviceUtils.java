package unnamed;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() { }

    /** A screen at least 600dp wide on its smallest side. */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not depend on orientation, so the answer stays the same when
        // the screen rotates.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
