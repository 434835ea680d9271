package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;

/** Marker icons of the nearby-friends map, made from bitmaps. */
public final class MarkerIcons {

    private MarkerIcons() {
    }

    public static BitmapDescriptor a(Bitmap bitmap) {
        // Makes a new descriptor on each call; nothing is cached here.
        return new BitmapDescriptor(bitmap);
    }
}
