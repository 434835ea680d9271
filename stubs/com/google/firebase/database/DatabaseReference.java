// Stand-in for Firebase's DatabaseReference: a path in the in-memory database replacement, to read, write and
// listen at.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;

public class DatabaseReference {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private final FirebaseDatabase database;
    final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference child(String childPath) {
        List<String> p = new java.util.ArrayList<>(path);
        p.addAll(FirebaseDatabase.split(childPath));
        return new DatabaseReference(database, p);
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        // The task here is already complete when it is returned, whereas Firebase completes it
        // only once the server acknowledges the write.
        return Task.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }

    public void runTransaction(Transaction.Handler handler) {
        Transaction.Result result;
        synchronized (database) {
            MutableData data = new MutableData(database.read(path));
            result = handler.doTransaction(data);
            if (result.success) database.write(path, result.data.raw());
        }
        handler.onComplete(null, result.success, new DataSnapshot(this, database.read(path)));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        // This stub delivers the first value at once on the caller's thread, and
        // addListenerForSingleValueEvent below does the same, whereas Firebase delivers values
        // later on the main thread.
        listener.onDataChange(new DataSnapshot(this, database.read(path)));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(this, database.read(path)));
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
