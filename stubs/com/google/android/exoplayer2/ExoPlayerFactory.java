// Stand-in for ExoPlayer's ExoPlayerFactory: makes the stand-in player; the track selector is kept by no one,
// since nothing is decoded.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, Object trackSelector) {
        return new SimpleExoPlayer();
    }
}
