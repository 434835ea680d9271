/*
 * Shares music in the background: onCreate builds one ShareHandler from the app component, and
 * each start command turns its intent into a ShareRequest, either from a URI string extra or from
 * the intent itself. A file request goes to shareFile, any other to shareTrack. A failure is
 * logged and stops the service, and onDestroy releases the handler.
 */
package com.syvinix.soundsapp.ui.share.direct;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.app.SoundsApp;

import unnamed.AppComponent;
import unnamed.Logger;
import unnamed.ShareHandler;
import unnamed.ShareRequest;
import unnamed.ShareSource;

/**
 * Service which shared locally music.
 */
public class DirectShareService extends Service {
    private static final String TAG = Logger.tag(DirectShareService.class);

    private ShareHandler shareHandler;

    /**
     * The URI travels as a string under the same key onStartCommand reads; a null uri throws here.
     */
    public static Intent createIntent(Context context, Uri uri) {
        return new Intent(context, DirectShareService.class)
                .putExtra("share.service.uri", uri.toString());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        Logger.debug(TAG, "OnCreate");

        final AppComponent appComponent = SoundsApp.getInstance().getAppComponent();

        // Made once per service instance and reused by every start command until onDestroy.
        this.shareHandler = new ShareHandler(this, appComponent.trackRepository(), new ShareSource(appComponent.musicSource()));
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "OnDestroy");

        this.shareHandler.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ShareRequest request = null;
        // Check if intent contain share uri
        if (intent != null && intent.hasExtra("share.service.uri")) {
            String uri = intent.getStringExtra("share.service.uri");
            request = ShareRequest.fromUri(Uri.parse(uri));
        } else {
            request = ShareRequest.fromIntent(intent);
        }

        Logger.debug(TAG, "Handles intent " + intent + ": " + request);

        // Check if intent is proper or not null
        if (intent != null && request != null) {
            try {
                if (request.isFile()) {
                    shareHandler.shareFile(request);
                } else {
                    shareHandler.shareTrack(request);
                }
            } catch (Exception e) {
                Logger.error(TAG, "Fatal error with direct share: " + e, e);

                // Only the failure path stops the service here.
                stopSelf();
            }
        } else {
            Logger.warn(TAG, "Invalid intent received, do nothing");
        }

        // The two flags OR to 3, the same value as START_REDELIVER_INTENT, so the system takes the
        // return as that mode.
        return START_FLAG_REDELIVERY | START_FLAG_RETRY;
    }
}
