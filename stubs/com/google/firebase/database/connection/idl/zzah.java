// Stand-in for a Firebase database SDK internal (binder interface of a request result callback), as far as the
// decompiled classes importing it need.
package com.google.firebase.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzah extends IInterface {
    void zzbd(String errorCode, String errorMessage) throws RemoteException;
}
