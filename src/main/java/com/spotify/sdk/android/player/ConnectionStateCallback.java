package com.spotify.sdk.android.player;

/**
 * Told of the player's login and connection changes.
 */
public interface ConnectionStateCallback {

    void onLoggedIn();

    void onLoggedOut();

    void onLoginFailed(Throwable error);

    void onTemporaryError();

    void onConnectionMessage(String message);
}
