package com.syvinix.soundsapp.ui.settings

import android.content.DialogInterface

/**
 * Used for the negative button; dismissal is handled by the dialog itself.
 */
internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Nothing to do, the dialog just closes
    }
}
