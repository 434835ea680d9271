// Stand-in for ExoPlayer's TrackGroupArray, passed to the player listeners.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
