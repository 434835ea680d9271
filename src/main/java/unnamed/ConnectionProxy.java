/*
 * Lets a zzk object stand where a zzebg is expected; zza forwards the flag and wraps the zzebh
 * callback in an ErrorCallbackAdapter.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzebg;
import com.google.android.gms.internal.zzebh;
import com.google.firebase.database.connection.idl.zzk;

public final class ConnectionProxy implements zzebg {
    private zzk connection;

    public ConnectionProxy(zzk wrappedConnection) {
        this.connection = wrappedConnection;
    }

    @Override
    public final void zza(boolean uiVisible, zzebh callback) {
        try {
            this.connection.zza(uiVisible, new ErrorCallbackAdapter(this, callback));
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
