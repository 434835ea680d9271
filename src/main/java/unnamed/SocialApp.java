package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * The social apps a track can be shared to or friends invited through, with the package each is
 * installed under.
 */
public enum SocialApp {
    INSTAGRAM("Instagram", "com.instagram.android"),
    FACEBOOK("Facebook", "com.facebook.katana"),
    MESSENGER("Messenger", "com.facebook.orca"),
    SNAPCHAT("Snapchat", "com.dorberel.android"),
    TWITTER("Twitter", "com.twitter.android");

    private final String displayName;
    private final String packageName;

    SocialApp(String displayName, String packageName) {
        this.displayName = displayName;
        this.packageName = packageName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * A null package manager counts as not installed.
     */
    public boolean isInstalled(@Nullable PackageManager pm) {
        if (pm == null) {
            return false;
        }
        try {
            // Only whether the package exists matters. A missing package throws
            // NameNotFoundException.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's launcher icon, or null when it is not installed. */
    public Drawable getIcon(PackageManager pm) {
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app of that enum name, or the given default when the name is null or unknown.
     */
    public static SocialApp fromName(@Nullable String name, @Nullable SocialApp defaultApp) {
        // Matches the exact, case-sensitive enum name, so a display name does not match.
        if (name != null) {
            for (SocialApp app : values()) {
                if (app.name().equals(name)) {
                    return app;
                }
            }
        }
        return defaultApp;
    }
}
