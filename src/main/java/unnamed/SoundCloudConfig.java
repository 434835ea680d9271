package unnamed;

import javax.inject.Inject;

/**
 * The app's SoundCloud client id, which the SoundCloud sign-in page asks for; a setting
 * ("sounds.soundcloud.client.id"), empty unless set.
 */
public class SoundCloudConfig {

    @Inject
    public SoundCloudConfig() {
    }

    public String getClientId() {
        // Read on every call, so a property set later is seen.
        return System.getProperty("sounds.soundcloud.client.id", "");
    }
}
