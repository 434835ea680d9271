package com.spotify.sdk.android.player;

/** Hears the login state of a Spotify player. */
public interface ConnectionStateCallback {

    void onLoggedIn();

    void onLoggedOut();

    /**
     * Login did not succeed; error carries the reason.
     */
    void onLoginFailed(Throwable error);

    void onTemporaryError();

    void onConnectionMessage(String message);
}
