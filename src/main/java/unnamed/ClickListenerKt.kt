/*
 * Attaches one shared click listener to each view whose id a constraint Group references.
 */
package unnamed

import android.support.constraint.Group
import android.view.View

fun Group.setClickListenerOnReferencedViews(listener: View.OnClickListener) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}
