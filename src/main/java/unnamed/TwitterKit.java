package unnamed;

import com.twitter.sdk.android.core.TwitterAuthConfig;

/**
 * The app's Twitter kit: {@link #a()} is it, {@link #k()} its auth config (the app's consumer key and secret, as
 * Digits signs with them).
 */
public final class TwitterKit {
    /**
     * Created once, when the class loads; every a() returns the same kit and config.
     */
    private static final TwitterKit INSTANCE = new TwitterKit();

    private final TwitterAuthConfig authConfig = new TwitterAuthConfig("sounds-digits-key", "sounds-digits-secret");

    private TwitterKit() {
    }

    public static TwitterKit a() {
        return INSTANCE;
    }

    public TwitterAuthConfig k() {
        return authConfig;
    }
}
