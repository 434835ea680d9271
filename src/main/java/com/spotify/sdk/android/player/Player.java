package com.spotify.sdk.android.player;

/** A Spotify player: plays Spotify URIs for a logged-in Premium user. */
public interface Player {

    /** Hears when a player requested with Spotify.getPlayer is ready, or why it cannot be. */
    interface InitializationObserver {
        /**
         * Spotify.getPlayer never calls this; it always answers with onError.
         */
        void onInitialized(Player player);

        void onError(Throwable error);
    }

    void addConnectionStateCallback(ConnectionStateCallback callback);

    void addPlayerNotificationCallback(PlayerNotificationCallback callback);

    void play(String uri);

    void pause();

    void resume();

    /**
     * Position from the start of the current track, in milliseconds.
     */
    void seekToPosition(int positionMs);
}
