/*
 * Callback contract for forwarding activity results plus start and stop notifications.
 */
package unnamed;

import android.app.Activity;

interface ActivityCallbacks {
    void onActivityResult(int requestCode, int resultCode, Activity activity);

    void onStart();

    void onStop();
}
