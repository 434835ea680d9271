package unnamed;

import android.content.Context;

/**
 * Remembers, by banner id, which dismissible banners were already shown.
 */
public class BannerStore extends BasePreferences {

    public BannerStore(Context context) {
        super(context, "banners.shown");
    }

    public boolean wasShown(int bannerId) {
        // The key is "shown." plus the id, so banner 7 uses "shown.7"; a banner never marked reads
        // false.
        return getPrefs().getBoolean("shown." + bannerId, false);
    }

    public void markShown(int bannerId) {
        getPrefs().edit().putBoolean("shown." + bannerId, true).apply();
    }
}
