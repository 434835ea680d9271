package unnamed;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Camera moves of the nearby-friends map: centre on a point, zoom to a level, or fit bounds with a
 * padding in pixels.
 */
public final class CameraUpdates {

    private CameraUpdates() {
    }

    /**
     * Each overload fills only its own field and leaves the others null. Padding is 0 except when
     * fitting bounds.
     */
    public static CameraUpdate a(LatLng target) {
        return new CameraUpdate(target, null, null, 0);
    }

    public static CameraUpdate a(float zoom) {
        return new CameraUpdate(null, zoom, null, 0);
    }

    /**
     * The padding is in pixels around the bounds.
     */
    public static CameraUpdate a(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, bounds, padding);
    }
}
