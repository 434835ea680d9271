package unnamed;

/** An activity that hands its event bus to the fragments it hosts. */
public interface BusProvider {

    /**
     * Fragments reach their activity's bus through this rather than building their own.
     */
    AppBus getBus();
}
