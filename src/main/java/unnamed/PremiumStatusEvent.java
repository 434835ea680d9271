package unnamed;

/**
 * Whether the Spotify account is premium, posted on the bus.
 */
public final class PremiumStatusEvent {

    public final boolean premium;

    private PremiumStatusEvent(boolean premium) {
        this.premium = premium;
    }

    /**
     * Each call makes a new event. The constructor is private, so this is the only way to build
     * one.
     */
    public static PremiumStatusEvent of(boolean premium) {
        return new PremiumStatusEvent(premium);
    }
}
