package unnamed;

/**
 * The older screens' name for the analytics tracker they are handed; AnalyticsTracker2 is it.
 */
public interface Tracker {
}
