/*
 * Null counts as neither true nor false; true maps to VISIBLE, false to GONE.
 */
package unnamed

import android.view.View

val Boolean?.isTrue: Boolean get() = this != null && this == true
val Boolean?.isFalse: Boolean get() = this != null && this == false
val Boolean.visibility: Int get() = if (this) View.VISIBLE else View.GONE
