package unnamed;

import android.os.Bundle;

/**
 * Values a screen keeps in its saved state.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** The tab a screen showed before it was recreated; 0 (the first) without saved state. */
    public static int getCurrentTab(Bundle savedState) {
        // The key must match the one the screen saves under; a missing key also gives 0.
        return savedState == null ? 0 : savedState.getInt("current_tab", 0);
    }
}
