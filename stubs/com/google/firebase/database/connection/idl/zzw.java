// Stand-in for a Firebase database SDK internal (binder interface of the persistent connection), as far as the
// decompiled classes importing it need.
package com.google.firebase.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface zzw extends IInterface {
    void onDisconnect() throws RemoteException;

    void zza(List<String> path, Object node, boolean onComplete, long token) throws RemoteException;

    void zza(List<String> path, List<zzak> ranges, Object hashes, long token) throws RemoteException;

    void zzag(Object values) throws RemoteException;

    void zzbuk() throws RemoteException;

    void zzcl(boolean forceSync) throws RemoteException;
}
