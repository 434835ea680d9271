package unnamed;

import android.content.Context;
import android.content.Intent;

import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.share.service.ShareService;

import rx.Subscription;

/**
 * The share service's work: a share intent (a track uri or a music file) goes to the ShareHandler;
 * each quick-shared track is sent, with its caption and link, to the installed share app, and the
 * service stops once nothing is left to share.
 */
public class ShareController {
    private final Context context;
    private final ShareSettings settings;
    private final ShareHandler handler;
    private ShareService service;
    private Subscription subscription;

    public ShareController(Context context, ShareSettings settings, PlaybackController trackRepository,
                           SoundsRepository musicSource) {
        this.context = context;
        this.settings = settings;
        this.handler = new ShareHandler(context, trackRepository, new ShareSource(musicSource));
    }

    public void attach(ShareService service) {
        this.service = service;
        // Queued tracks are shared only while a service is attached.
        subscription = settings.queued().subscribe(this::quickShare);
    }

    public void detach() {
        // detach must follow attach, since subscription is null before it.
        subscription.unsubscribe();
        // Lookups still running stop, but the handler's subscriptions are cleared rather than
        // ended, so it can be used again.
        handler.release();
        service = null;
    }

    /** True when the intent is a share request, which is then shared. */
    public boolean handleIntent(Intent intent) {
        ShareRequest request = ShareRequest.fromIntent(intent);
        // A request that is not a share is left for the caller to handle.
        if (request == null) {
            return false;
        }
        if (request.isFile()) {
            handler.shareFile(request);
        } else {
            handler.shareTrack(request);
        }
        return true;
    }

    private void quickShare(Track track) {
        SoundsTrack shared = ShareId.from(track).getTrack();
        ShareApp app = ShareApp.findInstalledOrDefault(context.getPackageManager());
        Intent intent = ShareHelper.createShareIntent(null,
                ShareHelper.buildCaption(null, shared, shared.permalink, false, true), null, false)
                .setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The track is marked done only after the share app is started.
        settings.done(track);
        // service is null once detached, so there is then no service to stop.
        if (service != null) {
            service.stopIfNotSharing();
        }
    }
}
