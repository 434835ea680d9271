// Stand-in for a Firebase database SDK internal (binder interface of a token callback), as far as the
// decompiled classes importing it need.
package com.google.firebase.database.connection.idl;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzn extends IInterface {
    void onError(String error) throws RemoteException;

    void zzpl(String authToken) throws RemoteException;
}
