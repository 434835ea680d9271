package unnamed;

/** An offer of the invite program: a feature given for inviting friends. */
public class Offer {
    private final String id;

    /**
     * The id is fixed at construction; there is no setter.
     */
    public Offer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
