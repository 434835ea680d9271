package unnamed;

/** The onboarding's end: once complete, the app opens home. */
public class OnboardingSession {
    private final FriendsNavigator navigator;

    public OnboardingSession(FriendsNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * Hands the finish to the navigator; this class keeps no state of its own.
     */
    public void complete() {
        navigator.finishOnboarding();
    }
}
