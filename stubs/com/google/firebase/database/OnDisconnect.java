// Stand-in for Firebase's OnDisconnect. The in-memory database never loses its connection, so the writes set
// here are accepted and never run.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

public class OnDisconnect {
    OnDisconnect() {
    }

    public Task<Void> setValue(Object value) {
        return Task.forResult(null);
    }

    public Task<Void> removeValue() {
        return Task.forResult(null);
    }
}
