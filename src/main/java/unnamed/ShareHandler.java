package unnamed;

import android.content.Context;
import android.content.Intent;

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shares what a direct share request names: the track's caption and link, or the music file, sent
 * to the request's app (or to the chooser when it names none or the app is not installed).
 */
public class ShareHandler {
    private static final String TAG = Logger.tag(ShareHandler.class);

    private final Context context;
    private final PlaybackController trackRepository;
    private final ShareSource shareSource;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public ShareHandler(Context context, PlaybackController trackRepository, ShareSource shareSource) {
        this.context = context;
        this.trackRepository = trackRepository;
        this.shareSource = shareSource;
    }

    public void shareFile(ShareRequest request) {
        // A file gets no caption; its uri is attached and the type is set to any audio.
        Intent intent = ShareHelper.createShareIntent(null, "", request.uri, false).setType("audio/*");
        send(intent, request.app);
    }

    public void shareTrack(ShareRequest request) {
        // The lookup runs off the main thread, and the intent is started on the main thread.
        Subscription subscription = shareSource.findTrack(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(track -> send(ShareHelper.createShareIntent(null,
                                ShareHelper.buildCaption(null, track, track.permalink, false, true), null, false),
                                request.app),
                        error -> Logger.error(TAG, "Track of " + request + " not found: " + error, error));
        // The subscription is kept so that release can stop lookups still running.
        subscriptions.add(subscription);
    }

    private void send(Intent intent, ShareApp app) {
        // A named app that is not installed falls back to the chooser rather than failing to
        // start.
        if (app != null && app.isInstalled(context.getPackageManager())) {
            intent.setPackage(app.getPackageName());
        } else {
            intent = Intent.createChooser(intent, null);
        }
        // NEW_TASK applies to the chooser too, since the context need not be an activity.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void release() {
        // The subscriptions are cleared, not ended, so later shareTrack calls still run.
        subscriptions.clear();
    }
}
