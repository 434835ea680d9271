// Stand-in for ExoPlayer's TrackSelectionArray, passed to the player listeners.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
