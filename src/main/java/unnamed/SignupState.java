package unnamed;

import android.text.TextUtils;

import com.syvinix.soundsapp.data.user.SoundsProfile;

/** Whether the user signed up already: a stored profile with a username. */
public class SignupState {
    private final ProfileStore profiles;

    public SignupState(ProfileStore profiles) {
        this.profiles = profiles;
    }

    public boolean isDone() {
        SoundsProfile profile = profiles.getProfile();
        // A profile with an empty or null username counts as not signed up.
        return profile != null && !TextUtils.isEmpty(profile.getUsername());
    }
}
