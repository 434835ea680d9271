package unnamed

import android.app.Activity
import rx.functions.Action0

/**
 * The options sheet under the name the picture picker uses: labels and actions matched by index.
 */
object ActionSheet {

    /**
     * labels[i] runs actions[i], so keep both arrays the same length.
     */
    @JvmStatic
    fun show(activity: Activity, labels: Array<String>, actions: Array<Action0>) =
            DialogHelper.showOptions(activity, labels, actions)
}
