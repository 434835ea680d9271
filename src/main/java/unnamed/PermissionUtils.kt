/*
 * Wraps Permissions' checks for Java callers, naming each permission set under one or more fields
 * and tying request codes to the set they ask for. The request helpers check first and ask the
 * system only when something is missing, returning false then; the answer arrives later through
 * the platform's permission result callback under the same code, which isGranted can recheck.
 */
package unnamed

import android.app.Activity
import android.content.Context

/**
 * Permission groups of the app's features and checks on them (see [Permissions]). Request codes
 * tell which group a permission answer is about.
 */
object PermissionUtils {

    /**
     * The codes must stay distinct from any other permission request code handled by the same
     * activity or fragment, since the result callback tells requests apart only by code.
     */
    const val REQUEST_STORAGE = 56
    const val REQUEST_READ_STORAGE = 58
    const val REQUEST_CONTACTS = 59

    /** What the contacts features need. */
    @JvmField
    val PERMISSIONS: Array<String> = Permissions.CONTACTS_PERMISSIONS

    /** What reading the music library needs. */
    @JvmField
    val libraryPermissions: Array<String> = Permissions.READ_STORAGE_PERMISSIONS

    @JvmField
    val LOCATION_PERMISSIONS: Array<String> = Permissions.LOCATION_PERMISSIONS

    @JvmField
    val CONTACTS: Array<String> = Permissions.CONTACTS_PERMISSIONS

    @JvmField
    val CONTACTS_PHONE: Array<String> = Permissions.CONTACTS_PHONE_PERMISSIONS

    /** Writing files (saving a video or an edited track). */
    @JvmField
    val STORAGE: Array<String> = Permissions.WRITE_STORAGE_PERMISSIONS

    /** Reading files, the fallback when writing is not needed. */
    @JvmField
    val STORAGE_ALT: Array<String> = Permissions.READ_STORAGE_PERMISSIONS

    /** What the nearby and location features need. */
    @JvmField
    val LOCATION: Array<String> = Permissions.LOCATION_PERMISSIONS

    @JvmStatic
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean =
            Permissions.hasPermissions(context, permissions)

    /**
     * A vararg String compiles to the same String[] signature as the array overload, so JvmName
     * gives it a different JVM name; Java callers call it as hasAllPermissions.
     */
    @JvmStatic
    @JvmName("hasAllPermissions")
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
            Permissions.hasPermissions(context, arrayOf(*permissions))

    /**
     * Both storage codes are checked against the read set; any other code yields null, and how
     * that is judged is left to Permissions.
     */
    private fun permissionsFor(requestCode: Int): Array<String>? = when (requestCode) {
        REQUEST_STORAGE, REQUEST_READ_STORAGE -> Permissions.READ_STORAGE_PERMISSIONS
        REQUEST_CONTACTS -> CONTACTS
        else -> null
    }

    /** Whether the permissions asked under this request code are now held. */
    @JvmStatic
    fun isGranted(requestCode: Int, context: Context?, tracker: Any?): Boolean =
            Permissions.hasPermissions(context, permissionsFor(requestCode))

    /** True when the contacts can be read; otherwise the fragment asks for them and this returns false. */
    @JvmStatic
    fun requestContactsPermission(fragment: android.support.v4.app.Fragment): Boolean {
        if (hasPermissions(fragment.context, CONTACTS)) return true
        // The answer goes to the fragment's onRequestPermissionsResult under REQUEST_CONTACTS.
        fragment.requestPermissions(CONTACTS, REQUEST_CONTACTS)
        return false
    }

    /**
     * Same as isGranted; tracker is ignored by both.
     */
    @JvmStatic
    fun isPermissionGranted(requestCode: Int, context: Context?, tracker: Any?): Boolean =
            isGranted(requestCode, context, tracker)

    /** True when storage can be read; otherwise asks for it and returns false. */
    @JvmStatic
    fun requestStoragePermission(activity: Activity?): Boolean {
        // With no activity there is nothing to ask from, so false comes back without a request;
        // otherwise the answer reaches the activity's onRequestPermissionsResult under
        // REQUEST_READ_STORAGE.
        if (activity == null) return false
        if (hasPermissions(activity, libraryPermissions)) return true
        activity.requestPermissions(libraryPermissions, REQUEST_READ_STORAGE)
        return false
    }
}
