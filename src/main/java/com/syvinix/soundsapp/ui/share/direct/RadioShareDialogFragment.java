/*
 * Shows a waiting dialog while a share file is made for a track, then hands the file to the chosen
 * app and closes. Injection runs in onAttach, before onCreate reads the playback controller for
 * the share URI; the arguments give the track and the app name. onStart subscribes to the file job
 * and gets results on the main thread: success opens the share intent and may send a message,
 * failure is logged and shown, and the dialog is dismissed either way. onStop cancels the job.
 */
package com.syvinix.soundsapp.ui.share.direct;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.ErrorManager;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.ui.share.common.WaitingShareDialogFragment;

import java.io.File;

import javax.inject.Inject;

import unnamed.ActivityComponentHost;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.FragmentComponent;
import unnamed.ShareApp;
import unnamed.Logger;
import unnamed.PlaybackController;
import unnamed.ShareHelper;
import unnamed.ShareService;
import rx.Subscription;

public class RadioShareDialogFragment extends WaitingShareDialogFragment {

    /**
     * Log cat tag
     */
    public static final String TAG = Logger.tag(RadioShareDialogFragment.class);
    /**
     * Sharing track
     */
    private Track track;
    /**
     * Share application
     */
    private ShareApp shareApp;

    /**
     * Created share uri
     */
    private Uri shareUri;

    @Inject
    public ShareService shareService;
    @Inject
    public ShareHelper shareHelper;
    @Inject
    public PlaybackController playbackController;

    private Subscription subscription;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ((FragmentComponent) ((ActivityComponentHost) activity).getComponent()).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();

        this.track = arguments.getParcelable("args:track");
        // valueOf throws if the stored name matches no ShareApp constant.
        this.shareApp = ShareApp.valueOf(arguments.getString("args:app"));
        // Taken once at creation, so a later change in the controller's share info does not reach
        // this dialog.
        this.shareUri = this.playbackController.getShareInfo().uri;
    }

    @Override
    public void onStart() {
        super.onStart();

        super.showWaitingMessage(R.string.status_loading_music);

        // A new job starts on each onStart, since onStop drops the previous one.
        this.subscription = this.shareService.createShareFile(this.track, this.shareUri)
                .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(this::dismissDialog)
                .subscribe(this::shareTrackFile,
                    this::handleShareError
                );
    }

    private void dismissDialog() {
        dismiss();
    }

    private void shareTrackFile(final File fileToShare) {
        // The same unsubscribe URI goes into both the share intent and the message.
        final Uri unsubscribeUri = Uri.parse(getString(R.string.unsubscribe_url));

        // Share track
        final Intent intent = this.shareHelper.createShareIntent(this.shareApp, this.track, true, unsubscribeUri, fileToShare, false, null);

        // With no intent nothing is launched, but the message below may still go out.
        if (intent != null) {
            startActivity(intent);
        }

        if (ShareHelper.needsMessage(this.shareApp)) {
            final String smsBody = ShareHelper.buildMessage(this.playbackController, this.track, unsubscribeUri, true);

            ShareHelper.sendMessage(getActivity(), this.shareApp, smsBody);
        }
    }

    private void handleShareError(Throwable error) {
        Logger.error(TAG, "Fatal error while sharing track " + this.track + ", " + error, error);

        // The error is mapped to a type before it is shown to the user.
        ErrorManager.showError(this.getActivity(), ErrorManager.getErrorType(error));
    }

    @Override
    public void onStop() {
        if (this.subscription != null) {
            // Cancelling keeps results from reaching shareTrackFile or handleShareError once the
            // fragment has stopped.
            this.subscription.unsubscribe();
            this.subscription = null;
        }

        super.onStop();
    }
}
