/*
 * Returns true only if the bundle and the key array are both non-null and every key is present; an
 * empty key array yields true.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

class BundleKeys {
    static boolean hasAllKeys(@Nullable Bundle bundle, @Nullable String... keys) {
        if (bundle == null || keys == null) {
            return false;
        }

        for (String key : keys) {
            if (!bundle.containsKey(key)) {
                return false;
            }
        }

        return true;
    }
}
