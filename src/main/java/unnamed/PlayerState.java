package unnamed;

/**
 * What the player lets the person do: sharing to Sounds people needs an account.
 */
public class PlayerState {

    private final ProfileStore profileStore;

    public PlayerState(ProfileStore profileStore) {
        this.profileStore = profileStore;
    }

    /**
     * No stored profile means no account, so sharing is refused.
     */
    public boolean canShare() {
        return profileStore.getProfile() != null;
    }
}
