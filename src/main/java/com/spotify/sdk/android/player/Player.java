package com.spotify.sdk.android.player;

/**
 * A Spotify player handed out by {@link Spotify#getPlayer} once initialized.
 */
public interface Player {

    /**
     * Told once, on the main thread, whether the player could be initialized.
     */
    interface InitializationObserver {

        void onInitialized(Player player);

        void onError(Throwable error);
    }

    void addConnectionStateCallback(ConnectionStateCallback callback);

    void addPlayerNotificationCallback(PlayerNotificationCallback callback);

    void play(String uri);

    void pause();

    void resume();

    void seekToPosition(int positionMs);
}
