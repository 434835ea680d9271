/*
 * Receiving side of IRequestResultCallback: subclasses supply zzbd, and onTransact turns
 * transaction 1 into a zzbd call.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.firebase.database.connection.idl.zzah;

public abstract class RequestResultCallbackStub extends BinderStub implements zzah {
    public RequestResultCallbackStub() {
        attachInterface(this, "com.google.firebase.database.connection.idl.IRequestResultCallback");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // When routeTransaction reports the code handled, the switch is skipped.
        if (routeTransaction(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 1:
                // Strings are read in the order RequestResultCallbackProxy wrote them; any other
                // code returns false.
                zzbd(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
