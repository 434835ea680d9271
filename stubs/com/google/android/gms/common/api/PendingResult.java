// Stand-in for Play services' PendingResult: holds a result already known and hands it to the callback.
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        // Calls back at once on the caller's thread, unlike the real result, which calls back on
        // the main thread.
        callback.onResult(result);
    }
}
