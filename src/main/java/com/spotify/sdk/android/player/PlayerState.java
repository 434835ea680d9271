package com.spotify.sdk.android.player;

/** The playback state of a Spotify player at one moment. */
public class PlayerState {

    public boolean playing;
    public boolean activeDevice;
    public String trackUri;
    /**
     * Both in milliseconds; the position counts from the start of the track.
     */
    public int positionInMs;
    public int durationInMs;
}
