// Stand-in for Google Maps' GoogleMap: keeps its markers, map type and camera; draws no tiles. clear() removes the
// markers, setMyLocationEnabled only records the switch, and animateCamera moves the camera at once.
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

    public void clear() {
        markers.clear();
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        this.myLocationEnabled = myLocationEnabled;
    }

    public void setMinZoomPreference(float minZoom) {
        this.minZoom = minZoom;
        zoom = Math.max(zoom, minZoom);
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        // Bounds only recentre the camera here, with the padding ignored and the zoom kept,
        // whereas Google Maps zooms so the bounds fit inside the padded view.
        if (update.bounds != null) target = update.bounds.getCenter();
        if (update.zoom != null) zoom = Math.max(update.zoom, minZoom);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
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
