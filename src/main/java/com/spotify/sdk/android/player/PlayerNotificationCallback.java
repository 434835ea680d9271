package com.spotify.sdk.android.player;

/** Hears the playback events and errors of a Spotify player. */
public interface PlayerNotificationCallback {

    enum EventType {
        PLAY, PAUSE, TRACK_CHANGED, TRACK_START, TRACK_END, END_OF_CONTEXT, LOST_PERMISSION, AUDIO_FLUSH
    }

    enum ErrorType {
        ERROR_UNKNOWN, ERROR_PLAYBACK
    }

    /**
     * state is the player's state when the event happened.
     */
    void onPlaybackEvent(EventType event, PlayerState state);

    void onPlaybackError(ErrorType error, String message);
}
