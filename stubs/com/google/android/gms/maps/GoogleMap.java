// Stand-in for Google Maps' GoogleMap: keeps its markers, map type and camera; draws no tiles. The members are
// named as their (obfuscated) callers call them: a() clears the markers, a(int) sets the map type, a(boolean)
// switches the my-location layer, a(float) sets the minimum zoom, a(CameraUpdate) moves the camera and
// b(CameraUpdate) animates it, b() gives the UI settings.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private float minZoom = 2f;
    private float zoom = 2f;
    private LatLng target = new LatLng(0, 0);

    public void a() {
        markers.clear();
    }

    public void a(int mapType) {
        this.mapType = mapType;
    }

    public void a(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
    }

    public void a(float minZoom) {
        this.minZoom = minZoom;
        zoom = Math.max(zoom, minZoom);
    }

    public void a(CameraUpdate update) {
        if (update.target != null) target = update.target;
        // Bounds only recentre the camera here; the real map also zooms to fit them with the
        // padding.
        if (update.bounds != null) target = update.bounds.getCenter();
        if (update.zoom != null) zoom = Math.max(update.zoom, minZoom);
    }

    public void b(CameraUpdate update) {
        // No animation here; the camera jumps at once.
        a(update);
    }

    public UiSettings b() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public LatLng getCameraTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public int getMapType() {
        return mapType;
    }
}
