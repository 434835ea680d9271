/*
 * Caller side of IRequestResultCallback: zzbd writes its two strings in order and sends them as
 * transaction 1, which RequestResultCallbackStub.onTransact reads back in that order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.firebase.database.connection.idl.zzah;

public final class RequestResultCallbackProxy extends RemoteProxy implements zzah {
    RequestResultCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.firebase.database.connection.idl.IRequestResultCallback");
    }

    @Override
    public final void zzbd(String errorDetails, String status) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(errorDetails);
        data.writeString(status);
        sendTransaction(1, data);
    }
}
