package com.syvinix.soundsapp.domain.player.service.player;

import android.support.annotation.Nullable;

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

/**
 * Player API that needs to be implemented by player.
 */
public abstract class Player {

    /**
     * Null means no listener is attached, so callers must null-check before firing any callback.
     */
    @Nullable
    public PlayerListener listener;

    /**
     * Replaces any earlier listener; only one listener receives events at a time, and passing null
     * detaches it.
     */
    public void setListener(@Nullable final PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for player events.
     */
    public interface PlayerListener {

        /**
         * Fired if player stopped playing
         * what ever the reason was.
         */
        void onStop();

        /**
         * Fired if an error occurred.
         * @param e error
         */
        void onPlayerError(Exception e);

        /**
         * Fired if track started playing.
         */
        void onPlay();

        /**
         * Fired if track is paused.
         */
        void onPause();

        /**
         * If a track is done playing.
         */
        void onCompletion();


        /**
         * Called if app can no longer play
         * song.
         */
        void onLostPermission();
    }

    /**
     * Starts playing a given track.
     * @param playable track
     * @return true if load was successfully
     */
    public abstract boolean load(SoundsTrack playable);

    /**
     * Stops inner player gracefully and
     * clears all resources.
     */
    public abstract void stop();

    /**
     * Pauses inner player at current
     * stream position.
     */
    public abstract void pause();

    /**
     * Resumes inner player from previous
     * position.
     */
    public abstract void resume();

    /**
     * Seeks to a given position in track.
     * @param timestampMs offset
     */
    public abstract void seekTo(int timestampMs);

    /**
     * Returns current media player position in millis.
     * @return position
     */
    public abstract int getPosition();

    /**
     * Returns duration of current playing song if playing
     * or not playing.
     * @return duration in ms
     */
    public abstract int getDuration();

    /**
     * Is player currently playing.
     * @return playing or not
     */
    public abstract boolean isPlaying();
}
