/*
 * Drives a tracks screen: it loads a track set, shows it and starts playback when a track is
 * clicked. attachView binds the fragment and reads the track set id from the fragment's tab, so it
 * must run before start. start enables the presenter, attaches it to the session manager,
 * registers it on the bus once and calls loadTracks. loadTracks either shows a login or
 * requirements view, or posts a TrackSetRequest whose answer returns through onTrackSetResult, or
 * reuses cached tracks. Received tracks go through handleTracks, which shows them directly or
 * starts a TracksStatusRequest. stop only disables the presenter, while release removes its bus
 * registrations.
 */
package com.syvinix.soundsapp.domain.tracks;

import android.view.View;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;
import com.syvinix.soundsapp.ui.tracks.TracksFragment;

import java.util.Map;

import unnamed.BusSubscriber;
import unnamed.Logs;
import unnamed.MessageBus;
import unnamed.PlayTracksEvent;
import unnamed.TabReselectedEvent;
import unnamed.TrackClickHandler;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import unnamed.TrackSetRequest;
import unnamed.TrackSetResult;
import unnamed.TrackStatus;
import unnamed.TracksSessionManager;
import unnamed.TracksStatusRequest;

/**
 * TracksFragment presenter
 */
public class TracksPresenter {
    private static final String TAG = Logs.tag(TracksPresenter.class);

    public final MessageBus eventBus;
    protected final TrackClickHandler clickHandler;
    protected final TracksSessionManager sessionManager;

    public TracksFragment fragment;
    public TrackSetId trackSetId;
    /**
     * True between start and stop; handleTracks and onReselectedTab touch the fragment only while
     * it is set.
     */
    public boolean enabled = false;
    /**
     * Tracks bus registration so that start registers only once and release unregisters only once.
     */
    protected boolean registered = false;

    /**
     * Kept so that release can unregister the pending status request from the bus.
     */
    private TracksStatusRequest tracksRequest;
    /**
     * Passed to fragment.showTracks with the tracks; reload clears it to null.
     */
    private Map<String, TrackStatus> tracksStatus;
    private TrackSet tracks;

    // Static accessors for the presenter's private state
    public static TrackSet getTracks(TracksPresenter presenter) {
        return presenter.tracks;
    }

    /**
     * Assigns the field and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static TracksStatusRequest setTracksRequest(TracksPresenter presenter, TracksStatusRequest request) {
        presenter.tracksRequest = request;
        return request;
    }

    public static Map<String, TrackStatus> setTracksStatus(TracksPresenter presenter, Map<String, TrackStatus> status) {
        presenter.tracksStatus = status;
        return status;
    }

    public static Map<String, TrackStatus> getTracksStatus(TracksPresenter presenter) {
        return presenter.tracksStatus;
    }

    public static String getTag() {
        return TAG;
    }

    public TracksPresenter(MessageBus eventBus,
                           TrackClickHandler clickHandler, TracksSessionManager sessionManager) {
        this.eventBus = eventBus;
        this.clickHandler = clickHandler;
        this.sessionManager = sessionManager;
    }

    public TracksPresenter(MessageBus eventBus,
                           TrackClickHandler clickHandler) {
        // Uses a fresh TracksSessionManager when none is supplied.
        this(eventBus, clickHandler, new TracksSessionManager());
    }

    public void attachView(TracksFragment fragment) {
        this.fragment = fragment;

        // Requires the fragment's tab and its content to be present already; later requests use
        // this id.
        this.trackSetId = fragment.getTab().content.trackSetId;
    }

    public void start() {
        this.enabled = true;

        sessionManager.attach(this);

        // stop does not unregister, so a start after stop would register a second time without
        // this guard.
        if(!this.registered) {
            eventBus.register(this);
            this.registered = true;
        }

        loadTracks();
    }

    public void loadTracks() {
        // Session state 0 shows the login view and 1 shows the requirements; any other value falls
        // through to the tracks branches.
        int state = sessionManager.getState();
        if (state == 0) {
            Logs.debug(TAG, "Credentials invalid, display login view");
            fragment.showLoginView();
        } else if (state == 1) {
            Logs.debug(TAG, "Performing requirements");
            fragment.showRequirements();
        } else if (tracks == null) {
            Logs.debug(TAG, "Tracks not found");
            // With no cached tracks a request is posted, and the answer is expected in
            // onTrackSetResult.
            eventBus.post(new TrackSetRequest(trackSetId));
        } else {
            Logs.debug(TAG, "Tracks found, (re)loading tracks status");
            handleTracks(tracks);
        }
    }

    /**
     * Drops the cached tracks and status, blanks the list with nulls, then posts a request with
     * the refresh flag set.
     */
    public void reload() {
        tracks = null;
        tracksStatus = null;
        fragment.showTracks(null,null);
        eventBus.post(new TrackSetRequest(trackSetId, true /* refresh*/));
    }

    public void stop() {
        // Bus registration stays in place, so results that arrive while stopped still update
        // tracks, but nothing is shown until enabled again.
        sessionManager.detach();
        Logs.debug(TAG, "Disable tracks presenter " + fragment.getTab());
        this.enabled = false;
    }

    public void release() {
        Logs.debug(TAG, "Release tracks presenter " + fragment.getTab());
        if (this.registered) {
            this.registered = false;

            eventBus.unregister(this);

            if (this.tracksRequest != null) {
                eventBus.unregister(this.tracksRequest);
                this.tracksRequest = null;
            }
        }
    }

    public void invalidateSession() {
        sessionManager.invalidate();
    }

    /**
     * position indexes into the cached tracks; without them a NullPointerException carrying the
     * presenter's state is built and logged, not thrown.
     */
    public void playTrack(View v, int position) {
        if (this.tracks != null) {
            // The tab is recorded as the playback source before the play event is posted.
            SoundsApp.getInstance().getPlaybackTracker().setSourceTab(fragment.getTab());

            eventBus.post(new PlayTracksEvent(this.tracks, position));
            clickHandler.handleClick(v);
        } else {
            final String msg = String.format(
                "Empty tracks with enabled=%s, registered=%s and request=%s",
                enabled, registered, tracksRequest);
            final NullPointerException e = new NullPointerException(msg);

            Logs.error(TAG, e.toString(), e);
        }
    }

    public void showLogin() {
        if (fragment != null) {
            fragment.showLoginView();
        }
    }

    @BusSubscriber
    public void onTrackSetResult(TrackSetResult event) {

        // Track set id matches?
        if (event.trackSetId.equals(trackSetId)) {

            // Log error if any
            if (event.error != null) {
                Logs.warn(TAG, "During " + trackSetId + " request, received error " + event.error);
                // On error the cached tracks are left unchanged and the fragment shows its loading
                // error.
                fragment.showLoadingError();
            }
            // Otherwise, handle the received tracks
            else {
                handleTracks(event.trackSet);
            }
        }
    }

    @BusSubscriber
    public void onReselectedTab(TabReselectedEvent event) {
        if (enabled) {
            fragment.onTabReselected(event.tab);
        }
    }

    /**
     * Caches the set even when the view is disabled, so a later loadTracks reuses it. res is
     * dereferenced unless the presenter's own source is LIBRARY and it is disabled.
     */
    public void handleTracks(TrackSet res) {
        tracks = res;
        final Source source = trackSetId.getSource();
        final String baseTag = "Tracks received for " + source;

        //noinspection ConstantConditions
        if (Source.LIBRARY.equals(source) || Source.SOUNDS.equals(res.getId().getSource())) {
            Logs.debug(TAG, baseTag+", stopping here");

            if (enabled) {
                fragment.showTracks(res.getTracks(), tracksStatus);
            }
        } else if (registered) {
            Logs.debug(TAG, baseTag+", requesting tracks status");
            // Only runs while registered; the request receives this presenter and is kept for
            // release.
            tracksRequest = new TracksStatusRequest(this, res.getTracks());
        }
    }

    /**
     * Switches the fragment to the new tab, then takes that tab's track set id and reloads with a
     * refresh request.
     */
    public void selectTab(Tab tab) {
        fragment.selectTab(tab);

        trackSetId = tab.content.trackSetId;
        reload();
    }

    @BusSubscriber
    public void onResolveShowcaseEvent(ResolveShowcaseEvent showcaseEvent) {
        fragment.resolveShowcase();
    }

    /**
     * Single-constant enum used only as a bus event type that tells the fragment to resolve its
     * showcase.
     */
    public enum ResolveShowcaseEvent {
        RESOLVE_SHOWCASE_EVENT
    }
}
