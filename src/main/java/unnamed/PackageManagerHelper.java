package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The package manager of a context, for looking up installed packages. */
public final class PackageManagerHelper {

    private final PackageManager packageManager;

    private PackageManagerHelper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /**
     * Not a shared instance: each call makes a new helper over that context's package manager.
     */
    public static PackageManagerHelper getInstance(Context context) {
        return new PackageManagerHelper(context);
    }

    /**
     * Throws NameNotFoundException when the package is not installed; callers must catch it.
     */
    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(packageName, flags);
    }
}
