/*
 * Singleton store that keeps the user's profile as JSON in the preference file "sounds_fb" and
 * exposes session state through UserSession. saveProfile writes the JSON, can report profile
 * metrics to an EventTracker, and pushes the profile to a subject. states() emits the current
 * state and then recomputes it from preferences after each save. Being logged in needs both a
 * current Facebook access token and a stored profile.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.AccessToken;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;

@Singleton
public class ProfileStore extends BasePreferences implements UserSession {

    private static final String TAG = Log.a(ProfileStore.class);

    /**
     * Emits only on saveProfile calls made after subscription and holds no current value, so
     * states() prepends one.
     */
    private PublishSubject<SoundsProfile> profileSubject = PublishSubject.create();

    @Inject
    public ProfileStore(Context context) {
        super(context, "sounds_fb");
    }

    public boolean hasFullProfile() {
        SoundsProfile profile = getProfile();
        return profile != null && profile.getPro();
    }

    public boolean hasPartialProfile() {
        SoundsProfile profile = getProfile();
        // Partial means the vip flag, so a profile that is pro but not vip is full but not
        // partial.
        return profile != null && profile.getVip();
    }

    public boolean isLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null && getProfile() != null;
    }

    @Nullable
    public SoundsProfile getProfile() {
        String profileJson = getPrefs().getString("user_profile", null);
        if (profileJson != null) {
            try {
                // Any parse failure is logged and treated as no profile.
                return GsonHolder.getGson().fromJson(profileJson, SoundsProfile.class);
            } catch (Exception e) {
                Log.a(TAG, "Unable to read user profile: " + e, e);
            }
        }
        return null;
    }

    @Nullable
    public SoundsUser getUser() {
        // Reads the same key as getProfile but deserializes it as SoundsUser.
        String userJson = getPrefs().getString("user_profile", null);
        if (userJson != null) {
            try {
                return GsonHolder.getGson().fromJson(userJson, SoundsUser.class);
            } catch (Exception e) {
                Log.a(TAG, "Unable to read user profile: " + e, e);
            }
        }
        return null;
    }

    public void saveProfile(@Nullable SoundsProfile profile, @Nullable EventTracker tracker) {
        // Tracking runs only when both the profile and the tracker are non-null, but the profile
        // is saved either way.
        if (profile != null && tracker != null) {
            tracker.trackInstall(profile.getId(), false);
            tracker.trackFollowerCount(profile.getFollowerCount(), profile.getFollowingCount());
            tracker.trackNotificationCount(NotificationsEnabledChecker.INSTANCE.areNotificationsEnabled(getContext()));
            tracker.trackProfileViewCount(profile.getProfileViewCount());
            tracker.trackProfileMediaCount(profile.getMediaCount());
        }
        // Gson writes a null profile as the text null, so the key is overwritten rather than
        // removed, and getProfile then reads it back as null.
        getPrefs().edit().putString("user_profile", GsonHolder.getGson().toJson(profile)).apply();
        // Emitted after apply(), which updates the in-memory preferences at once, so observers
        // that recompute state read the new JSON.
        profileSubject.onNext(profile);
    }

    @Override
    public UserState getState() {
        SoundsProfile profile = getProfile();
        return new UserState(isLoggedIn(), AccessToken.getCurrentAccessToken() != null,
                profile != null ? profile.getFacebookId() : null,
                profile != null ? profile.getDisplayName() : null, null);
    }

    @Override
    public Observable<UserState> states() {
        // defer computes the starting state for each subscriber at subscribe time, not when
        // states() is called.
        return Observable.defer(() -> profileSubject.map(profile -> getState()).startWith(getState()));
    }

    @Override
    public Observable<UserState> observeState() {
        return states();
    }

    @Override
    public void login(boolean prompt, @Nullable Activity activity) {
        // Opens the Facebook onboarding screen only when an activity is given and the user is not
        // logged in. The prompt flag is ignored.
        if (activity != null && !isLoggedIn()) {
            activity.startActivity(OnBoardingFacebookActivity.createIntent(activity, null));
        }
    }

    @Override
    public void connect(boolean prompt, @Nullable Activity activity) {
        login(prompt, activity);
    }
}
