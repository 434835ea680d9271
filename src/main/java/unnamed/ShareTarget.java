package unnamed;

/**
 * An app a track is shared to besides friends, named on the share button.
 */
public enum ShareTarget {
    INSTAGRAM("Instagram");

    /**
     * The name shown on the share button.
     */
    private final String displayName;

    ShareTarget(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
