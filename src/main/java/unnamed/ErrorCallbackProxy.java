/*
 * Created by ConnectionListenerWrapper.zza, it presents a zzn callback as a zzebh, forwarding
 * onError and zzpl strings unchanged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzebh;
import com.google.firebase.database.connection.idl.zzn;

final class ErrorCallbackProxy implements zzebh {
    private zzn callback;

    ErrorCallbackProxy(ConnectionListenerWrapper owner, zzn callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(String error) {
        try {
            this.callback.onError(error);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void zzpl(String authToken) {
        try {
            this.callback.zzpl(authToken);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
