// Stand-in for ExoPlayer's MediaSource: something a player can be prepared with.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
