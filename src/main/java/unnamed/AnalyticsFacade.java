/*
 * Passes the older screens' analytics calls to the injected EventTracker. track and trackEvent
 * both reach trackRegisterEvent, trackScreen turns a name into an event, and identify hands the
 * profile on.
 */
package unnamed;

import com.syvinix.soundsapp.data.user.SoundsProfile;

import javax.inject.Inject;

/**
 * The analytics entry of the older screens: events, screen views and the signed-in profile go to
 * the app's EventTracker.
 */
public class AnalyticsFacade implements Tracker {

    private final EventTracker tracker;

    @Inject
    public AnalyticsFacade(EventTracker tracker) {
        this.tracker = tracker;
    }

    public void track(AnalyticsEvent event) {
        tracker.trackRegisterEvent(event);
    }

    public void trackEvent(AnalyticsEvent event) {
        track(event);
    }

    /** A screen view of a screen known by name only, sent as "<name> Screen Shown". */
    public void trackScreen(String screenName) {
        // For example, trackScreen("Settings") registers the event "Settings Screen Shown".
        track(new AnalyticsEvent(screenName + " Screen Shown"));
    }

    public void identify(SoundsProfile profile) {
        // A null profile is dropped, so trackProfile only ever receives a profile.
        if (profile != null) {
            tracker.trackProfile(profile);
        }
    }
}
