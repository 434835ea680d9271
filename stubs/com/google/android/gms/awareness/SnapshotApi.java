// Stand-in for Play services' Awareness snapshot API: the client never connects here (see GoogleApiClient),
// so a location request answers with a failed status.
package com.google.android.gms.awareness;

import com.google.android.gms.awareness.snapshot.LocationResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SnapshotApi {
    public PendingResult<LocationResult> getLocation(GoogleApiClient client) {
        Status status = client.isConnected()
                ? new Status(Status.SUCCESS, null)
                : new Status(Status.API_NOT_CONNECTED, "Play services are not available");
        return new PendingResult<>(new LocationResult(status, null));
    }
}
