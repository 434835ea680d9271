// Stand-in for ExoPlayer's DummySurface: a surface to hand the player while no real one is shown.
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class DummySurface extends Surface {
    public final boolean secure;

    private DummySurface(SurfaceTexture texture, boolean secure) {
        super(texture);
        this.secure = secure;
    }

    public static DummySurface newInstanceV17(Context context, boolean secure) {
        return new DummySurface(new SurfaceTexture(0), secure);
    }
}
