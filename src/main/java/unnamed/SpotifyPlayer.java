/*
 * Wraps the Spotify Android SDK player behind the app's Player contract. setToken builds an SDK
 * player asynchronously; until onInitialized stores it, load only records the track in
 * pendingTrack, and onInitialized feeds that track back through load. SDK playback events refresh
 * the cached position, duration and playing flag before being forwarded to the listener. Logout
 * and login failure destroy the SDK player, while playback errors and a null token also drop the
 * token. After playback starts, pendingTrack keeps the current track, so loading it again restarts
 * it instead of calling play.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.PlayerNotificationCallback;
import com.spotify.sdk.android.player.PlayerState;
import com.spotify.sdk.android.player.Spotify;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;
import com.syvinix.soundsapp.domain.player.service.player.Player;

import javax.inject.Inject;

/**
 * Implementation of the SDK Player
 * The SDK player is (re)created on every token change and initialized asynchronously;
 * a track loaded before the init is kept and played once the SDK player is ready
 */
public class SpotifyPlayer extends Player {

    private static final String TAG = Log.makeLogTag(SpotifyPlayer.class);

    private final Context context;

    //Player token / init settings
    private SpotifyToken token;
    /**
     * Holds the track waiting for SDK init and, once loaded, the current track; null after stop or
     * reset. load compares against it to detect a restart, and setToken(null) uses it to decide
     * whether to stop.
     */
    private SoundsTrack pendingTrack;

    //Played track state
    private int positionMs;
    /**
     * Wall-clock millis of the last SDK state report; 0 means no report since resetState, so
     * getPosition returns positionMs unchanged.
     */
    private long positionTimestamp;
    /**
     * -1 from resetState until the first playback event reports a duration.
     */
    private int durationMs;
    private boolean playing;
    @Nullable
    private com.spotify.sdk.android.player.Player spotifyPlayer;

    /**
     * Logout or failed login only destroys the SDK player; token and pendingTrack stay, so a later
     * load just queues its track.
     */
    private ConnectionStateCallback connectionCallback = new ConnectionStateCallback() {

        @Override
        public void onLoggedIn() {
            Log.debug(TAG, "SP logged");
        }

        @Override
        public void onLoggedOut() {
            Log.debug(TAG, "SP logout");
            releasePlayer();
        }

        @Override
        public void onLoginFailed(Throwable e) {
            Log.debug(TAG, "SP login failure: " + e);
            releasePlayer();
        }

        @Override
        public void onTemporaryError() {
            Log.debug(TAG, "SP temporary error :(");
        }

        @Override
        public void onConnectionMessage(String s) {
            Log.debug(TAG, "SP Connection message: " + s);
        }
    };

    private PlayerNotificationCallback notificationCallback = new PlayerNotificationCallback() {

        @Override
        public void onPlaybackEvent(EventType e, PlayerState state) {
            Log.debug(TAG, "Received SP player state: playing=" + playing + " " + state.positionInMs + '/' + state.durationInMs + " with activeDevice=" + state.activeDevice);

            // State is copied before dispatching so listener callbacks already see fresh values
            // from getPosition, getDuration and isPlaying.
            positionMs = state.positionInMs;
            positionTimestamp = System.currentTimeMillis();
            durationMs = state.durationInMs;
            playing = state.playing;

            switch (e) {
                case PLAY:
                    if (listener != null)
                        listener.onPlay();
                    break;
                case PAUSE:
                    if (listener != null)
                        listener.onPause();
                    break;
                case LOST_PERMISSION:
                    // Runs after playing was copied from the state, so the SDK pause is only
                    // issued if the SDK still reports playing.
                    pausePlayback();
                    if (listener != null)
                        listener.onLostPermission();
                    break;
                case END_OF_CONTEXT:
                    if (listener != null)
                        listener.onCompletion();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlaybackError(ErrorType e, String s) {
            Log.debug(TAG, "SP login failure: (" + e + "): " + s);
            // reset also nulls the token, so a later setToken with the same token rebuilds the
            // player instead of being skipped as a duplicate.
            reset();
        }
    };

    @Inject
    public SpotifyPlayer(Context context) {
        this.context = context;
    }

    /**
     * Will change the token of the player, caution he will be recreated !
     *
     * @param token new Spotify token for the player, null on logout
     */
    public void setToken(SpotifyToken token) {
        // Both branches reset; stop additionally notifies the listener with onStop when a track
        // was loaded or queued.
        if (token == null) {
            boolean isTracksPlayed = pendingTrack != null;
            Log.debug(TAG, "SP Logout received in player" + (isTracksPlayed ? ", stop music" : ", nothing to stop"));
            if (isTracksPlayed) {
                stop();
                reset();
            } else {
                reset();
            }
        } else if (this.token != null && this.token.equals(token)) {
            Log.debug(TAG, "Already received SP Token");
        } else {
            // reset must come before the assignment because it nulls token; it also destroys any
            // previous SDK player.
            reset();
            Log.debug(TAG, "Trying to init SP player with " + token);
            this.token = token;
            try {
                Config playerConfig = new Config(context, token.accessToken, token.applicationId);
                // The same owner object is passed to Spotify.destroyPlayer in releasePlayer.
                Spotify.getPlayer(playerConfig, this, new com.spotify.sdk.android.player.Player.InitializationObserver() {

                    @Override
                    public void onInitialized(com.spotify.sdk.android.player.Player player) {
                        Log.debug(TAG, "Initialized SP player" + (pendingTrack != null ? " and consume " + pendingTrack : ""));
                        spotifyPlayer = player;
                        player.addConnectionStateCallback(connectionCallback);
                        player.addPlayerNotificationCallback(notificationCallback);
                        if (pendingTrack != null) {
                            // pendingTrack is cleared first so load sees a different track and
                            // starts it with play rather than seek and resume.
                            SoundsTrack track = pendingTrack;
                            pendingTrack = null;
                            load(track);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        reset();
                        Log.error(TAG, "Error while init SP player: " + e, e);
                    }
                });

            } catch (Throwable e) {
                // Covers synchronous failures such as building the Config; async failures arrive
                // in onError.
                reset();
                Log.error(TAG, "Error during SP player init, " + e, e);
            }
        }
    }

    /**
     * Stop and release player (safe to be used even if unplugged)
     */
    public void reset() {
        // Pausing happens before releasePlayer so the SDK player still exists, and before
        // resetState clears playing.
        pausePlayback();
        resetState(null, false);
        token = null;
        releasePlayer();
    }

    @Override
    public boolean load(SoundsTrack track) {
        // Returns false without changing state for non-Spotify tracks or when no token is set.
        if (Source.SPOTIFY.equals(track.getSourceType()) && token != null) {
            if (spotifyPlayer != null) {
                boolean isSameTrack = track.equals(pendingTrack);
                // Example: loading track A while A is current gives isSameTrack true, playing
                // false, then seek to 0 and resume; loading B gives playing true and starts the
                // track URI.
                resetState(track, !isSameTrack);
                if (isSameTrack) {
                    Log.debug(TAG, "Restart current track");
                    seekTo(0); //replay
                    resume();
                } else {
                    Log.debug(TAG, "Play this new track");
                    spotifyPlayer.play("spotify:track:" + track.id);
                }
            } else {
                // Queued until onInitialized; playing is already reported true though the SDK has
                // not started.
                resetState(track, true);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void resume() {
        try {
            // resetState() in load() leaves playing false on a restart, so this SDK resume runs
            // then; it only runs when playing was false.
            if (spotifyPlayer != null && !isPlaying()) {
                spotifyPlayer.resume();
            }
            // The flag is set and onPlay fired even when no SDK player exists yet.
            playing = true;
            if (listener != null)
                listener.onPlay();
        } catch (Exception e) {
            Log.error(TAG, "Error during SP track resume: " + e, e);
        }
    }

    @Override
    public void pause() {
        // The listener is notified only when pausePlayback did not throw.
        if (pausePlayback()) {
            if (listener != null) {
                playing = false;
                listener.onPause();
            }
        }
    }


    @Override
    public void stop() {
        // Unlike reset, keeps the SDK player and token, so a following load can play at once.
        pausePlayback();
        resetState(null, false);
        if (listener != null)
            listener.onStop();
    }

    @Override
    public int getPosition() {
        // Example: SDK reported 30000 ms, 2500 ms ago while playing, so 32500 is returned.
        if (!isPlaying() || positionTimestamp == 0) {
            return positionMs;
        }
        //extrapolate from the last position reported by the SDK
        return positionMs + (int) (System.currentTimeMillis() - positionTimestamp);
    }

    @Override
    public int getDuration() {
        return durationMs;
    }

    @Override
    public void seekTo(int position) {
        // Seeks are dropped while no SDK player exists.
        if (spotifyPlayer != null) {
            spotifyPlayer.seekToPosition(position);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }


    private void resetState(SoundsTrack track, boolean playing) {
        this.pendingTrack = track;
        this.playing = playing;
        positionMs = 0;
        positionTimestamp = 0;
        durationMs = -1;
    }

    /**
     * Returns true also when there was nothing to pause; false only if the SDK call threw.
     */
    private boolean pausePlayback() {
        try {
            if (spotifyPlayer != null && isPlaying()) {
                spotifyPlayer.pause();
            }
            return true;
        } catch (Exception e) {
            Log.error(TAG, "Error during SP stop: " + e, e);
            return false;
        }
    }

    private void releasePlayer() {
        if (spotifyPlayer != null) {
            try {
                // The field is cleared below even if destroying threw, so the next init starts
                // from null.
                Spotify.destroyPlayer(this);
            } catch (Exception e) {
                Log.warn(TAG, "Release player error: " + e);
            }
            spotifyPlayer = null;
        }
    }

}
