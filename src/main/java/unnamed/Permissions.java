/*
 * Named groups of runtime permissions, plus a check that every permission in a group is currently
 * granted to a context.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

public final class Permissions {

    public static final String[] CONTACTS_PERMISSIONS = {Manifest.permission.READ_CONTACTS};
    /**
     * Contacts and phone state, checked together as one group.
     */
    public static final String[] CONTACTS_PHONE_PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};
    public static final String[] READ_STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] WRITE_STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    public static boolean hasPermissions(@Nullable Context context, @Nullable String[] permissions) {
        // A null context or a null array counts as not granted instead of throwing.
        if (context == null || permissions == null) {
            return false;
        } else {
            // Stops at the first permission that is not granted. An empty array skips the loop and
            // returns true.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
