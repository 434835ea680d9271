package unnamed;

import android.graphics.drawable.Drawable;

/** One app of the share list; its icon comes from the package manager unless one is given. */
public class AppInfo {
    public final SocialApp app;
    public final Drawable icon;

    public AppInfo(SocialApp app) {
        this.app = app;
        // Always null here, so the icon comes from the package manager.
        this.icon = null;
    }

    @Override
    public String toString() {
        return "AppInfo{" + app + "}";
    }
}
