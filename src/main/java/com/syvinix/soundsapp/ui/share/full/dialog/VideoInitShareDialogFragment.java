/*
 * Shows a waiting dialog while the video for one track's share id is prepared, then hands the
 * outcome to ShareActivity. newInstance stores the share id in the arguments, onAttach takes the
 * runner from the application component, onCreate reads the id back, and onStart starts the run.
 * Success and failure both dismiss the dialog and report to the activity, with a failure reported
 * as a null file. onStop cancels a run still in progress, and the next onStart begins a new one.
 */
package com.syvinix.soundsapp.ui.share.full.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.multimedia.ShareId;
import com.syvinix.soundsapp.data.music.model.Track;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;
import com.syvinix.soundsapp.ui.share.common.WaitingShareDialogFragment;
import com.syvinix.soundsapp.ui.share.full.ShareActivity;

import java.io.File;

import unnamed.Logger;
import unnamed.VideoDialogRunner;
import unnamed.VideoShareJob;
import unnamed.ShareInfo;
import unnamed.StreamSubscription;

public class VideoInitShareDialogFragment extends WaitingShareDialogFragment {

    public static final String TAG = Logger.makeTag(VideoInitShareDialogFragment.class);

    public static VideoInitShareDialogFragment newInstance(final Track track) {
        VideoInitShareDialogFragment fragment = new VideoInitShareDialogFragment();
        // The bundle is sized for its single entry, and the key must match the one onCreate reads.
        Bundle args = new Bundle(1);
        args.putParcelable("soundsapp.video_request.id", ShareId.from(track));
        fragment.setArguments(args);
        return fragment;
    }

    /** The dialog for a track of the current model, as ShareActivity holds it in its share id. */
    public static VideoInitShareDialogFragment newInstance(final SoundsTrack track) {
        VideoInitShareDialogFragment fragment = new VideoInitShareDialogFragment();
        Bundle args = new Bundle(1);
        // This factory uses the same argument key as the Track factory, so onCreate handles both
        // alike.
        args.putParcelable("soundsapp.video_request.id", ShareId.create(track));
        fragment.setArguments(args);
        return fragment;
    }

    private ShareId shareId;

    VideoDialogRunner dialogRunner;

    private StreamSubscription subscription;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dialogRunner = SoundsApp.getInstance().getAppComponent().videoDialogRunner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareId = getArguments().getParcelable("soundsapp.video_request.id");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The run starts on every onStart, so a dialog that stops and starts again begins a new
        // run.
        subscription = dialogRunner
                .run(shareId)
                .subscribe(this::onRunnerResult, this::onRunnerFailure);
    }

    private void onRunnerResult(VideoShareJob.Result result) {
        Logger.debug(TAG, "Received " + result);
        dismissWithResult(result.file, result.shareInfo);
    }

    private void onRunnerFailure(Throwable t) {
        Logger.error(TAG, "Video dialog runner failure: " + t, t);
        showError(t);
        dismissWithResult(null, null);
    }

    @Override
    public void onStop() {
        // Cancelling here means a run interrupted by onStop never reports a result.
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
        super.onStop();
    }

    private void dismissWithResult(@Nullable File file, @Nullable ShareInfo shareInfo) {
        // The dialog is dismissed before the result is delivered; the cast means this dialog works
        // only inside ShareActivity.
        dismiss();
        ((ShareActivity) getActivity()).onShareFileReady(file, shareInfo);
    }
}
