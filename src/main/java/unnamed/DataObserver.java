package unnamed;

/** Told when a sub-list's rows change. */
public interface DataObserver {
    /**
     * Takes no range, so the whole sub-list counts as changed.
     */
    void notifyDataSetChanged();
}
