// Stand-in for Play services' Awareness LocationResult: a status and, on success, the location.
package com.google.android.gms.awareness.snapshot;

import android.location.Location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class LocationResult implements Result {
    private final Status status;
    private final Location location;

    public LocationResult(Status status, Location location) {
        this.status = status;
        this.location = location;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Location getLocation() {
        return location;
    }
}
