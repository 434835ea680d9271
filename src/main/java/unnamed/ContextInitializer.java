/*
 * Declares one callback, initialize, which is handed an Android Context.
 */
package unnamed;

import android.content.Context;

interface ContextInitializer {
    void initialize(Context context);
}
