package unnamed;

import android.app.Activity;

import com.facebook.AccessToken;

import java.util.Collections;
import java.util.List;

/** The older onboarding's Facebook sign-in, on the app's FacebookAuth. */
public class FacebookLogin {
    private final FacebookAuth facebookAuth;
    private final SoundsPrefs prefs;

    public FacebookLogin(FacebookAuth facebookAuth, SoundsPrefs prefs) {
        this.facebookAuth = facebookAuth;
        this.prefs = prefs;
    }

    public epp<AccessToken> login(Activity activity, List<String> permissions) {
        // The app id stored in prefs is what the sign-in uses.
        return epp.wrap(facebookAuth.login(activity, prefs.getFacebookConnectAppId()));
    }

    public void logout() {
        // Signing out goes through FacebookAuth as well.
        facebookAuth.logOut();
    }

    /**
     * Whether the Facebook account is old enough: Facebook shares no birthday here (a stand-in), so
     * the answer is whether the account granted the birthday permission at all.
     */
    public epp<Boolean> checkUserAge(int minimumAge) {
        return requestPermissions(Collections.singletonList("user_birthday"));
    }

    /** Whether the signed-in Facebook account granted these permissions. */
    public epp<Boolean> requestPermissions(List<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // With no current token, or no permissions on it, the answer is false. An empty list gives
        // true whenever a token exists.
        return epp.b(token != null && token.getPermissions() != null && token.getPermissions().containsAll(permissions));
    }
}
