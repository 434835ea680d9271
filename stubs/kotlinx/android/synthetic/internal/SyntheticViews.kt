// Stand-in for the Kotlin Android Extensions' synthetic view lookup: finds a fragment's view by the name of its id.
package kotlinx.android.synthetic.internal

import android.support.v4.app.Fragment
import android.view.View

/** The view of [idName] in the fragment's view tree, the id resolved by name in the app's resources. */
@Suppress("UNCHECKED_CAST")
fun <T : View> Fragment.findSyntheticView(idName: String): T {
    // Throws where real synthetics return null.
    val root = view ?: throw IllegalStateException("Fragment $this has no view yet for '$idName'")
    val id = root.resources.getIdentifier(idName, "id", root.context.packageName)
    return root.findViewById<View>(id) as T
}
