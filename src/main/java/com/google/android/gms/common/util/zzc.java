/*
 * Package-manager helpers. One reads the integer meta-data entry "com.google.android.gms.version"
 * from a named package. The other reports whether that package's application flags have the
 * stopped bit set.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import unnamed.PackageManagerHelper;

public final class zzc {
    /**
     * Returns -1 when the package is not found, or when it has no application info, no meta-data
     * or no such key.
     */
    public static int zzx(Context context, String str) {
        PackageInfo packageInfo = zzy(context, str);
        if (packageInfo == null) {
            return -1;
        }
        if (packageInfo.applicationInfo == null) {
            return -1;
        }
        Bundle bundle = packageInfo.applicationInfo.metaData;
        return bundle == null ? -1 : bundle.getInt("com.google.android.gms.version", -1);
    }

    @Nullable
    private static PackageInfo zzy(Context context, String str) {
        try {
            return PackageManagerHelper.getInstance(context).getPackageInfo(str, 128);
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }

    /**
     * A package that cannot be found yields false, as does one whose flags lack that bit.
     */
    public static boolean zzz(Context context, String str) {
        "com.google.android.gms".equals(str);
        try {
            // 0x200000 is ApplicationInfo.FLAG_STOPPED
            if ((PackageManagerHelper.getInstance(context).getApplicationInfo(str, 0).flags & 2097152) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return false;
    }
}
