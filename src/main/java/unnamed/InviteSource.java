package unnamed;

/**
 * Where friends are invited from.
 */
public enum InviteSource {
    /**
     * This is the sole constant, so its ordinal is 0 wherever one is stored.
     */
    FACEBOOK
}
