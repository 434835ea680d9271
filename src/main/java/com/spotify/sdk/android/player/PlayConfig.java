package com.spotify.sdk.android.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines which uri to play, from which index and position.
 *
 * A single uri can be of any kind; a list may only contain track uris
 * of the form {@code spotify:track:<identifier>}.
 */
public class PlayConfig {

    private final List<String> mUris;
    private int mIndex;
    private int mPositionInMs;

    /**
     * At least one uri is required. A single uri may be of any kind, but with two or more, every
     * one must be a track uri. For example, one playlist uri passes, while a track plus an album
     * uri fails.
     */
    private PlayConfig(List<String> uris) {
        if (uris == null || uris.size() == 0) {
            throw new IllegalArgumentException("Context can't be empty");
        }
        if (uris.size() > 1) {
            for (String uri : uris) {
                if (!isTrackUri(uri)) {
                    throw new IllegalArgumentException("Only track uris are allowed in a list");
                }
            }
        }
        mUris = uris;
    }

    /**
     * Factory method to create PlayConfig for a single uri.
     * If a track uri, Index mustn't be set.
     */
    public static PlayConfig createFor(String uri) {
        // Checked here because a one-element list skips the track-uri test, so a null entry would
        // otherwise be accepted.
        if (uri == null)
            throw new IllegalArgumentException("Context can't be empty");
        List<String> uris = new ArrayList<String>();
        uris.add(uri);
        return new PlayConfig(uris);
    }

    /**
     * Factory method to create PlayConfig for a list of tracks
     */
    public static PlayConfig createFor(List<String> uris) {
        return new PlayConfig(uris);
    }

    /**
     * Sets the index of which track that should start playing
     * @param index - the index of the track to play. Must be greater than or equal to 0 and less than
     *              the length of the provided list
     * @return the current {@link PlayConfig} instance
     */
    public PlayConfig withTrackIndex(int index) {
        if (index < 0)
            throw new IllegalArgumentException("Index can't be negative");
        int len = mUris.size();
        // && binds tighter than ||. A single track uri rejects every index, even 0. A list of n
        // rejects index >= n. A single non-track uri accepts any non-negative index. With 3
        // tracks, 2 passes and 3 throws.
        if ((len == 1 && isTrackUri(mUris.get(0))) || len > 1 && index >= len) {
            throw new IllegalArgumentException("Index is out of bounds for the context");
        }
        mIndex = index;
        return this;
    }

    /**
     * Sets the position within the index from where to start playing
     * @param positionInMs the start position in milliseconds
     * @return the current {@link PlayConfig} instance
     */
    public PlayConfig withInitialPosition(int positionInMs) {
        if (positionInMs < 0) {
            throw new IllegalArgumentException("Position can't be negative");
        }
        this.mPositionInMs = positionInMs;
        return this;
    }

    /**
     * returns the initial position within the index from where to start playing
     */
    public int getInitialPosition() {
        return mPositionInMs;
    }

    /**
     * returns the initially skipped index
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * returns a list of uris to be played consecutively
     */
    public List<String> getUris() {
        return mUris;
    }

    private boolean isTrackUri(String uri) {
        // The whole string must be "spotify:track:" followed by one or more ASCII letters or
        // digits. Any other character makes it fail.
        return uri.matches("^spotify:track:[0-9a-zA-Z]+$");
    }
}
