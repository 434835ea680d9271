// Stand-in for the Facebook SDK's CallbackManager: the stand-in login answers without an activity result, so
// results passed here are not for it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false, so no result is ever handled, unlike the SDK's manager.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
