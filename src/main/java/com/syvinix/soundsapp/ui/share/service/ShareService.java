/*
 * Runs as a started Android service that cannot be bound and passes each incoming intent to an
 * injected share controller. onCreate injects the controller and settings through a component
 * built from the app component, then attaches the controller to this service; onDestroy detaches
 * it. Each start intent goes first to the controller; if the controller declines it, a track extra
 * is queued for quick share, and any other intent is logged as an error. stopIfNotSharing ends the
 * service once the settings report no share in progress.
 */
package com.syvinix.soundsapp.ui.share.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.model.Track;

import javax.inject.Inject;

import unnamed.ComponentBuilder;
import unnamed.Logger;
import unnamed.QuickShareQueue;
import unnamed.ShareController;
import unnamed.ShareSettings;

public class ShareService extends Service {

    private static final String logTag = Logger.tagFor(ShareService.class);

    public ShareService() { }

    @Inject public ShareController shareController;
    @Inject public ShareSettings shareSettings;

    @Override
    public void onCreate() {
        // Injection must come before attach, because shareController stays null until inject(this)
        // fills it.
        ComponentBuilder.builder()
                .appComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this);
        shareController.attach(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reached only through start
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent is skipped silently rather than treated as invalid.
            if (intent != null) {
                //noinspection StatementWithEmptyBody
                if (shareController.handleIntent(intent)) {
                }

                //noinspection StatementWithEmptyBody
                else if (queueQuickShare(shareSettings, intent)) {
                }

                else throw new RuntimeException("Invalid intent "  + intent);
            }
        } catch (Exception error) {
            // Any failure, including the invalid-intent exception above, is logged and swallowed,
            // so onStartCommand still returns normally.
            Logger.error(logTag, "Error while parsing " + intent + ", " + error, error);
        }

        // With START_NOT_STICKY, the system does not recreate the service for this start if the
        // process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        shareController.detach();
        super.onDestroy();
    }

    public void stopIfNotSharing() {
        if (!shareSettings.isSharing()) {
            Logger.info(logTag, "Stopping share service");
            stopSelf();
        }
    }

    /**
     * The caller passes shareSettings here as the QuickShareQueue, so the settings object receives
     * the track. The method returns true whenever the key is present, whatever value it holds.
     */
    private static boolean queueQuickShare(QuickShareQueue quickShareQueue, Intent intent) {
        final boolean hasExtra = intent.hasExtra("soundsapp.share.quick.extra.track");
        if (hasExtra) {
            quickShareQueue.enqueue((Track) intent.getParcelableExtra("soundsapp.share.quick.extra.track"));
        }
        return hasExtra;
    }
}
