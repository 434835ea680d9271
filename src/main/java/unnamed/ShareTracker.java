package unnamed;

/** The share screen's tracker, injected into it; the screen records through its other trackers. */
public class ShareTracker {
}
