/*
 * Wraps FacebookAuth for sign-in and sign-out, and answers permission questions from the Facebook
 * SDK's current AccessToken without any network call. login hands FacebookAuth the Facebook app id
 * read from SoundsPrefs at call time.
 */
package unnamed;

import android.app.Activity;

import com.facebook.AccessToken;

import java.util.Collections;
import java.util.List;

import rx.Observable;

/** The older onboarding's Facebook sign-in, on the app's FacebookAuth. */
public class FacebookLogin {
    private final FacebookAuth facebookAuth;
    private final SoundsPrefs prefs;

    public FacebookLogin(FacebookAuth facebookAuth, SoundsPrefs prefs) {
        this.facebookAuth = facebookAuth;
        this.prefs = prefs;
    }

    public Observable<AccessToken> login(Activity activity, List<String> permissions) {
        return facebookAuth.login(activity, prefs.getFacebookConnectAppId());
    }

    public void logout() {
        facebookAuth.logOut();
    }

    /**
     * Whether the Facebook account is old enough: Facebook shares no birthday here (a stand-in), so
     * the answer is whether the account granted the birthday permission at all.
     */
    public Observable<Boolean> checkUserAge(int minimumAge) {
        return requestPermissions(Collections.singletonList("user_birthday"));
    }

    /** Whether the signed-in Facebook account granted these permissions. */
    public Observable<Boolean> requestPermissions(List<String> permissions) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Emits false when there is no current token or its permission set is null. Because
        // containsAll of an empty list is true, asking for no permissions while a token exists
        // emits true. For example, a token holding email and user_birthday checked against
        // user_birthday emits true.
        return Observable.just(token != null && token.getPermissions() != null && token.getPermissions().containsAll(permissions));
    }
}
