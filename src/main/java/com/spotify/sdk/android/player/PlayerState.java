package com.spotify.sdk.android.player;

/**
 * The player's state when an event is reported: what plays, whether it plays, and where.
 */
public class PlayerState {

    public final boolean playing;
    public final boolean activeDevice;
    public final String trackUri;
    public final int positionInMs;
    public final int durationInMs;

    public PlayerState(boolean playing, boolean activeDevice, String trackUri, int positionInMs, int durationInMs) {
        this.playing = playing;
        this.activeDevice = activeDevice;
        this.trackUri = trackUri;
        this.positionInMs = positionInMs;
        this.durationInMs = durationInMs;
    }
}
