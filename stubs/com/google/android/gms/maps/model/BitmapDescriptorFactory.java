// Stand-in for Google Maps' BitmapDescriptorFactory: a marker icon made from a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Marker icons of the nearby-friends map, made from bitmaps. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
