// Stand-in for ExoPlayer's Timeline, passed to the player listeners.
package com.google.android.exoplayer2;

public abstract class Timeline {
}
