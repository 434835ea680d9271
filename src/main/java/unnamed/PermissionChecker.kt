package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether runtime permissions are granted.
 */
object PermissionChecker {

    @JvmField val CONTACTS = Manifest.permission.READ_CONTACTS
    @JvmField val SMS = Manifest.permission.SEND_SMS
    @JvmField val CONTACT_PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)

    /**
     * A null context counts as not granted.
     */
    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
            context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    /**
     * An empty array gives true, since all holds when there are no elements.
     */
    @JvmStatic
    fun hasPermissions(context: Context?, permissions: Array<String>): Boolean =
            permissions.all { hasPermission(context, it) }
}
