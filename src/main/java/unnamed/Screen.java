package unnamed;

/** The app's screens, with the name analytics events give them (NONE has none and is not tracked). */
public enum Screen {
    /**
     * NONE is the one screen without a tracking name.
     */
    NONE(""),
    ARTIST_LIST("Artist List"),
    CONVERSATION("Conversation"),
    CONVERSATION_LIST("Conversation List"),
    CONVERSATION_SETTINGS("Conversation Settings"),
    CONVERSATION_SHARE("Conversation Share"),
    CONVERSATION_USER_PICKER("Conversation User Picker"),
    CURRENT_USER_PROFILE("Current User Profile"),
    EMOJI_LIST("Emoji List"),
    EXPLORE("Explore"),
    FIND_FRIENDS("Find Friends"),
    FRIENDS("Friends"),
    FRIENDS_ACTIVITIES("Friends Activities"),
    HOME("Home"),
    INSTAGRAM_QUICK_SHARE("Instagram Quick Share"),
    INSTA_BIO("Insta Bio"),
    INVITE_FRIENDS("Invite Friends"),
    INVITE_FRIENDS_PRIMER("Invite Friends Primer"),
    INVITE_INSTAGRAM_FRIENDS("Invite Instagram Friends"),
    LOGIN_REQUEST("Login Request"),
    MESSENGER("Messenger"),
    MINI_PLAYER("Mini Player"),
    MOODS("Moods"),
    MUSIC("Music"),
    MUSIC_EDIT("Music Edit"),
    MUSIC_SHARE("Music Share"),
    MUSIC_SOCIAL_DATA("Music Social Data"),
    MUSIC_STORY_PLAYER("Music Story Player"),
    NAVIGATION_PANEL("Navigation Panel"),
    NEARBY_FRIENDS("Nearby Friends"),
    NOTIFICATIONS("Notifications"),
    ONBOARDING_FANS("Onboarding Fans"),
    ONBOARDING_FIND_FRIENDS("Onboarding Find Friends"),
    ONBOARDING_LANDING("Onboarding Landing"),
    ONBOARDING_REFERRAL("Onboarding Referral"),
    ONBOARDING_SELECT_ARTISTS("Onboarding Select Artists"),
    OUTSIDE_PLAYER_NOTIFICATION("Outside Player Notification"),
    PLAYER("Player"),
    PLAYLIST("Playlist"),
    PLAYLIST_ADD_TO_PLAYLIST("Playlist Add To Playlist"),
    PLAYLIST_COLLECTION("Playlist Collection"),
    PLAYLIST_CREATE("Playlist Create"),
    PROFILE("Profile"),
    PROFILE_EDIT("Profile Edit"),
    RADIO_PLAYER("Radio Player"),
    REMOVE_WATERMARK_DIALOG("Remove Watermark Dialog"),
    SEARCH("Search"),
    SETTINGS("Settings"),
    SHAKE_TUTORIAL("Shake Tutorial"),
    SUGGESTED_FRIENDS("Suggested Friends"),
    TRACK_LIST("Track List"),
    USER_LIST("User List");

    /**
     * Tracking names must stay unique. fromTrackingName returns the first match, so a duplicate
     * would hide the later screen.
     */
    private final String trackingName;

    Screen(String trackingName) {
        this.trackingName = trackingName;
    }

    public String getTrackingName() {
        return trackingName;
    }

    /** The value stored in intents and arguments: the tracking name. */
    public String getId() {
        // This is the same value as the tracking name. Renaming a screen's tracking name changes
        // its stored ids, and fromTrackingName no longer finds the old ones.
        return trackingName;
    }

    /** The tracking name under the other names callers read it by. */
    public String getScreenName() {
        return trackingName;
    }

    public String screenName() {
        return trackingName;
    }

    public String getValue() {
        return trackingName;
    }

    public String getSource() {
        return trackingName;
    }

    public String sourceName() {
        return trackingName;
    }

    public String getPreviousSource() {
        return trackingName;
    }

    public String getLabel() {
        return trackingName;
    }

    public String getFrom() {
        return trackingName;
    }

    /** The screen of that tracking name, or null when none has it. */
    public static Screen fromTrackingName(String trackingName) {
        for (Screen screen : values()) {
            // The constant's name is on the left of equals, so a null argument gives no match
            // instead of throwing. Case must match exactly.
            if (screen.trackingName.equals(trackingName)) {
                return screen;
            }
        }
        // Callers must handle null for an unknown or renamed name.
        return null;
    }
}
