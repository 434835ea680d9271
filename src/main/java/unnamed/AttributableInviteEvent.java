package unnamed;

/** Digits' analytics event: how many invites brought this user. */
public class AttributableInviteEvent {
    /**
     * Stored as given with no range check, so zero or a negative count passes through.
     */
    public final int count;

    public AttributableInviteEvent(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "AttributableInviteEvent{count=" + count + "}";
    }
}
