package unnamed;

/**
 * The app settings as the older screens and managers use them; SoundsPrefs is them.
 */
public interface Preferences {

    /** When the app was first started, in milliseconds; 0 until set. */
    long getFirstStartTime();

    void setFirstStartTime(long time);

    /** True until the Snapchat share warning has been dismissed. */
    boolean isSnapchatWarningNeeded();

    void dismissSnapchatWarning();

    /** The messaging (Layer) identity token, null when none is stored. */
    String getLayerToken();

    void setLayerToken(String token);

    /** The tab whose radio was last started from its play button. */
    void setPlayingTab(com.syvinix.soundsapp.domain.sounds.tab.Tab tab);

    /** The track shared to another app that waits to be offered for a reshare (with the app), null when none. */
    TabData<com.syvinix.soundsapp.data.music.model.Track, SocialApp> pending();

    void clearPending();

    /** The share apps and parts the server's configuration turns on. */
    FeatureFlags getFeatureFlags();

    /** The home's tabs, as the server last set them (none until it has). */
    java.util.List<com.syvinix.soundsapp.domain.sounds.tab.Tab> getTabs();
}
