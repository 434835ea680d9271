package unnamed;

import android.content.Context;

import javax.inject.Inject;

/**
 * Stand-in for the SoundCloud sign-in's end: keeps the authorization code the sign-in page gave
 * back (no token is asked for it here), or logs the error it gave.
 */
public class SoundCloudLoginHandler extends BasePreferences {

    private static final String TAG = Logger.tag(SoundCloudLoginHandler.class);

    @Inject
    public SoundCloudLoginHandler(Context context) {
        // Kept in a preferences file of its own.
        super(context, "soundcloud.prefs");
    }

    public void onLoginSuccess(String code) {
        // apply writes in the background. A later code replaces the earlier one.
        getPrefs().edit().putString("auth_code", code).apply();
    }

    public void onLoginError(String errorCode, String description) {
        // Only logged; nothing is stored.
        Logger.warn(TAG, "SoundCloud sign-in failed: " + errorCode + ", " + description);
    }
}
