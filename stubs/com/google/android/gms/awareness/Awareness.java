// Stand-in for Play services' Awareness entry point: the API key for GoogleApiClient and the snapshot API.
package com.google.android.gms.awareness;

public final class Awareness {
    public static final Object API = new Object();

    public static final SnapshotApi SnapshotApi = new SnapshotApi();

    private Awareness() {
    }
}
