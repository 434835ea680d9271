package unnamed;

import android.support.annotation.Nullable;

import com.syvinix.soundsapp.data.sounds.keep.SoundsRank;

/**
 * The signed-in state as the older screens read it (UserSession gives it).
 */
public class UserState {

    /** A stored profile and a Facebook sign-in. */
    public final boolean loggedIn;

    /** A current Facebook access token. */
    public final boolean facebookConnected;

    /** The user's Facebook id (also its avatar's id and its rank's user id), null when none. */
    @Nullable public final String facebookId;
    @Nullable public final String userId;

    @Nullable public final String displayName;
    @Nullable public final String userName;

    /** The user's leaderboard rank when the server gave one, else null. */
    @Nullable public final SoundsRank rank;

    public UserState(boolean loggedIn, boolean facebookConnected, @Nullable String facebookId,
            @Nullable String displayName, @Nullable SoundsRank rank) {
        this.loggedIn = loggedIn;
        this.facebookConnected = facebookConnected;
        this.facebookId = facebookId;
        // userId is always the Facebook id; no separate user id is kept.
        this.userId = facebookId;
        this.displayName = displayName;
        // userName is always the display name.
        this.userName = displayName;
        this.rank = rank;
    }

    /**
     * Reads loggedIn, not facebookConnected, so a signed-in user without a current token still
     * counts as connected.
     */
    public boolean isConnected() {
        return loggedIn;
    }
}
