package unnamed;

/**
 * The older screens' name for the analytics tracker they are handed; AnalyticsFacade is it.
 */
public interface Tracker {
}
