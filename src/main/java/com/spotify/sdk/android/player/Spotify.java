package com.spotify.sdk.android.player;

/**
 * Entry point of Spotify playback. Spotify's streaming service (and its native player) cannot be
 * reached here, so a player request answers with an error and no player is ever handed out.
 */
public final class Spotify {

    private Spotify() {}

    public static void getPlayer(Config config, Object owner, Player.InitializationObserver observer) {
        // The observer hears onError at once, on the caller's thread, and onInitialized never
        // comes.
        observer.onError(new IllegalStateException("Spotify playback is not available"));
    }

    /** Releases the player of the owner; none is held. */
    public static void destroyPlayer(Object owner) {
    }
}
