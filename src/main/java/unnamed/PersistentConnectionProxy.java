/*
 * Exposes a zzw object as a zzebn: each call goes to the wrapped object, with Java values wrapped
 * by RemoteObjectWrapper, Long tokens passed through IPersistentConnectionImpl.a, and any
 * RemoteException rethrown as a RuntimeException that wraps it.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzebn;
import com.google.firebase.database.connection.idl.IPersistentConnectionImpl;
import com.google.firebase.database.connection.idl.zzak;
import com.google.firebase.database.connection.idl.zzw;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PersistentConnectionProxy implements zzebn {
    private zzw connection;

    public PersistentConnectionProxy(zzw wrappedConnection) {
        this.connection = wrappedConnection;
    }

    @Override
    public final void onDisconnect() {
        try {
            this.connection.onDisconnect();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zza(List<String> path, Object node, boolean onComplete, Long token) {
        try {
            this.connection.zza(path, RemoteObjectWrapper.wrap(node), onComplete, IPersistentConnectionImpl.a(token));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zza(List<String> path, List<RangeMerge> ranges, Long token) {
        // Splits each RangeMerge into two lists built in the same order, a zzak of its start and
        // end and its snapshot, so index i in both refers to the same range; an empty ranges list
        // sends two empty lists.
        List<zzak> convertedRanges = new ArrayList<>(ranges.size());
        List hashes = new ArrayList(ranges.size());
        for (RangeMerge range : ranges) {
            convertedRanges.add(new zzak(range.getStart(), range.getEnd()));
            hashes.add(range.getSnapshot());
        }
        try {
            // Only the snapshot list is wrapped; the zzak list is passed as is.
            this.connection.zza(path, convertedRanges, RemoteObjectWrapper.wrap(hashes), IPersistentConnectionImpl.a(token));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zzai(Map<String, Object> values) {
        try {
            // The zzebn method zzai is routed to zzag on the wrapped object, with the map wrapped
            // first.
            this.connection.zzag(RemoteObjectWrapper.wrap(values));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zzbuk() {
        try {
            this.connection.zzbuk();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zzcl(boolean forceSync) {
        try {
            this.connection.zzcl(forceSync);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
