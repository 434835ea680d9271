package unnamed;

/**
 * The user's setting for one share app: turned off, and shown in the share list.
 */
public class AppPreference {
    /**
     * The two flags are independent: an app can be shown yet turned off.
     */
    public final boolean disabled;
    public final boolean visible;

    public AppPreference(boolean disabled, boolean visible) {
        this.disabled = disabled;
        this.visible = visible;
    }
}
