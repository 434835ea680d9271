package com.spotify.sdk.android.player;

/**
 * Told of playback events, with the player's state at that moment, and of playback errors.
 */
public interface PlayerNotificationCallback {

    enum EventType {
        PLAY,
        PAUSE,
        TRACK_CHANGED,
        SKIP_NEXT,
        SKIP_PREV,
        SHUFFLE_ENABLED,
        SHUFFLE_DISABLED,
        REPEAT_ENABLED,
        REPEAT_DISABLED,
        BECAME_ACTIVE,
        BECAME_INACTIVE,
        LOST_PERMISSION,
        AUDIO_FLUSH,
        END_OF_CONTEXT,
        TRACK_START,
        TRACK_END,
        EVENT_UNKNOWN
    }

    enum ErrorType {
        ERROR_UNKNOWN,
        ERROR_PLAYBACK,
        TRACK_UNAVAILABLE
    }

    void onPlaybackEvent(EventType eventType, PlayerState playerState);

    void onPlaybackError(ErrorType errorType, String errorDetails);
}
