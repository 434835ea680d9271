/*
 * Presents a zzah callback as a zzece: zzbd passes both strings through unchanged, and a
 * RemoteException is rethrown wrapped in a RuntimeException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzece;
import com.google.firebase.database.connection.idl.zzah;

public final class RequestResultCallbackWrapper implements zzece {
    private zzah callback;

    public RequestResultCallbackWrapper(zzah callback) {
        this.callback = callback;
    }

    @Override
    public final void zzbd(String errorCode, String errorMessage) {
        try {
            this.callback.zzbd(errorCode, errorMessage);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
