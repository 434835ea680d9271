/*
 * Keeps the app's model of playback, a status plus the current track set, in step with the player
 * service. Bus requests from the UI become client calls, and status or progress reports from the
 * client become bus events. A play request carries either a track set or only its id; an id is
 * resolved from the stored file or the repository. Multi-track sets are written to storage before
 * the service is told to start, while single-track sets start directly. Asynchronous results are
 * applied only if the status still names the same track set id, so a later request supersedes an
 * earlier one.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;
import com.syvinix.soundsapp.domain.player.PlayerStatus;
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents;
import com.syvinix.soundsapp.domain.player.router.RouterToClientEvents;
import com.syvinix.soundsapp.domain.player.service.PlayerServiceClient;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Main player controller, acting as a router between the {@link PlayerServiceClient} and the UI.
 * Posts client events to the UI while it dispatches UI actions/commands to the client.
 */
@Singleton
public class PlaybackController implements PlayerServiceClient.PlayerServiceClientListener {
    private static final String tag = Log.makeTag(PlaybackController.class);

    private final EventBus bus;
    private final PlayerServiceClient playerClient;
    private final TrackSetStorage storage;
    private final TrackSetRepository resolver;

    // Current model of the player state
    private PlayerStatus status = new PlayerStatus();
    /**
     * The track set being played; null after a stop or while an id-only request is still being
     * resolved.
     */
    private TrackSet trackSet;

    // Id of the last track set sent to the player service client
    private TrackSetId lastWrittenId;

    @Nullable
    // latest spotify premium token or null if no token
    private SpotifyToken spotifyToken;

    /** Whether the user's Facebook account is linked (a Facebook token is current). */
    public boolean isFacebookLinked() {
        return com.facebook.AccessToken.getCurrentAccessToken() != null;
    }

    /** A share platform as the share list reads it: those the server's configuration lists are enabled. */
    public static class Entry {
        public final boolean enabled;

        public Entry(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The share apps the server's configuration lists, found by the name it gives them. */
    public java.util.Map<ShareApp, Entry> getSharePlatforms() {
        // The EnumMap keeps entries in ShareApp declaration order; apps the configuration doesn't
        // list are left out rather than mapped to false.
        java.util.Map<ShareApp, Entry> platforms = new java.util.EnumMap<>(ShareApp.class);
        com.syvinix.soundsapp.data.sounds.keep.SoundsContext context =
                com.syvinix.soundsapp.app.SoundsApp.getInstance().getAppComponent().generalPrefs().getSoundsContext();
        if (context != null && context.configuration != null && context.configuration.sharingPlatforms != null) {
            for (com.syvinix.soundsapp.data.sounds.keep.SoundsConfiguration.SoundsSharingPlatform platform
                    : context.configuration.sharingPlatforms) {
                // Each configured type is matched case-insensitively against every app's share
                // name, so a type listed twice just overwrites the same entry.
                for (ShareApp app : ShareApp.values()) {
                    if (app.getShareName().equalsIgnoreCase(platform.type)) {
                        platforms.put(app, new Entry(true));
                    }
                }
            }
        }
        return platforms;
    }

    /** Whether the phone book may be read (the contacts permission is granted). */
    public boolean isPhonebookLinked() {
        return com.syvinix.soundsapp.app.SoundsApp.getInstance().checkSelfPermission(android.Manifest.permission.READ_CONTACTS)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    @Inject
    public PlaybackController(EventBus bus, PlayerServiceClient playerClient, TrackSetStorage storage, TrackSetRepository resolver,
                              SpotifyAuthManager spotifyAuthManager) {
        this.bus = bus;
        this.playerClient = playerClient;
        this.storage = storage;
        this.resolver = resolver;

        // listen for spotify logout or login premium
        spotifyAuthManager.getTokenSubject()
                .filter(token -> token == null || Boolean.TRUE.equals(spotifyAuthManager.getPremium()))
                .subscribe(newToken -> {
                    // Only nulls (logout) and tokens that arrive while the account is flagged
                    // premium get here; a non-premium login is dropped by the filter.
                    Log.debug(tag, (newToken != null ? "Premium login" : "Logout") + " received in router");
                    // The token is kept so a later client start can pass it, and it is sent right
                    // away to the existing client.
                    this.spotifyToken = newToken;
                    if (playerClient != null)
                        playerClient.sendToken(newToken);
                });

        // Registering turns on the @Subscribe handlers and lets Otto call the @Produce methods for
        // new subscribers; the client is then started so it is connected before the first request.
        this.bus.register(this);
        ensureClient();
    }

    /**
     * Starts the client with this controller as listener and the current token only when it isn't
     * set up yet; later calls just return the same client.
     */
    private PlayerServiceClient ensureClient() {
        if (!this.playerClient.isSetup()) {
            this.playerClient.start(this, spotifyToken);
        }
        return this.playerClient;
    }

    /**
     * Stops and disconnects the service only when it is connected, then always resets the model to
     * an empty status with no track set; lastWrittenId is kept.
     */
    private void stopPlayback() {
        if (this.playerClient.isSetup()) {
            this.playerClient.stop();
            this.playerClient.disconnect();
        }
        this.status = new PlayerStatus();
        this.trackSet = null;
    }

    @Subscribe
    public void onTrackSetPlayEvent(RouterFromClientEvents.PlayTracksRequest event) {
        playTrackSet(event.trackSet, event.index);
    }

    @Subscribe
    public void onUnknownTrackSetPlay(RouterFromClientEvents.PlayTrackSetRequest request) {
        // Switch to playing status with track set id, but not trackset model.
        this.status = new PlayerStatus(PlayerStatus.State.PLAYING, null, request.id, request.index);
        this.trackSet = null;

        // Single-track ids are never written to storage, so they go straight to the repository.
        // Other ids try the stored file first, and storage emits null when no file exists, which
        // falls through to the repository.
        Observable<TrackSet> observable;
        if (TrackSetId.TrackSetType.SINGLE_TRACK.equals(request.id.getType())) {
            observable = resolver.loadTrackSets(request.id);
        } else {
            observable = storage.load(request.id)
                    .flatMap(t -> t != null ? Observable.just(t) : resolver.loadTrackSets(request.id));
        }

        // Results are handled on the main thread, so the status check and playTrackSet run there.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // ignore a track set other than the requested one
                    if (!t.getId().equals(request.id) || !request.id.equals(this.status.getTrackSetId())) {
                        return;
                    }
                    Log.debug(tag, "Receive unknown " + t.getId());
                    playTrackSet(t, request.index);
                }, e -> {
                    // A failure stops playback only if this request is still current; if a newer
                    // request replaced the status, that playback is left alone.
                    Log.error(tag, "Error while resolving unknown " + request.id + ": " + e, e);
                    if (request.id.equals(this.status.getTrackSetId())) {
                        stopPlayback();
                    }
                });
    }

    @Subscribe
    public void onMediaEvent(RouterFromClientEvents.RouterMediaAction action) {
        // A STOP while the client isn't connected returns early, so stopping never starts the
        // service just to stop it.
        if (!this.playerClient.isSetup() && action.equals(RouterFromClientEvents.RouterMediaAction.STOP)) {
            return;
        }

        // Every other action first connects the client if needed, so PLAY, NEXT and the rest still
        // work after an earlier stop disconnected it.
        ensureClient();
        switch (action) {
            case PLAY:
                this.playerClient.play();
                break;
            case PAUSE:
                this.playerClient.pause();
                break;
            case STOP:
                stopPlayback();
                break;
            case PREVIOUS:
                this.playerClient.previous();
                break;
            case NEXT:
                this.playerClient.next();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onSeekTo(RouterFromClientEvents.SeekRequest event) {
        // Seeking also starts the client when it isn't set up; the progress value is passed
        // through unchanged.
        PlaybackController.this.ensureClient().seekTo(event.progress);
    }

    /** The link of the track being played (no link when none is). */
    public ShareInfo getShareInfo() {
        return new ShareInfo(status.getTrack() == null ? null : status.getTrack().permalink);
    }

    @Produce
    public RouterToClientEvents.PlayerStatusEvent produceStatusEvent() {
        // The status is copied so subscribers hold a snapshot, which later onProgress calls (they
        // change this.status in place) don't alter.
        return new RouterToClientEvents.PlayerStatusEvent(new PlayerStatus(this.status), trackSet);
    }

    @Produce
    public RouterToClientEvents.PlaybackEvent produceProgressEvent() {
        return new RouterToClientEvents.PlaybackEvent(
                this.status.getTrack(),
                this.status.getProgress(),
                this.status.getDuration(),
                this.trackSet,
                this.status);
    }

    @Override
    public void onStatus(PlayerStatus status) {
        Log.debug(tag, "Handling " + status);

        // The service's status replaces the local one and is posted before any track set recovery
        // below, so the UI first sees it with the old or missing track set.
        this.status = status;
        this.bus.post(produceStatusEvent());

        // Id of the locally held set, null when there is none, compared with the id the service
        // reports.
        TrackSetId trackSetId = this.trackSet == null ? null : this.trackSet.getId();
        // A STOPPED report disconnects the client and clears the model.
        if (status.getState().equals(PlayerStatus.State.STOPPED)) {
            stopPlayback();
        } else if (status.getTrackSetId() != null && !status.getTrackSetId().equals(trackSetId)) {
            // Replace internal trackset
            if (TrackSetId.TrackSetType.SINGLE_TRACK.equals(status.getTrackSetId().getType())) {
                // A single-track set is rebuilt from the status's own track, with no storage
                // lookup.
                Log.debug(tag, "Create already playing single track set, " + status.getTrackSetId() + " != " + trackSetId);
                this.trackSet = new TrackSet(status.getTrackSetId(), Collections.singletonList(status.getTrack()));
            } else {
                // Other sets are looked up in storage first and the repository second, as in
                // onUnknownTrackSetPlay.
                Log.debug(tag, "Recover already playing track set, " + status.getTrackSetId() + " != " + trackSetId);
                storage.load(status.getTrackSetId())
                        .flatMap(t -> {
                            if (t != null) {
                                return Observable.just(t);
                            } else {
                                Log.debug(tag, "Recover already playing track set from provider");
                                return resolver.loadTrackSets(status.getTrackSetId());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                t -> {
                                    // The recovered set is adopted and reposted only if the
                                    // service still reports the same id; a newer status in the
                                    // meantime makes the result stale.
                                    if (t.getId().equals(this.status.getTrackSetId())) {
                                        Log.debug(tag, "Recovered already playing " + t.getId());
                                        this.trackSet = t;
                                        this.bus.post(produceStatusEvent());
                                    }
                                },
                                e -> {
                                    Log.error(tag, "Error while resolving unknown track set: " + e, e);
                                    // Compares the id that started this lookup with the current
                                    // one, so an error on a superseded lookup doesn't stop newer
                                    // playback.
                                    if (status.getTrackSetId().equals(this.status.getTrackSetId())) {
                                        stopPlayback();
                                    }
                                });
            }
        }
    }

    @Override
    public void onProgress(int currentMillis, int totalMillis) {
        // Progress and duration are written into the current status object in place, so it keeps
        // its track, state and set id.
        status.setProgress(currentMillis);
        status.setDuration(totalMillis);
        this.bus.post(produceProgressEvent());
    }

    @Override
    public void onError(Exception e) {
        // Any communication failure is reported to the UI with the shared error event and ends
        // playback, clearing the model.
        Log.warn(tag, "Fatal error while communicating with player: " + e);
        this.bus.post(RouterToClientEvents.RouterErrorEvent.ROUTER_ERROR_EVENT);
        stopPlayback();
    }

    /**
     * Marks the requested track as playing, makes sure the service has the set, then starts it.
     * The status event at the end is posted whether the start happens at once or waits for the
     * save.
     */
    private void playTrackSet(@Nullable TrackSet trackSet, int startIdx) {
        if (trackSet == null) {
            Exception e = new NullPointerException("TrackSet trackSet is null");
            Log.error(tag, "playNewTrackSet should not be null" + e.getMessage(), e);
            return;
        }

        // The index must be below the set size: for 3 tracks, index 3 is rejected. This case and a
        // null set only log and return, leaving the state unchanged.
        if (trackSet.getTracks().size() <= startIdx) {
            String msg = "PlayNewTrackSet index:" + startIdx + " is out of bound. "
                    + "TrackSet size is: " + trackSet.getTracks().size();
            Exception e = new IndexOutOfBoundsException(msg);
            Log.error(tag, "Error: " + e.getMessage(), e);
            return;
        }

        final SoundsTrack track = trackSet.getTracks().get(startIdx);
        // Status and trackSet are set before the save, so its callback can tell whether this set
        // is still current.
        this.status = new PlayerStatus(PlayerStatus.State.PLAYING, track, trackSet.getId(), startIdx);
        this.trackSet = trackSet;
        if (TrackSetId.TrackSetType.SINGLE_TRACK.equals(trackSet.getId().getType())) {
            Log.info(tag, "Single element, not written in temp file");
            startPlayback();
        } else if (trackSet.getId().equals(this.lastWrittenId)) {
            Log.debug(tag, "Service already received " + trackSet.getId());
            startPlayback();
        } else {
            storage.save(trackSet)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            t -> {
                                // If another set became current while saving, this start is
                                // dropped.
                                if (!trackSet.getId().equals(status.getTrackSetId())) {
                                    return;
                                }
                                this.lastWrittenId = trackSet.getId();
                                Log.debug(tag, "Track set was successfully written in file");
                                startPlayback();
                            },
                            e -> {
                                // Without the file written, nothing is started; playback is
                                // stopped and the model cleared.
                                Log.error(tag, "Stop after failed to write track set to file: " + e, e);
                                stopPlayback();
                            });
        }
        this.bus.post(produceStatusEvent());
    }

    /**
     * Starts the track held in status: a connected client gets a start message, and otherwise the
     * client is started with this listener, the track, the set id, the index and the current
     * token.
     */
    private void startPlayback() {
        final SoundsTrack track = status.getTrack();
        final TrackSetId trackSetId = status.getTrackSetId();
        final int trackIdx = status.getCurrentTrackIdx();

        if (this.playerClient.isSetup()) {
            this.playerClient.sendStart(track, trackSetId, trackIdx);
        } else {
            this.playerClient.startTrack(this, track, trackSetId, trackIdx, spotifyToken);
        }
    }
}
