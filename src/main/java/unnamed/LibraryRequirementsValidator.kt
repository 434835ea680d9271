package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import rx.functions.Action0
import javax.inject.Inject

/**
 * What showing the user's music library needs: the permission to read the device's storage.
 */
class LibraryRequirementsValidator @Inject constructor(private val context: Context) {

    /**
     * Checked on each call, so it reflects a permission granted or revoked since.
     */
    fun isSatisfied(): Boolean = PermissionUtils.hasPermissions(context, PermissionUtils.libraryPermissions)

    /**
     * Another name for isSatisfied.
     */
    fun isValid(): Boolean = isSatisfied()

    /** The action that asks the fragment's user for what is missing. */
    fun requirementsFor(fragment: Fragment): Action0 = Action0 {
        PermissionDialogHelper.ensureStorageAltPermission(fragment)
    }
}
