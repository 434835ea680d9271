package unnamed;

/**
 * Whether a player card's previous and next buttons lead anywhere; both do unless told.
 */
public class NavigationState {

    private final boolean previousDisabled;
    private final boolean nextDisabled;

    /**
     * Both flags false: previous and next are both enabled.
     */
    public NavigationState() {
        this(false, false);
    }

    public NavigationState(boolean previousDisabled, boolean nextDisabled) {
        this.previousDisabled = previousDisabled;
        this.nextDisabled = nextDisabled;
    }

    /**
     * The accessors are static and take the state; a null state throws NullPointerException.
     */
    public static boolean isPreviousDisabled(NavigationState state) {
        return state.previousDisabled;
    }

    public static boolean isNextDisabled(NavigationState state) {
        return state.nextDisabled;
    }
}
