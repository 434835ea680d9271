/*
 * Created by ConnectionProxy.zza; passes onError and zzpl strings unchanged to the zzebh callback
 * it holds, so results arriving on the stub side reach that callback.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.zzebh;

final class ErrorCallbackAdapter extends TokenListenerStub {
    private zzebh callback;

    ErrorCallbackAdapter(ConnectionProxy owner, zzebh callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(String error) throws RemoteException {
        this.callback.onError(error);
    }

    @Override
    public final void zzpl(String authToken) throws RemoteException {
        this.callback.zzpl(authToken);
    }
}
