package unnamed;

/** The progress of an invite program reward: the invites counted against those it requires. */
public class Reward {
    private final String offerId;
    /**
     * Kept as given. Nothing here checks count against required or checks either one's sign.
     */
    private final int count;
    private final int required;

    public Reward(String offerId, int count, int required) {
        this.offerId = offerId;
        this.count = count;
        this.required = required;
    }

    public String getOfferId() {
        return offerId;
    }

    public int getCount() {
        return count;
    }

    public int getRequired() {
        return required;
    }
}
