// Stand-in for Play services' Awareness snapshot API: as on a device, a location request answers the last
// fix the system's LocationManager knows (the latest of its enabled providers), and fails when none is known.
package com.google.android.gms.awareness;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.awareness.snapshot.LocationResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SnapshotApi {
    public PendingResult<LocationResult> getLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (last == null || fix.getTime() > last.getTime())) last = fix;
        }
        Status status = last != null
                ? new Status(Status.SUCCESS, null)
                : new Status(Status.ERROR, "No location known");
        return new PendingResult<>(new LocationResult(status, last));
    }
}
