package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** How long a request may wait for its answer: longer off Wi-Fi. */
public final class TimeoutProvider {

    private TimeoutProvider() {
    }

    public static long timeoutSeconds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Wi-Fi gets 30 seconds. Mobile data, no active network or a missing service gets 60.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? 30 : 60;
    }
}
