package unnamed

import android.app.Activity
import android.app.AlertDialog
import rx.functions.Action0

/**
 * Small dialogs shared by screens.
 */
object DialogHelper {

    /**
     * A list of options; picking the option at an index runs the action at the same index. Does
     * nothing without an activity or once it is finishing.
     */
    @JvmStatic
    fun showOptions(activity: Activity?, items: Array<String>, actions: Array<Action0>) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
                .setItems(items) { dialog, which ->
                    dialog.dismiss()
                    // getOrNull makes an index without an action do nothing, so items may
                    // outnumber actions.
                    actions.getOrNull(which)?.call()
                }
                .show()
    }
}
