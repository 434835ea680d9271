package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The contacts and SMS permission requests of the older share list.
 */
public final class PermissionHelper {
    /** The request code the share list answers to. */
    public static final int REQUEST_CONTACTS = 56;
    public static final int REQUEST_SMS = 57;

    private PermissionHelper() { }

    /** True when the contacts can be read already; otherwise asks for them and returns false. */
    public static boolean requestContacts(Fragment fragment) {
        if (PermissionChecker.hasPermission(fragment.getContext(), PermissionChecker.CONTACTS)) {
            return true;
        }
        // Returns false at once; the answer arrives later in the fragment's permission result,
        // under REQUEST_CONTACTS.
        fragment.requestPermissions(PermissionChecker.CONTACT_PERMISSIONS, REQUEST_CONTACTS);
        return false;
    }

    public static void requestSms(Fragment fragment) {
        // Asks every time, without checking whether SMS is held already.
        fragment.requestPermissions(new String[]{PermissionChecker.SMS}, REQUEST_SMS);
    }

    /** Whether the permission asked under the request code is now held. */
    public static boolean handleResult(int requestCode, Context context, Object store) {
        // Any other request code gives false, and so does a null context.
        return requestCode == REQUEST_CONTACTS
                ? PermissionChecker.hasPermission(context, PermissionChecker.CONTACTS)
                : requestCode == REQUEST_SMS && PermissionChecker.hasPermission(context, PermissionChecker.SMS);
    }
}
