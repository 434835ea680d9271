// Stand-in for the Lokalise SDK (over-the-air translations): the app's own string resources are used; no update is fetched.
package co.lokalise.android.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LokaliseSDK {
    public interface Callback {
        void onTranslationsUpdated(String key, boolean success);
    }

    private static final List<Callback> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void addCallback(Callback callback) {
        CALLBACKS.add(callback);
    }

    /** No translation server here: nothing changes, so the callbacks are not told of an update. */
    public static void updateTranslations() {
    }
}
