package unnamed;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.data.user.SoundsUser;

/**
 * A soulmate as the backend ranks them: the user, their follower count and how much of the
 * music matches (0 to 100).
 */
public class MatchItem {
    @SerializedName("user") public SoundsUser user;
    /**
     * Gson leaves an int at 0 when its key is missing, never null.
     */
    @SerializedName("followers") public int followers;
    @SerializedName("score") public int score;
}
