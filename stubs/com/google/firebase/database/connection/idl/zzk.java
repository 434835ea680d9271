// Stand-in for a Firebase database SDK internal (binder interface of a token provider), as far as the
// decompiled classes importing it need.
package com.google.firebase.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzk extends IInterface {
    void zza(boolean uiVisible, zzn callback) throws RemoteException;
}
