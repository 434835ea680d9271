package unnamed;

/**
 * A subscription as the older screens hold it; e_() cancels it.
 */
public interface epw extends SubscriptionHandle {

    /**
     * This is a default, so every implementer cancels through its own unsubscribe.
     */
    default void e_() {
        unsubscribe();
    }
}
