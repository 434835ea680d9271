/*
 * Adapts a zzebg object to the TokenProviderStub side: each incoming zza call goes to the wrapped
 * object, with its zzn callback wrapped in an ErrorCallbackProxy.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzebg;
import com.google.firebase.database.connection.idl.zzn;

public final class ConnectionListenerWrapper extends TokenProviderStub {
    private zzebg connection;

    public ConnectionListenerWrapper(zzebg wrappedConnection) {
        this.connection = wrappedConnection;
    }

    @Override
    public final void zza(boolean uiVisible, zzn callback) throws RemoteException {
        this.connection.zza(uiVisible, new ErrorCallbackProxy(this, callback));
    }
}
