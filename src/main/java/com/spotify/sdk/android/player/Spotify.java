package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands out the player of an owner and destroys it with its owner.
 *
 * The player runs on Spotify's native playback libraries, which are not part of this build: the
 * observer is told so through onError, on the main thread, and no player is handed out, so an
 * owner never holds one to destroy.
 */
public final class Spotify {

    private Spotify() {
    }

    public static void getPlayer(Config config, Object owner, Player.InitializationObserver observer) {
        if (config == null || owner == null || observer == null) {
            throw new IllegalArgumentException("Config, owner and observer are required");
        }
        Throwable error;
        try {
            System.loadLibrary("spotify_sdk");
            error = new UnsupportedOperationException("No Spotify native player in this build");
        } catch (Throwable e) {
            error = e;
        }
        Throwable reported = error;
        new Handler(Looper.getMainLooper()).post(() -> observer.onError(reported));
    }

    public static void destroyPlayer(Object owner) {
        // No player is ever handed out (see getPlayer), so there is none to release.
    }
}
