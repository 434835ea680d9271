// Stand-in for Google Maps' MapView: an empty view holding one GoogleMap, handed to getMapAsync's callback on the
// main thread. a(Bundle) and a() are the create and resume calls, under the names their (obfuscated) callers use.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, unlike the real create and resume calls.
     */
    public void a(Bundle savedInstanceState) {
    }

    public void a() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
