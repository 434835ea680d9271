/*
 * Gets a one-shot device location from the Awareness snapshot API as an RxJava Observable, in the
 * UI lifecycle scope. The constructor builds a GoogleApiClient bound to the injected activity and
 * connects it. getLocation emits a single Location and then completes, or it errors if permission
 * is missing or the snapshot fails. reconnectLocationClient and disconnectLocationClient let the
 * owner tie the client to its own lifecycle.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.awareness.Awareness;
import com.google.android.gms.common.api.GoogleApiClient;
import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.common.di.UILifecycleScope;
import com.syvinix.soundsapp.ui.common.BaseActivity;

import javax.inject.Inject;

import rx.Observable;

@UILifecycleScope
public class LocationProvider {

    private static final String TAG = Log.a(LocationProvider.class);

    private GoogleApiClient client;

    private BaseActivity activity;

    @Inject
    public LocationProvider(BaseActivity activity) {
        this.activity = activity;
        client = new GoogleApiClient.Builder(activity)
            .addApi(Awareness.API)
            .build();
        client.connect();
    }

    public Observable<Location> getLocation() {
        // Permission is checked when getLocation is called, not when the Observable is subscribed,
        // so a later grant does not change an Observable that is already returned.
        if (!Permissions.hasPermissions(activity, Permissions.LOCATION_PERMISSIONS)) {
            return Observable.error(new RuntimeException("Location permission not granted"));
        } else {
            // Observable.create runs this body per subscriber, so each subscription issues its own
            // snapshot request.
            return Observable.create(subscriber -> Awareness.SnapshotApi.getLocation(client)
                .setResultCallback(locationResult -> {
                    if (!locationResult.getStatus().isSuccess()) {
                        subscriber.onError(new Exception("Error while getting user's location: " +
                            locationResult.getStatus().getStatusMessage()));
                    } else {
                        subscriber.onNext(locationResult.getLocation());
                        subscriber.onCompleted();
                    }
                }));
        }
    }

    public void reconnectLocationClient() {
        if (client != null) {
            client.reconnect();
        }
    }

    public void disconnectLocationClient() {
        if (client != null) {
            client.disconnect();
        }
    }
}
