// Stand-in for ExoPlayer's DataSpec: the uri and the position to read from. The position is the field d, as its
// (obfuscated) callers read it.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final long d;

    public DataSpec(Uri uri, long position) {
        this.uri = uri;
        this.d = position;
    }
}
