package unnamed;

/** The signed-in session as the older onboarding updates it: the stored profile saved again, so its watchers see it. */
public class SessionStore {
    private final ProfileStore profiles;

    public SessionStore(ProfileStore profiles) {
        this.profiles = profiles;
    }

    public void update() {
        // The profile is saved unchanged, because the save itself is what notifies its watchers.
        profiles.saveProfile(profiles.getProfile(), null);
    }
}
