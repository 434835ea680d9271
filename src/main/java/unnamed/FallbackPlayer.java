/*
 * Plays a track through the Spotify player when it accepts the track, and otherwise through the
 * native sounds player, exposing both as one Player. selectPlayer makes one of them active,
 * detaching and stopping the other, and attaches this object as its listener. Transport calls go
 * to the active player, and its callbacks pass on to this player's own listener. A Spotify error
 * while Spotify is active switches to the sounds player and reloads the last loaded track instead
 * of being reported.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;
import com.syvinix.soundsapp.domain.player.service.player.Player;
import com.syvinix.soundsapp.domain.player.service.player.SoundsPlayer;

import javax.inject.Inject;

public class FallbackPlayer extends Player implements Player.PlayerListener {
    private static final String tag = Log.makeTag(FallbackPlayer.class);
    private final SoundsPlayer soundsPlayer;
    private final SpotifyPlayer spotifyPlayer;
    /**
     * Null until the first load; the transport calls check it before delegating.
     */
    @Nullable
    private Player activePlayer;

    /**
     * Last track passed to load, reloaded on the sounds player when the Spotify player fails.
     */
    private SoundsTrack currentTrack;

    @Inject
    public FallbackPlayer(SoundsPlayer soundsPlayer, SpotifyPlayer spotifyPlayer) {
        this.soundsPlayer = soundsPlayer;
        this.spotifyPlayer = spotifyPlayer;
    }

    public void updateToken(final SpotifyToken token) {
        spotifyPlayer.setToken(token);
    }

    /**
     * The previous player is detached before it is stopped, so callbacks it fires while stopping
     * don't reach this object; choosing the same player again leaves it playing.
     */
    private Player selectPlayer(Player player) {
        if (activePlayer != null && activePlayer != player) {
            activePlayer.setListener(null);
            activePlayer.stop();
        }

        activePlayer = player;
        activePlayer.setListener(this);
        return player;
    }

    /**
     * Resets both players but keeps the current active choice.
     */
    public void reset() {
        soundsPlayer.reset();
        spotifyPlayer.reset();
    }

    @Override
    public boolean load(SoundsTrack s) {
        currentTrack = s;
        // Spotify gets the first try, and when its load returns false the sounds player takes
        // over; the result is true in both branches, whatever the sounds player returns.
        if (selectPlayer(spotifyPlayer).load(s)) {
            return true;
        }
        selectPlayer(soundsPlayer).load(s);
        return true;
    }

    @Override
    public void resume() {
        if (activePlayer != null) {
            activePlayer.resume();
        }
    }

    @Override
    public void pause() {
        if (activePlayer != null) {
            activePlayer.pause();
        }
    }

    @Override
    public void stop() {
        if (activePlayer != null) {
            activePlayer.stop();
        }
    }

    @Override
    public int getPosition() {
        // -1 is returned for the position when nothing is active, while the duration uses 0.
        return activePlayer == null ? -1 : activePlayer.getPosition();
    }

    @Override
    public int getDuration() {
        return activePlayer == null ? 0 : activePlayer.getDuration();
    }

    @Override
    public void seekTo(int millis) {
        if (activePlayer != null) {
            activePlayer.seekTo(millis);
        }
    }

    @Override
    public boolean isPlaying() {
        return activePlayer != null && activePlayer.isPlaying();
    }

    @Override
    public void onPlay() {
        if (listener != null)
            listener.onPlay();
    }

    @Override
    public void onPause() {
        if (listener != null)
            listener.onPause();
    }

    @Override
    public void onStop() {
        if (listener != null)
            listener.onStop();
    }

    @Override
    public void onCompletion() {
        if (listener != null)
            listener.onCompletion();
    }

    @Override
    public void onPlayerError(Exception e) {
        // Spotify errors are absorbed: the sounds player becomes active and reloads currentTrack,
        // and the listener isn't told. Errors from the sounds player are passed on to the
        // listener.
        if (activePlayer == spotifyPlayer) {
            Log.error(tag, "Error with SP player, switch to native: " + e, e);
            selectPlayer(soundsPlayer).load(currentTrack);
        } else {
            if (listener != null)
                listener.onPlayerError(e);
        }

    }

    @Override
    public void onLostPermission() {
        if (listener != null)
            listener.onLostPermission();
    }
}
