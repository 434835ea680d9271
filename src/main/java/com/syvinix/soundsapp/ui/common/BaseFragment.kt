package com.syvinix.soundsapp.ui.common

import android.app.Dialog
import android.support.v4.app.Fragment

/**
 * Base of the app's fragments. Keeps the permission dialog a fragment shows, so that only one is
 * shown at a time.
 */
open class BaseFragment : Fragment() {

    protected var permissionDialog: Dialog? = null

    /**
     * This is false when no dialog is kept and when the kept one has been closed.
     */
    fun isPermissionDialogShowing(): Boolean = permissionDialog?.isShowing == true

    fun dismissPermissionDialog() {
        permissionDialog?.dismiss()
        permissionDialog = null
    }

    /**
     * The dialog is dismissed here so it never stays on screen after the view it belongs to is
     * gone.
     */
    override fun onDestroyView() {
        dismissPermissionDialog()
        super.onDestroyView()
    }
}
