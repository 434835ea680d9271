package unnamed

import android.app.AlertDialog
import android.content.Context
import rx.functions.Action0

/** A list of choices in a dialog; picking one runs its action. */
object ChoiceDialog {
    @JvmStatic
    fun show(context: Context?, choices: Array<String>, actions: Array<Action0>): AlertDialog? {
        // With no context there is no dialog, and the method returns null.
        val ctx = context ?: return null
        return AlertDialog.Builder(ctx)
                .setItems(choices) { dialog, which ->
                    dialog.dismiss()
                    // A choice with no matching action only dismisses the dialog.
                    actions.getOrNull(which)?.call()
                }
                .show()
    }
}
