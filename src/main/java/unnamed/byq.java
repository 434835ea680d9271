package unnamed;

/** The Twitter SDK's user under its shrunk name; a() is the screen name. */
public class byq {
    /**
     * Set once in the constructor, and a() returns it unchanged, null included.
     */
    private final String screenName;

    public byq(String screenName) {
        this.screenName = screenName;
    }

    public String a() {
        return screenName;
    }
}
